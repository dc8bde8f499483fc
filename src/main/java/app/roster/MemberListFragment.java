/*
 * Shows the members of one chapter in a RecyclerView and opens MemberActivity for a tapped member.
 * newInstance stores the chapter id in the arguments, and onCreate reads it back into chapterId.
 * onViewCreated then puts that id into the query of a GET request whose response is parsed as
 * GeneralResponse<Member>. responseListener hides the loading indicator, stores the members and
 * calls setupAdapter, which hands them to a RosterAdapter with this fragment as its click
 * listener. Unlike the bulletin and club info fragments, this one turns on no options menu.
 */
package app.roster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import app.util.ViewUtils;

import app.core.databinding.FragmentChapterDetailBinding;

import app.network.request.JsonRequests;

import app.ui.adapters.RosterAdapter;

import app.util.ItemAction;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.ui.roster.MemberActivity;

import app.core.base.BaseFragment;
import app.core.listener.OnItemClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import rotary.trichur.R;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class MemberListFragment extends BaseFragment implements OnItemClickListener {

    public ArrayList<Member> members = new ArrayList<>();
    /**
     * Set only from the "EXTRA_ID" argument. It stays null when the fragment was created without
     * arguments.
     */
    public String chapterId;
    public Context context;
    /**
     * Kept as a field and replaced by a new RosterAdapter on each call to setupAdapter.
     */
    public RosterAdapter adapter;

    public Response.Listener<GeneralResponse<Member>> responseListener =
            response -> {
                // Hidden before the detached check so the indicator cannot outlive the fragment's
                // attachment. The return then avoids getString on a detached fragment.
                ViewUtils.hideLoading();
                if (getActivity() == null) {
                    return;
                }
                // Only "success" is accepted. A null response or any other message gives the error
                // toast. An empty member list gives the no-members toast and leaves the current
                // list in place.
                if (response != null && response.getReturnMessage().equals("success")) {
                    if (response.getReturnData().size() > 0) {
                        members = response.getReturnData();
                        setupAdapter();
                    } else {
                        ViewUtils.showToast(context, getString(R.string.no_member_found));
                    }
                } else {
                    ViewUtils.showToast(context, getString(R.string.err_occurred));
                }
            };

    public FragmentChapterDetailBinding binding;

    /**
     * Use this instead of the constructor: the system re-creates fragments through the empty
     * constructor and restores the arguments Bundle, so the chapter id survives re-creation only
     * when it is stored here.
     */
    public static MemberListFragment newInstance(final String chapterId) {
        final Bundle args = new Bundle();
        args.putString("EXTRA_ID", chapterId);
        final MemberListFragment fragment = new MemberListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MemberListFragment() {
        // Required empty constructor
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is read as the arguments Bundle under the "EXTRA_ID" key that newInstance writes.
        if (getArguments() != null) {
            chapterId = getArguments().getString("EXTRA_ID");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chapter_detail, container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        context = getActivity();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        ViewUtils.showLoading(context, getString(R.string.loading));
        final Type type = new MemberTypeToken(this).getType();
        // String.format substitutes chapterId as it is. If the id is null, the text "null" appears
        // in the query, as in chapterId=null.
        JsonRequests.enqueueGetRequest(context,
                String.format(Locale.US, "%s/api/Member/GetMemberByChapter?chapterId=%s",
                        "https://app.example", chapterId), null, responseListener, type,
                errorListener);
    }

    @Override
    public <E> void onItemClick(final E data, final int position, final View view, final ItemAction action) {
        if (data != null) {
            final Member member = (Member) data;
            final Intent memberIntent = new Intent(getActivity(), MemberActivity.class);
            // The member travels in the Intent under "EXTRA_DATA". This putExtra call compiles
            // only if Member is Parcelable or Serializable.
            memberIntent.putExtra("EXTRA_DATA", member);
            startActivity(memberIntent);
        }
    }

    public final void setupAdapter() {
        adapter = new RosterAdapter(context, members, this);
        binding.recyclerView.setAdapter(adapter);
    }

}
