package androidx.databinding;

import android.view.View;

import app.push.LayoutIds;
import app.ui.binding3.FragmentPushBioConfirmationBindingImpl;
import app.ui.binding3.PushBioAuthenticationFragmentBindingImpl;

/**
 * The app's binder mapper that the data-binding compiler generates: the layouts with a data
 * binding and the binding of each. Other layouts have none.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        if (layoutId == LayoutIds.fragment_push_bio_confirmation) {
            return new FragmentPushBioConfirmationBindingImpl(bindingComponent, view);
        }
        if (layoutId == LayoutIds.push_bio_authentication_fragment) {
            return new PushBioAuthenticationFragmentBindingImpl(bindingComponent, view);
        }
        return null;
    }
}
