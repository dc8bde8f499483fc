/*
 * Holds the list view of the layout that shows one album's pictures, found by id once in the
 * constructor, so the picture grid is reached as a field.
 */
package app.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import rotary.trichur.R;

/**
 * Binding of fragment_gallery_image: its list.
 */
public class FragmentGalleryImageBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public FragmentGalleryImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null if the layout has no such id, and the field stays null.
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
