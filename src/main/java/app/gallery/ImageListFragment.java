/*
 * Lists the pictures of one album and opens a tapped picture's URL in ImageActivity. onCreate
 * reads the album id from the fragment arguments. onViewCreated attaches an adapter over the
 * still-empty list, shows a loading indicator and enqueues a GET for that album. On a "success"
 * reply with pictures, responseListener swaps in the returned list and rebuilds the
 * PictureAdapter. Row taps from that adapter come back to onItemClick.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.android.volley.Response;

import app.util.ViewUtils;

import quadelin.konnect.network.models.gallery.Pic;
import quadelin.konnect.network.models.gallery.PicResponse;
import quadelin.konnect.ui.gallery.ImageActivity;

import app.core.base.BaseFragment;
import app.core.databinding.FragmentGalleryImageBinding;
import app.core.listener.OnItemClickListener;
import app.network.request.JsonRequests;
import app.util.ItemAction;

import java.util.ArrayList;
import java.util.Locale;

import rotary.trichur.R;

public class ImageListFragment extends BaseFragment implements OnItemClickListener {

    private Context context;
    /**
     * Stays null when the fragment was created without an arguments bundle.
     */
    private String albumId;
    private FragmentGalleryImageBinding binding;
    private ArrayList<Pic> pictures = new ArrayList<>();
    private PictureAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Uses the key name EXTRA_ID, the same one AlbumListFragment uses for the album id
            // extra.
            albumId = bundle.getString("EXTRA_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gallery_image, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        // Attaches an adapter over the empty list right away, so the RecyclerView has one before
        // the reply arrives; populateList later replaces it.
        adapter = new PictureAdapter(context, pictures, this);
        binding.recyclerView.setAdapter(adapter);

        ViewUtils.showLoading(context, getString(R.string.loading));

        // albumId is inserted with %s, so a null id becomes the text "null" in the query string.
        JsonRequests.enqueueGetRequest(context, String.format(Locale.US, "%s/api/Gallery/GetPictures?albumId=%s", "https://service.example", albumId), null,
                responseListener, PicResponse.class, errorListener);
    }

    private Response.Listener<PicResponse> responseListener = response -> {

        ViewUtils.hideLoading();

        // After hiding the loading indicator, skips all further work once the fragment has
        // detached.
        if (getActivity() != null) {
            if (response != null && response.getReturnMessage().equals("success")) {

                if (response.getReturnData().size() > 0) {
                    // Replaces the field with the reply's list. The adapter built in onViewCreated
                    // still points at the old empty list, so populateList has to build a new one.
                    pictures = response.getReturnData();
                    populateList();
                } else {
                    ViewUtils.showToast(context, getString(R.string.no_pictures_found));
                }
            } else {
                ViewUtils.showToast(context, getString(R.string.err_occurred));
            }
        }
    };

    private void populateList() {
        adapter = new PictureAdapter(context, pictures, this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public <E> void onItemClick(E element, int position, View view, ItemAction action) {

        // PictureAdapter passes the Pic bound to the tapped row, and its URL is forwarded under
        // EXTRA_IMAGE_URL.
        Pic picture = (Pic) element;
        startActivity(new Intent(getActivity(), ImageActivity.class).putExtra("EXTRA_IMAGE_URL", picture.getPictureurl()));
    }
}
