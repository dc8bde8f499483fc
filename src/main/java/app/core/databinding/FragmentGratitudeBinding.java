package app.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_gratitude; the layout has no bound views.
 */
public class FragmentGratitudeBinding extends ViewDataBinding {

    public FragmentGratitudeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
