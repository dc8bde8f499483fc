/*
 * Shows a list of Bulletin records in a RecyclerView, one row per entry with its name and date.
 * onCreateViewHolder inflates a row and wraps it in a BulletinViewHolder. onBindViewHolder fills
 * that row from the list and installs a click handler, which the holder forwards to the
 * OnItemClickListener given at construction.
 */
package app.bulletin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quadelin.konnect.network.models.Bulletin;

import app.core.listener.OnItemClickListener;

import java.util.ArrayList;

import rotary.trichur.R;

import app.util.ViewUtils;

public class BulletinAdapter extends RecyclerView.Adapter {

    /**
     * The adapter reads this list by reference and keeps no copy of its own, so it must be
     * non-null: getItemCount returns its size directly.
     */
    public ArrayList<Bulletin> bulletins;
    public OnItemClickListener listener;
    public Context context;

    public BulletinAdapter(Context context, ArrayList<Bulletin> bulletins, OnItemClickListener
            listener) {
        this.context = context;
        this.bulletins = bulletins;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return bulletins.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only BulletinViewHolder instances,
        // whatever the viewType.
        final BulletinViewHolder viewHolder = (BulletinViewHolder) holder;

        final Bulletin bulletin = bulletins.get(position);
        ViewUtils.setText(viewHolder.nameView, bulletin.getBulletinname());
        ViewUtils.setText(viewHolder.dateView, bulletin.getBulletindate());
        // The lambda captures this listener, the bulletin and the position as they are at bind
        // time. A later change to the listener field reaches a row only when that row is bound
        // again.
        final OnItemClickListener itemClickListener = listener;
        viewHolder.itemView.setOnClickListener(v -> viewHolder.onItemClick
                (itemClickListener, bulletin, position, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_bulletin_list_item,
                parent, false);
        return new BulletinViewHolder(view);
    }

    public static class BulletinViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, dateView;

        public BulletinViewHolder(@NonNull final View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_bulletin_name);
            dateView = view.findViewById(R.id.tv_bulletin_date);
        }

        /**
         * Passes the holder's itemView rather than the clicked view v, and always passes null for
         * the action. With a null listener the click does nothing.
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
