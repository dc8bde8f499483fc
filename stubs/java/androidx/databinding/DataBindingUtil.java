package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.AppDataBinderMapper;

/**
 * Stand-in for the data binding runtime's DataBindingUtil (not served by a registry here): inflates
 * a layout and hands back the binding that the app's mapper, or one of its dependencies, makes.
 */
public class DataBindingUtil {

    private static final DataBinderMapper MAPPER = new AppDataBinderMapper();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view;
        ViewDataBinding binding = MAPPER.getDataBinder(null, root, layoutId);
        for (DataBinderMapper dependency : MAPPER.collectDependencies()) {
            if (binding == null) {
                binding = dependency.getDataBinder(null, root, layoutId);
            }
        }
        return (T) binding;
    }
}
