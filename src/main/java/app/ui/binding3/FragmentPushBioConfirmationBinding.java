/*
 * Data-binding base for the push confirmation layout. It exposes the scroll container, the terms
 * text view and a TransactionViewModel slot that subclasses fill through setViewModel.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.selrovo.auth.TransactionViewModel;
import app.push.LayoutIds;

public abstract class FragmentPushBioConfirmationBinding extends ViewDataBinding {
  protected TransactionViewModel mViewModel;

  public final ScrollView scrollContainer;

  public final TextView buttonterms;

  protected FragmentPushBioConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Both views are looked up once, when the binding is created, so a layout without those ids
    // leaves the fields null.
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollContainer = _root.findViewById(app.sdk.selrovo.R.id.scrollContainer);
    this.buttonterms = _root.findViewById(app.sdk.selrovo.R.id.buttonterms);
  }

  public abstract void setViewModel(@Nullable TransactionViewModel viewModel);

  @Nullable
  public TransactionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component and then follows the two-argument bind.
   */
  public static FragmentPushBioConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPushBioConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPushBioConfirmationBinding)bind(component, view, LayoutIds.fragment_push_bio_confirmation);
  }
}
