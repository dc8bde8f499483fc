/*
 * Shows roster members as RecyclerView rows with club, classification, mobile number, formatted
 * name, distance and a photo. onCreateViewHolder inflates the list item and caches its views in a
 * MemberViewHolder. onBindViewHolder fills those views from the member at that position and starts
 * an image load into the row's ImageView. Rows get no click handling.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import quadelin.konnect.network.models.roster.Member;

import app.util.AppUtils;
import app.util.ImageRequest;

import app.util.ViewUtils;

import java.util.ArrayList;

import rotary.trichur.R;

public class MemberAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Kept by reference, so it must be non-null, and getItemCount reads its current size.
     */
    public ArrayList<Member> members;

    public MemberAdapter(Context context, ArrayList<Member> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MemberViewHolder instances.
        final MemberViewHolder viewHolder = (MemberViewHolder) holder;
        final Member member = members.get(position);

        ViewUtils.setText(viewHolder.homeClubView, member.getClubname());
        ViewUtils.setText(viewHolder.classificationView, member.getClassification());
        ViewUtils.setText(viewHolder.contactView, member.getMobile1());
        ViewUtils.setText(viewHolder.nameView, AppUtils.formatMemberName(member));
        ViewUtils.setText(viewHolder.distanceView, member.getDistance());

        // Load the image
        final ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.setUrl(member.getImage());
        builder.showPlaceholder(true);
        builder.setView(viewHolder.imageView);

        ViewUtils.loadImage(builder.build());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the parent supply layout params while RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fragment_konnect_list_item, parent, false);
        return new MemberViewHolder(view);
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameView;
        public TextView homeClubView;
        public TextView classificationView;
        public TextView contactView;
        public TextView distanceView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivMember);
            nameView = itemView.findViewById(R.id.tvName);
            homeClubView = itemView.findViewById(R.id.tvHomeClub);
            classificationView = itemView.findViewById(R.id.tvClassification);
            contactView = itemView.findViewById(R.id.tvContact);
            distanceView = itemView.findViewById(R.id.tvDistance);
        }
    }
}
