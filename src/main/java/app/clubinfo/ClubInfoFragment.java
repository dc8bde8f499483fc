/*
 * Fetches the club information entries from the server once its view is created and lists them by
 * name, opening an entry's link when its row is tapped. onViewCreated shows a loading indicator
 * and enqueues a GET request whose JSON is parsed as GeneralResponse<ClubInfo>. responseListener
 * hides the indicator, stores the entries and calls setupAdapter, which gives them to a new
 * ClubInfoAdapter with this fragment as its click listener. Failures go to errorListener, which
 * this class inherits from BaseFragment rather than declaring it.
 */
package app.clubinfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import app.util.ViewUtils;

import app.core.databinding.FragmentClubInfoBinding;

import app.network.request.JsonRequests;

import app.util.AppUtils;
import app.util.ItemAction;

import quadelin.konnect.network.models.ClubInfo;
import quadelin.konnect.network.models.GeneralResponse;

import app.core.base.BaseFragment;
import app.core.listener.OnItemClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import rotary.trichur.R;

public class ClubInfoFragment extends BaseFragment implements OnItemClickListener {

    public ArrayList<ClubInfo> clubInfos = new ArrayList<>();
    public Context context;

    public Response.Listener<GeneralResponse<ClubInfo>> responseListener =
            response -> {
                // The indicator is dismissed before the detached check, so it does not stay on
                // screen after the fragment leaves its activity. The early return avoids getString
                // on a detached fragment.
                ViewUtils.hideLoading();
                if (getActivity() == null) {
                    return;
                }
                // Only a return message of exactly "success" is accepted. A null response or any
                // other message shows the generic error toast. An accepted but empty list shows
                // the no-club-info toast and keeps the current entries and adapter.
                if (response != null && response.getReturnMessage().equals("success")) {
                    if (response.getReturnData().size() > 0) {
                        // Replaces the list field and rebuilds the adapter instead of updating the
                        // existing one.
                        clubInfos = response.getReturnData();
                        setupAdapter();
                    } else {
                        ViewUtils.showToast(context, getString(R.string.no_club_info_found));
                    }
                } else {
                    ViewUtils.showToast(context, getString(R.string.err_occurred));
                }
            };

    public FragmentClubInfoBinding binding;

    public ClubInfoFragment() {
        // Required empty constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the options menu for this fragment; onPrepareOptionsMenu fills it in through prepareMenu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_club_info, container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Called on every menu preparation, enabled by setHasOptionsMenu(true) in onCreate.
        prepareMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Captured here, before the request is sent, because the response listener and the click
        // handler both read it later. It is null until onViewCreated runs.
        context = getActivity();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        ViewUtils.showLoading(context, getString(R.string.loading));
        // The token's getType() carries GeneralResponse<ClubInfo> for the parser.
        final Type type = new ClubInfoTypeToken(this).getType();
        JsonRequests.enqueueGetRequest(context, String.format(Locale.US, "%s/api/ClubInfo/GetClubInfo",
                "https://app.example"), null, responseListener, type, errorListener);
    }

    @Override
    public <E> void onItemClick(E data, int position, View view,
                                       ItemAction action) {
        if (data != null) {
            final ClubInfo clubInfo = (ClubInfo) data;
            // Entries with a null or empty URL do nothing when tapped.
            if (!TextUtils.isEmpty(clubInfo.getInfourl())) {
                AppUtils.openUrl(context, clubInfo.getInfourl());
            }
        }
    }

    public final void setupAdapter() {
        final ClubInfoAdapter clubInfoAdapter = new ClubInfoAdapter(context, clubInfos, this);
        binding.recyclerView.setAdapter(clubInfoAdapter);
    }

}
