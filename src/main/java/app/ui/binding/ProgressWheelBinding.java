/*
 * Binds a layout whose root view is a ProgressWheel; getRoot returns that wheel as the View to
 * attach.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class ProgressWheelBinding implements ViewBinding {
  @NonNull
  public final ProgressWheel rootView;

  public ProgressWheelBinding(@NonNull ProgressWheel rootView,
      @NonNull ProgressWheel progressWheel) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
