// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime, not on Maven Central).
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds inflated layouts through the generated mapper, androidx.databinding.DataBinderMapperImpl,
 * found by name as the library does; without one no layout has a binding and null is returned.
 */
public class DataBindingUtil {
    private static final Object defaultComponent = null;
    private static DataBinderMapper mapper;

    private DataBindingUtil() {
    }

    public static Object getDefaultComponent() {
        return defaultComponent;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(content.getChildCount() - 1);
        return (T) bind(defaultComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        DataBinderMapper found = mapper();
        return found == null ? null : (T) found.getDataBinder(bindingComponent, root, layoutId);
    }

    private static synchronized DataBinderMapper mapper() {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return mapper;
    }
}
