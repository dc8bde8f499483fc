package app.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_chapter; the layout has no bound views.
 */
public class FragmentChapterBinding extends ViewDataBinding {

    public FragmentChapterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
