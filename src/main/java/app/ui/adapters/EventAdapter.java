/*
 * Shows a list of events as RecyclerView rows built from the event list item layout.
 * onCreateViewHolder inflates a row and caches its views in an EventViewHolder, and
 * onBindViewHolder fills those views from the event at the given position. The directions icon is
 * shown and linked to a maps directions URL only when the event has both a latitude and a
 * longitude; otherwise it is hidden.
 */
package app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import quadelin.konnect.network.models.event.Event;

import app.util.AppUtils;

import app.util.ViewUtils;

import java.util.ArrayList;

import rotary.trichur.R;

public class EventAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Kept by reference rather than copied, so it must be non-null, and getItemCount reports
     * whatever size the caller's list has at that moment.
     */
    public ArrayList<Event> events;

    public EventAdapter(Context context, ArrayList<Event> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates EventViewHolder instances.
        final EventViewHolder viewHolder = (EventViewHolder) holder;
        final Event event = events.get(position);

        ViewUtils.setLabelledText("Date :", event.getDate(), viewHolder.dateView);
        ViewUtils.setLabelledText("Time :", event.getTime(), viewHolder.timeView);
        ViewUtils.setLabelledText("Venue :", event.getVenue(), viewHolder.addressView);

        ViewUtils.setText(viewHolder.distanceView, event.getDistance());

        ViewUtils.setText(viewHolder.titleView, event.getEventtitle());

        // Direction button logic
        if (!TextUtils.isEmpty(event.getLatitude())
                && !TextUtils.isEmpty(event.getLongitude())) {
            // Visibility is set in both branches because rows are recycled; without the else
            // branch, a row first bound to an event with coordinates would keep its button when
            // reused for one without.
            viewHolder.directionButton.setVisibility(View.VISIBLE);

            // Set click listners for the button
            viewHolder.directionButton.setOnClickListener(v -> {
                // The comma between the coordinates is URL-encoded as %2C, so a latitude of "10.5"
                // and a longitude of "76.2" give destination=10.5%2C76.2.
                String directionQuery = "https://www.google.com/maps/dir/?"
                        + "api=1" + "&destination=" + event.getLatitude() + "%2C" + event.getLongitude();

                AppUtils.openUrl(context, directionQuery);
            });
        } else {
            // If no latitude and longitude information exists, hide the button.
            viewHolder.directionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the parent supply layout params while leaving RecyclerView to attach
        // the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fragment_event_list_item, parent, false);
        return new EventViewHolder(view);
    }


    public static class EventViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView dateView;
        public TextView timeView;
        public TextView addressView;
        public TextView distanceView;
        public ImageView directionButton;

        public EventViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            dateView = itemView.findViewById(R.id.tvDate);
            timeView = itemView.findViewById(R.id.tvTime);
            addressView = itemView.findViewById(R.id.tv_address);
            distanceView = itemView.findViewById(R.id.tvDistance);
            directionButton = itemView.findViewById(R.id.ib_direction);
        }
    }
}
