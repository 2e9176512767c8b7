package app.ui.binding3;

import android.view.View;

import androidx.annotation.Nullable;

import app.selrovo.auth.TransactionViewModel;

/**
 * The binding of fragment_push_bio_confirmation that the data-binding compiler generates: it keeps
 * the view model the fragment sets.
 */
public class FragmentPushBioConfirmationBindingImpl extends FragmentPushBioConfirmationBinding {

    public FragmentPushBioConfirmationBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public void setViewModel(@Nullable TransactionViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
