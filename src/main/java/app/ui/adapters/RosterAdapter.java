/*
 * Lists club roster members with position, email, classification, mobile number, formatted name
 * and photo, and reports taps on rows. onCreateViewHolder inflates the roster item and caches its
 * views in a RosterViewHolder. onBindViewHolder fills those views from the member at that
 * position, starts an image load and sets a click listener on the whole row. A tap goes through
 * RosterViewHolder.onRowClicked, which passes it to the OnItemClickListener given to the
 * constructor unless that listener is null.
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

import app.core.listener.OnItemClickListener;

import app.util.AppUtils;
import app.util.ImageRequest;

import app.util.ViewUtils;

import java.util.ArrayList;

import rotary.trichur.R;

public class RosterAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Member> members;
    /**
     * May be null, in which case onRowClicked ignores taps.
     */
    public OnItemClickListener clickListener;

    public RosterAdapter(Context context, ArrayList<Member> members, OnItemClickListener clickListener) {
        this.context = context;
        this.members = members;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns RosterViewHolder instances.
        final RosterViewHolder viewHolder = (RosterViewHolder) holder;
        final Member member = members.get(position);

        ViewUtils.setText(viewHolder.positionView, member.getPosition());
        ViewUtils.setText(viewHolder.emailView, member.getEmailid());
        ViewUtils.setText(viewHolder.classificationView, member.getClassification());
        ViewUtils.setText(viewHolder.contactView, member.getMobile1());
        ViewUtils.setText(viewHolder.nameView, AppUtils.formatMemberName(member));

        // Load the image
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.setUrl(member.getImage());
        builder.showPlaceholder(true);
        builder.setView(viewHolder.imageView);

        ViewUtils.loadImage(builder.build());

        // The listener is captured at bind time.
        final OnItemClickListener listener = clickListener;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.onRowClicked(listener, member, position, view);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fragment_roster_list_item, parent, false);
        return new RosterViewHolder(view);
    }

    public static class RosterViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameView;
        public TextView positionView;
        public TextView emailView;
        public TextView classificationView;
        public TextView contactView;

        public RosterViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivMember);
            nameView = itemView.findViewById(R.id.tvName);
            positionView = itemView.findViewById(R.id.tvPosition);
            emailView = itemView.findViewById(R.id.tvEmail);
            classificationView = itemView.findViewById(R.id.tvClassification);
            contactView = itemView.findViewById(R.id.tvContact);
        }

        /**
         * Passes on the bound member, its position and the row's itemView, not the view argument,
         * with null as the last argument; a null listener makes the tap do nothing.
         */
        public void onRowClicked(OnItemClickListener clickListener, Object obj, int position, View view) {
            if (clickListener != null) {
                clickListener.onItemClick(obj, position, itemView, null);
            }
        }
    }
}
