/*
 * Gives the roster screen its three views, the member list, the search box and the view that
 * contains it, each found once by id in the constructor, so the screen can show or hide the search
 * area and read the typed text without searching the layout again.
 */
package app.core.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import rotary.trichur.R;

/**
 * Binding of fragment_roster: the list and the search box with its container.
 */
public class FragmentRosterBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    /**
     * Kept apart from the text field so the whole search area can be shown or hidden as one view.
     */
    public final View searchContainer;
    public final EditText searchText;

    public FragmentRosterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        searchContainer = root.findViewById(R.id.searchContainer);
        // Each lookup returns null when the layout lacks that id, and the final field then stays
        // null.
        searchText = root.findViewById(R.id.searchText);
    }
}
