/*
 * Holds the list view of the chapter detail layout, found by id once in the constructor, so the
 * screen using this layout can reach it directly as a field.
 */
package app.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import rotary.trichur.R;

/**
 * Binding of fragment_chapter_detail: its list.
 */
public class FragmentChapterDetailBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public FragmentChapterDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The lookup runs only here; if the layout lacks this id the field is null and cannot be
        // set later.
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
