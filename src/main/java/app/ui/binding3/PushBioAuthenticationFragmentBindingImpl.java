package app.ui.binding3;

import android.view.View;

import androidx.annotation.Nullable;

import app.selrovo.auth.SelroVoViewModel;

/**
 * The binding of push_bio_authentication_fragment that the data-binding compiler generates: it
 * keeps the view model the fragment sets.
 */
public class PushBioAuthenticationFragmentBindingImpl extends PushBioAuthenticationFragmentBinding {

    public PushBioAuthenticationFragmentBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public void setViewModel(@Nullable SelroVoViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
