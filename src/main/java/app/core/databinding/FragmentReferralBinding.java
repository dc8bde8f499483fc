package app.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_referral; the layout has no bound views.
 */
public class FragmentReferralBinding extends ViewDataBinding {

    public FragmentReferralBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
