/*
 * Data-binding base for the push biometric authentication layout. It exposes the success icon and
 * a SelroVoViewModel slot that subclasses fill.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.selrovo.auth.SelroVoViewModel;
import app.push.LayoutIds;
import app.push.ViewIds;

public abstract class PushBioAuthenticationFragmentBinding extends ViewDataBinding {
  protected SelroVoViewModel mViewModel;

  public final ImageView successIcon;

  protected PushBioAuthenticationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    // Looked up once from the root view; it is null if the layout lacks that id.
    this.successIcon = _root.findViewById(ViewIds.successIcon);
  }

  public abstract void setViewModel(@Nullable SelroVoViewModel viewModel);

  @Nullable
  public SelroVoViewModel getViewModel() {
    return mViewModel;
  }

  public static PushBioAuthenticationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PushBioAuthenticationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PushBioAuthenticationFragmentBinding)bind(component, view, LayoutIds.push_bio_authentication_fragment);
  }
}
