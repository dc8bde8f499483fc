/*
 * Shows chapter members in a vertically scrolling list that is filled one page at a time from a
 * JSON endpoint. onViewCreated sets up the layout manager, adapter and scroll listener, then
 * requests the first page. Each reply comes back through responseCallback, which appends the rows
 * through addMembers. The fields pageIndex, hasMore and canLoadMore are shared by the callback and
 * ScrollListener, so a scroll can only start a new request after the previous reply has brought
 * rows.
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
import app.core.databinding.FragmentKonnectBinding;
import app.network.request.JsonRequests;
import app.ui.adapters.MemberAdapter;

import androidx.databinding.DataBindingUtil;

import com.android.volley.Response;
import app.util.ViewUtils;
import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;

import rotary.trichur.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class ChapterMembersFragment extends BaseFragment {

    public FragmentKonnectBinding binding;
    public MemberAdapter adapter;
    public ArrayList<Member> members = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    /**
     * Gate for ScrollListener. It is cleared as soon as a scroll triggers a load and set again
     * only by a successful reply that brought rows, so the many onScrolled calls during one fetch
     * don't start duplicate requests.
     */
    public boolean canLoadMore = true;

    /**
     * 1-based page number sent as PageIndex. Only addMembers advances it, so an empty or failed
     * reply leaves it where it was.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * Recomputed from each non-empty page. A full page means more may follow, and a short page
     * marks the end of the list.
     */
    public boolean hasMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_konnect, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        prepareMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.context = getActivity();
        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        // The adapter is built over members. addMembers appends to that list and then notifies.
        adapter = new MemberAdapter(this.context, members);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new ScrollListener());

        loadMembers();
    }

    public Response.Listener<GeneralResponse<Member>> responseCallback = response -> {
        ViewUtils.hideLoading();
        // A reply that arrives once getActivity() is null is dropped without touching the view.
        if (getActivity() == null) return;

        if (response != null && response.getReturnMessage().equals("success")) {
            if (response.getReturnData().size() > 0) {
                // With pageSize 20, a reply of 20 rows keeps hasMore true, while 13 rows sets it
                // false and ScrollListener stops loading.
                hasMore = response.getReturnData().size() >= pageSize;
                canLoadMore = true;
                addMembers(response.getReturnData());
            } else {
                ViewUtils.showToast(context, getString(R.string.no_member_found));
            }
        } else {
            ViewUtils.showToast(context, getString(R.string.err_occurred));
        }
    };

    public final void addMembers(final ArrayList<Member> to_add) {
        if (to_add == null || to_add.isEmpty()) return;
        // The index advances only after rows were actually received, so the next loadMembers asks
        // for the page after the one just stored.
        pageIndex++;
        members.addAll(to_add);
        adapter.notifyDataSetChanged();
    }

    public final void loadMembers() {

        ViewUtils.showLoading(context, getString(R.string.loading));

        // TypeToken keeps the generic argument Member at runtime, which a plain class literal
        // can't carry.
        Type response_type = new TypeToken<GeneralResponse<Member>>() {
        }.getType();

        // Locale.US keeps the %d page numbers in ASCII digits whatever the device locale is.
        String url = String.format(Locale.US, "%s/getallchapterMembers?PageIndex=%d&PageSize=%d",
                "https://api.example", pageIndex, pageSize);
        JsonRequests.enqueueGetRequest(context, url, null, responseCallback, response_type, errorListener);
    }

    // Requests the next page once the end of the list comes into view.
    public class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolling, with positive dy, can trigger paging.
            if (dy <= 0) return;

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            // True once the last item is on screen. For example, 8 visible rows starting at
            // position 12 of 20 gives 20 >= 20.
            if (canLoadMore && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                // Cleared even when hasMore is false, so after the last page further scrolling
                // does nothing until a reply sets it again.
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
