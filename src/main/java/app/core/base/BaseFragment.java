package app.core.base;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;

import d.b.a.b.e.m.s.c_2;

import rotary.trichur.R;

/**
 * Base of the app's screens: keeps the context it is attached to, shows the error text when a
 * request fails and hides the search action, which only the roster shows.
 */
public class BaseFragment extends Fragment {

    public Context context;

    public Response.ErrorListener errorListener = error -> {
        c_2.k();
        if (getActivity() != null) {
            c_2.Q0(context, getString(R.string.err_occurred));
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
