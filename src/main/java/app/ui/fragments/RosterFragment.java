/*
 * Shows the member roster with a toggleable search box, and opens a member's details on tap. Each
 * page of members fetched from the server is appended to the list. If calendar permissions are
 * held, that page is also passed as JSON to CalendarIntentService. onViewCreated sets up the list,
 * requests the first page, and attaches a SearchTextWatcher that filters the adapter by name.
 * Paging follows the same shared-flag scheme as the other list fragments: ScrollListener clears
 * canLoadMore, and responseCallback re-arms it and updates hasMore and pageIndex. Because pageSize
 * is 2000, a single reply normally holds the whole roster.
 */
package app.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.BaseFragment;
import app.core.databinding.FragmentRosterBinding;
import app.core.listener.OnItemClickListener;
import app.network.request.JsonRequests;
import app.ui.adapters.RosterAdapter;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.ItemAction;

import androidx.databinding.DataBindingUtil;

import com.android.volley.Response;
import app.util.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.ui.roster.MemberActivity;
import quadelin.konnect.ui.services.CalendarIntentService;

import rotary.trichur.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class RosterFragment extends BaseFragment implements OnItemClickListener {

    public FragmentRosterBinding binding;
    public RosterAdapter adapter;
    public ArrayList<Member> members = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    /**
     * Cleared by ScrollListener when it starts a load. Set again only by a reply that contained
     * members.
     */
    public boolean canLoadMore = true;

    /**
     * Sent as PageIndex. addMembers increments it only when rows were added.
     */
    public int pageIndex = 1;
    /**
     * A large page size, so hasMore stays true only if the server returns 2000 or more members in
     * one page.
     */
    public int pageSize = 2000;
    public boolean hasMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_roster, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so the toolbar shows only the search
        // menu for this screen.
        menu.clear();
        inflater.inflate(R.menu.search, menu);
    }

    // Toggles the search box from the toolbar action.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            if (binding.searchContainer.getVisibility() == View.VISIBLE) {
                binding.searchContainer.setVisibility(View.GONE);
            } else {
                binding.searchContainer.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null when the inflated menu has no action_search entry, hence the
        // check.
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            item.setVisible(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.context = getActivity();
        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        // Passing this as the listener routes row taps to onItemClick. The adapter also holds the
        // members list that addMembers grows.
        adapter = new RosterAdapter(this.context, members, this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new ScrollListener());

        loadMembers();

        // The watcher is attached after the adapter exists, because it reads fragment.adapter and
        // fragment.members.
        binding.searchText.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public <E> void onItemClick(E item, int position, View view, ItemAction action) {
        // A null item is ignored. Otherwise the item is cast to Member and passed as EXTRA_DATA to
        // MemberActivity.
        if (item == null) return;
        Intent intent = new Intent(getActivity(), MemberActivity.class).putExtra("EXTRA_DATA", (Member) item);
        startActivity(intent);
    }

    public Response.Listener<GeneralResponse<Member>> responseCallback = response -> {

        ViewUtils.hideLoading();
        if (getActivity() == null) return;

        if (response != null && response.getReturnMessage().equals("success")) {
            if (response.getReturnData().size() > 0) {
                // For example, 150 members with pageSize 2000 sets hasMore false, so
                // ScrollListener never asks for page 2.
                hasMore = response.getReturnData().size() >= pageSize;
                canLoadMore = true;
                addMembers(response.getReturnData());
                // Only the page just received is synced, not the whole accumulated list.
                syncCalendar(response.getReturnData());
            } else {
                ViewUtils.showToast(context, getString(R.string.no_member_found));
            }
        } else {
            ViewUtils.showToast(context, getString(R.string.err_occurred));
        }
    };

    /**
     * members is the full, unfiltered list. SearchTextWatcher filters from it.
     */
    public final void addMembers(final ArrayList<Member> to_add) {
        if (to_add == null || to_add.isEmpty()) return;
        pageIndex++;
        members.addAll(to_add);
        adapter.notifyDataSetChanged();
    }

    public final void loadMembers() {
        ViewUtils.showLoading(context, getString(R.string.loading));
        // TypeToken keeps the generic Member argument of GeneralResponse at runtime for decoding.
        Type response_type = new TypeToken<GeneralResponse<Member>>() {
        }.getType();
        // Locale.US keeps the page numbers in ASCII digits. The mobile parameter comes from the
        // stored referral phone.
        String url = String.format(Locale.US, "%s/api/Member/getMember?mobile=%s&PageIndex=%d&PageSize=%d",
                "https://api.example", AppPreferences.getReferralPhone(context), pageIndex, pageSize);
        JsonRequests.enqueueGetRequest(context, url, null, responseCallback, response_type, errorListener);
    }

    // Hands the loaded members as JSON to the calendar service when calendar access is granted.
    public final void syncCalendar(ArrayList<Member> members) {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_CALENDAR);
        permissions.add(Manifest.permission.WRITE_CALENDAR);
        // Both READ_CALENDAR and WRITE_CALENDAR must be granted. Otherwise the page is shown but
        // nothing is sent to the calendar service.
        if (AppUtils.hasPermissions(context, permissions)) {
            if (members != null && members.size() > 0) {
                Intent intent = new Intent(getActivity(), CalendarIntentService.class);
                // The members are serialised with Gson into a single JSON string under EXTRA_DATA.
                intent.putExtra("EXTRA_DATA", new Gson().toJson(members));
                CalendarIntentService.start(getActivity(), intent);
            }
        }
    }

    // Requests the next page once the end of the list comes into view.
    public class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolling, with positive dy, can start another page.
            if (dy <= 0) return;

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            // The end is reached when the visible count plus the first visible position covers
            // every item. For example, 10 visible from position 40 of 50 gives 50 >= 50.
            if (canLoadMore && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                canLoadMore = false;
                if (hasMore) {
                    loadMembers();
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }
    }
}
