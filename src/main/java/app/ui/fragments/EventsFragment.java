/*
 * Lists events in a RecyclerView and fetches further pages as the user scrolls down. The request
 * is keyed by the referral phone stored in AppPreferences. onViewCreated builds the list and asks
 * for the first page. responseCallback decodes an EventsResponse and appends its rows through
 * addEvents, then re-arms paging. ScrollListener starts the next loadEvents only when the end of
 * the list is visible, the last reply brought rows, and that reply was a full page.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.BaseFragment;
import app.core.databinding.FragmentEventBinding;
import app.network.request.JsonRequests;
import app.ui.adapters.EventAdapter;
import app.util.AppPreferences;

import androidx.databinding.DataBindingUtil;

import com.android.volley.Response;
import app.util.ViewUtils;

import quadelin.konnect.network.models.event.Event;
import quadelin.konnect.network.models.event.EventsResponse;

import rotary.trichur.R;

import java.util.ArrayList;
import java.util.Locale;

public class EventsFragment extends BaseFragment {

    public FragmentEventBinding binding;
    public EventAdapter adapter;
    public ArrayList<Event> events = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    /**
     * Cleared when a scroll triggers loading. Only a reply with at least one event sets it back to
     * true, so one fetch runs per scroll-to-end.
     */
    public boolean canLoadMore = true;

    /**
     * 1-based page number placed in the URL. addEvents increments it after each non-empty page.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * False once a page comes back shorter than pageSize, which stops any further requests.
     */
    public boolean hasMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_event, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        prepareMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        // addEvents appends to the events list handed to the adapter here, then calls
        // notifyDataSetChanged.
        adapter = new EventAdapter(context, events);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new ScrollListener());

        loadEvents();
    }

    public void loadEvents() {
        ViewUtils.showLoading(context, getString(R.string.loading));
        // Locale.US formats the page numbers with ASCII digits. The mobile parameter is read from
        // AppPreferences on every call, so each page uses the number stored at that moment.
        String url = String.format(Locale.US, "%s/api/Events/GetEvents?mobile=%s&PageIndex=%d&PageSize=%d",
                "https://api.example", AppPreferences.getReferralPhone(context), pageIndex, pageSize);
        // EventsResponse is not generic, so its class literal is enough for decoding, unlike the
        // TypeToken used for GeneralResponse.
        JsonRequests.enqueueGetRequest(context, url, null, responseCallback, EventsResponse.class, errorListener);
    }

    public Response.Listener<EventsResponse> responseCallback = response -> {

        ViewUtils.hideLoading();
        // Results that arrive once getActivity() is null are dropped. The earlier call above still runs
        // first.
        if (getActivity() == null) return;

        if (response != null && response.getReturnMessage().equals("success")) {
            if (response.getReturnData().size() > 0) {
                // For example, 20 events with pageSize 20 keeps hasMore true, while 5 events ends
                // paging.
                hasMore = response.getReturnData().size() >= pageSize;
                canLoadMore = true;
                addEvents(response.getReturnData());
            } else {
                ViewUtils.showToast(context, getString(R.string.no_events_found));
            }
        } else {
            ViewUtils.showToast(context, getString(R.string.err_occurred));
        }
    };

    public final void addEvents(final ArrayList<Event> to_add) {
        if (to_add == null || to_add.isEmpty()) return;
        // Advancing here, and not in loadEvents, means a request that fails or returns nothing
        // doesn't skip a page number.
        pageIndex++;
        events.addAll(to_add);
        adapter.notifyDataSetChanged();
    }

    // Requests the next page once the end of the list comes into view.
    public class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Upward scrolls and zero-distance callbacks are ignored.
            if (dy <= 0) return;

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            // The sum reaches totalItemCount when the last row is visible. For example, 6 visible
            // rows from position 14 with 20 items gives 20 >= 20.
            if (canLoadMore && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                canLoadMore = false;
                if (hasMore) {
                    loadEvents();
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }
    }


}
