package app.core.base;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;

import app.util.ViewUtils;

import rotary.trichur.R;

/**
 * Base of the app's screens: keeps the context it is attached to, shows the error text when a
 * request fails and hides the search action, which only the roster shows.
 */
public class BaseFragment extends Fragment {

    public Context context;

    public Response.ErrorListener errorListener = error -> {
        ViewUtils.hideLoading();
        if (getActivity() != null) {
            ViewUtils.showToast(context, getString(R.string.err_occurred));
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void prepareMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            item.setVisible(false);
        }
    }
}
