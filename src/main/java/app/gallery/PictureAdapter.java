/*
 * Shows one picture per RecyclerView row and reports row taps to an OnItemClickListener. For each
 * bound row, the code sets the title view's visibility and builds an ImageRequest. That request
 * carries the picture URL, the placeholder flag and the row's ImageView, and is handed to
 * ViewUtils.loadImage. The picture list is held by reference, and every bind sets a new click
 * listener carrying that row's Pic and position.
 */
package app.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import quadelin.konnect.network.models.gallery.Pic;

import app.core.listener.OnItemClickListener;
import app.util.ImageRequest;

import java.util.ArrayList;

import app.util.ViewUtils;

import rotary.trichur.R;

public class PictureAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, not copied, so item count and contents follow the caller's list.
     */
    private ArrayList<Pic> pictures;
    private OnItemClickListener listener;

    public PictureAdapter(Context context, ArrayList<Pic> pictures, OnItemClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates PictureViewHolder.
        PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
        Pic picture = pictures.get(position);

        if (TextUtils.isEmpty(null)) {
            pictureViewHolder.titleView.setVisibility(View.GONE);
        } else {
            pictureViewHolder.titleView.setVisibility(View.VISIBLE);
            pictureViewHolder.titleView.setText(null);
        }

        // Builds a new request on every bind, so a recycled holder's ImageView is given the URL of
        // the picture now at this position.
        ImageRequest imageRequest = new ImageRequest.Builder(context)
                .setUrl(picture.getPictureurl())
                .showPlaceholder(true)
                .setView(pictureViewHolder.imageView)
                .build();

        ViewUtils.loadImage(imageRequest);

        // Replaced on each bind because holders are reused; the position is captured at bind time.
        pictureViewHolder.itemView.setOnClickListener(v -> pictureViewHolder.onItemClick(listener, picture, position, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_gallery_image_list_item, parent, false);
        return new PictureViewHolder(view);
    }


    private static class PictureViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView imageView;

        PictureViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            imageView = itemView.findViewById(R.id.ivGallery);
        }

        <E> void onItemClick(OnItemClickListener clickListener, E element, int position, View view) {
            if (clickListener != null) {
                // Sends the whole row view and a null ItemAction to the listener.
                clickListener.onItemClick(element, position, itemView, null);
            }
        }
    }
}
