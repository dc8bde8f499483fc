/*
 * Fetches the bulletin list from the server once its view is created, shows it in a RecyclerView,
 * and opens a bulletin's link when its row is tapped. onViewCreated shows a loading indicator and
 * enqueues a GET request whose JSON is parsed as GeneralResponse<Bulletin>. responseListener then
 * hides the indicator, stores the returned list and calls setupAdapter. The fragment is itself the
 * OnItemClickListener handed to BulletinAdapter, so row taps come back to onItemClick. The context
 * field is set in onViewCreated before the request, and the listener, the adapter and the click
 * handler all read it afterwards.
 */
package app.bulletin;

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

import app.core.databinding.FragmentBulletinBinding;

import app.network.request.JsonRequests;

import app.util.AppUtils;
import app.util.ItemAction;

import quadelin.konnect.network.models.Bulletin;
import quadelin.konnect.network.models.GeneralResponse;

import app.core.base.BaseFragment;
import app.core.listener.OnItemClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import rotary.trichur.R;

public class BulletinFragment extends BaseFragment implements OnItemClickListener {

    public ArrayList<Bulletin> bulletins = new ArrayList<>();
    public Context context;

    public Response.Listener<GeneralResponse<Bulletin>> responseListener =
            response -> {
                // The indicator is hidden before the detached check, so it is dismissed even when
                // the fragment has already left its activity. Returning in that case avoids
                // calling getString on a detached fragment.
                ViewUtils.hideLoading();
                if (getActivity() == null) {
                    return;
                }
                // Only a return message of exactly "success" counts as success. A null response or
                // any other message shows the generic error toast. A success with an empty list
                // shows the no-bulletins toast and leaves the current list and adapter unchanged.
                if (response != null && response.getReturnMessage().equals("success")) {
                    if (response.getReturnData().size() > 0) {
                        // The returned list replaces the field outright, and setupAdapter builds a
                        // new adapter around it rather than updating the existing one.
                        bulletins = response.getReturnData();
                        setupAdapter();
                    } else {
                        ViewUtils.showToast(context, getString(R.string.no_bulletin_found));
                    }
                } else {
                    ViewUtils.showToast(context, getString(R.string.err_occurred));
                }
            };

    public FragmentBulletinBinding binding;

    public BulletinFragment() {
        // Required empty constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bulletin, container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, which happens only because onCreate called
        // setHasOptionsMenu(true).
        prepareMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = getActivity();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the adapter's contents will not change the size of
        // the RecyclerView itself, so it can skip some layout passes.
        binding.recyclerView.setHasFixedSize(true);

        ViewUtils.showLoading(context, getString(R.string.loading));
        // The token's getType() holds the full generic type, which plain class literals lose.
        final Type type = new BulletinTypeToken(this).getType();
        JsonRequests.enqueueGetRequest(context, String.format(Locale.US, "%s/api/Bulletin/GetBulletin",
                "https://app.example"), null, responseListener, type, errorListener);
    }

    @Override
    public <E> void onItemClick(E data, int position, View view,
                                       ItemAction action) {
        if (data != null) {
            final Bulletin bulletin = (Bulletin) data;
            // A bulletin whose URL is null or empty ignores the tap.
            if (!TextUtils.isEmpty(bulletin.getBulletinurl())) {
                AppUtils.openUrl(context, bulletin.getBulletinurl());
            }
        }
    }

    public final void setupAdapter() {
        final BulletinAdapter bulletinAdapter = new BulletinAdapter(context, bulletins, this);
        binding.recyclerView.setAdapter(bulletinAdapter);
    }

}
