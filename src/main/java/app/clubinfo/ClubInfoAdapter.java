/*
 * Lists ClubInfo entries in a RecyclerView, each row showing only the entry's name. Rows are
 * inflated from the gallery list item layout and wrapped in a ClubInfoViewHolder. Binding sets the
 * name and installs a click handler, which the holder forwards to the listener given at
 * construction.
 */
package app.clubinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quadelin.konnect.network.models.ClubInfo;

import app.core.listener.OnItemClickListener;

import java.util.ArrayList;

import rotary.trichur.R;

import app.util.ViewUtils;

public class ClubInfoAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and must be non-null, because getItemCount reads its size directly.
     */
    public ArrayList<ClubInfo> clubInfos;
    public OnItemClickListener listener;
    public Context context;

    public ClubInfoAdapter(Context context, ArrayList<ClubInfo> clubInfos, OnItemClickListener
            listener) {
        this.listener = listener;
        this.context = context;
        this.clubInfos = clubInfos;
    }

    @Override
    public int getItemCount() {
        return clubInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ClubInfoViewHolder instances.
        final ClubInfoViewHolder viewHolder = (ClubInfoViewHolder) holder;

        final ClubInfo clubInfo = clubInfos.get(position);
        ViewUtils.setText(viewHolder.nameView, clubInfo.getInfoname());
        // The lambda captures this listener, the entry and the position as bound. A row that has
        // already been bound keeps the old listener until it is bound again.
        final OnItemClickListener itemClickListener = listener;
        viewHolder.itemView.setOnClickListener(v -> viewHolder.onItemClick
                (itemClickListener, clubInfo, position, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.fragment_gallery_list_item,
                parent, false);
        return new ClubInfoViewHolder(view);
    }

    public static class ClubInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ClubInfoViewHolder(@NonNull final View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
        }

        /**
         * Forwards itemView rather than v, together with a null action. With no listener the click
         * is ignored.
         */
        public void onItemClick(final OnItemClickListener listener, final Object data, final int
                position, final
                                View v) {
            if (listener != null) {
                listener.onItemClick(data, position, itemView, null);
            }
        }
    }

}
