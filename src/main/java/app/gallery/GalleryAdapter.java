/*
 * Binds each album's name into one RecyclerView row and forwards row taps to an
 * OnItemClickListener. The adapter keeps the list it is given rather than a copy, so item count
 * and order follow that list. Every bind sets the name text and a new click listener that captures
 * the row's album and position. The view holder then passes these on with a null ItemAction.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import quadelin.konnect.network.models.gallery.Album;

import app.core.listener.OnItemClickListener;

import java.util.ArrayList;

import rotary.trichur.R;

public class GalleryAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must not be
     * null.
     */
    private ArrayList<Album> albums;
    private OnItemClickListener listener;

    public GalleryAdapter(Context context, ArrayList<Album> albums, OnItemClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates AlbumViewHolder.
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        Album album = albums.get(position);

        ViewUtils.setText(albumViewHolder.nameView, album.getAlbumname());

        // Holders are recycled, so the listener is replaced on every bind; the captured position
        // is the one at bind time.
        albumViewHolder.itemView.setOnClickListener(v -> albumViewHolder.onItemClick(listener, album, position, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_gallery_list_item, parent, false);
        return new AlbumViewHolder(view);
    }


    private static class AlbumViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        AlbumViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
        }

        <E> void onItemClick(OnItemClickListener clickListener, E element, int position, View view) {
            if (clickListener != null) {
                // Reports itemView rather than the view argument, and passes a null ItemAction.
                clickListener.onItemClick(element, position, itemView, null);
            }
        }
    }
}
