/*
 * Bundles a ConstraintLayout root with a button, a message TextView and a nested TimeLimitsBinding
 * for that binding's views. It has no inflate or bind method, so the caller builds it from views
 * it has already resolved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TimeLimitsBinding listBinding;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView messageText;

  /**
   * The caller must resolve and type-check every view first, because the constructor only stores
   * references.
   */
  public ButtonMessageBinding(@NonNull ConstraintLayout root,
      @NonNull TimeLimitsBinding listBinding, @NonNull Button button,
      @NonNull TextView messageText, @NonNull ToolbarBinding contentBinding) {
    this.root = root;
    this.listBinding = listBinding;
    this.button = button;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
