/*
 * Data-binding base type whose only addition is an abstract setViewModel taking a
 * PushBioViewModel, left for subclasses to implement.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.selrovo.auth.PushBioViewModel;

public abstract class PushBioBaseBinding extends ViewDataBinding {
  protected PushBioBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PushBioViewModel viewModel);
}
