/*
 * Shows the gallery albums for the stored referral phone and opens an album when one is tapped.
 * When the view is created, the code sets up a vertical RecyclerView, shows a loading indicator
 * and enqueues a GET request. On a "success" reply with at least one album, responseListener hides
 * the indicator, replaces albums and builds a fresh GalleryAdapter. Row taps come back through
 * onItemClick, which starts GalleryImageActivity with the album id and name as extras. The binding
 * must exist before the request is sent, because the reply writes into binding.recyclerView.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.android.volley.Response;

import app.util.ViewUtils;

import quadelin.konnect.network.models.gallery.Album;
import quadelin.konnect.network.models.gallery.GalleryResponse;
import quadelin.konnect.ui.gallery.GalleryImageActivity;

import app.core.base.BaseFragment;
import app.core.databinding.FragmentGalleryBinding;
import app.core.listener.OnItemClickListener;
import app.network.request.JsonRequests;
import app.util.AppPreferences;
import app.util.ItemAction;

import java.util.ArrayList;
import java.util.Locale;

import rotary.trichur.R;

public class AlbumListFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Set from getActivity() in onViewCreated, so it stays null until the view exists;
     * responseListener and populateList both rely on it.
     */
    private Context context;
    /**
     * Starts empty. Each successful, non-empty reply replaces it outright rather than appending to
     * it.
     */
    private ArrayList<Album> albums = new ArrayList<>();
    private GalleryAdapter adapter;
    private FragmentGalleryBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onPrepareOptionsMenu is called at all.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gallery, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        prepareMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The RecyclerView's own size does not depend on its contents. No adapter is attached
        // here; one is attached only when the reply arrives.
        binding.recyclerView.setHasFixedSize(true);

        ViewUtils.showLoading(context, getString(R.string.loading));

        // The URL is formatted with Locale.US, and the mobile value comes from
        // AppPreferences.getReferralPhone, which returns a built-in default when no phone is
        // stored.
        JsonRequests.enqueueGetRequest(context, String.format(Locale.US, "%s/api/Gallery/GetGallery?mobile=%s", "https://service.example", AppPreferences.getReferralPhone(context)),
                null, responseListener, GalleryResponse.class, errorListener);
    }

    private Response.Listener<GalleryResponse> responseListener = response -> {

        ViewUtils.hideLoading();

        // The reply can arrive after the fragment has detached, so it is ignored then. The loading
        // indicator is hidden in either case.
        if (getActivity() != null) {

            if (response != null && response.getReturnMessage().equals("success")) {

                // An empty list keeps whatever albums were shown before and shows a toast instead
                // of an empty adapter.
                if (response.getReturnData().size() > 0) {
                    albums = response.getReturnData();
                    populateList();
                } else {
                    ViewUtils.showToast(context, getString(R.string.no_albums_found));
                }
            } else {
                ViewUtils.showToast(context, getString(R.string.err_occurred));
            }
        }
    };

    @Override
    public <E> void onItemClick(E element, int position, View view, ItemAction action) {

        if (element != null) {

            // The cast holds because GalleryAdapter passes the Album bound to the tapped row.
            Album album = (Album) element;
            Intent intent = new Intent(getActivity(), GalleryImageActivity.class);
            // The extra keys are plain string literals, and any reader must spell them the same
            // way; ImageListFragment uses the same EXTRA_ID name.
            startActivity(intent.putExtra("EXTRA_ID", album.getAlbumId()).putExtra("EXTRA_NAME", album.getAlbumname()));
        }
    }

    /**
     * Builds a new adapter on each call instead of notifying an old one. The adapter keeps this
     * list by reference, so later changes to albums would show in the rows.
     */
    private void populateList() {
        adapter = new GalleryAdapter(context, albums, this);
        binding.recyclerView.setAdapter(adapter);
    }
}
