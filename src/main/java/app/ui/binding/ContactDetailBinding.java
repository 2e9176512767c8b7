/*
 * Holds a ConstraintLayout root, an inner ConstraintLayout item, a name text view and an image
 * view for one detail entry; instances are built only through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class ContactDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView nameTextView;

  /**
   * Typed as ImageView and filled from the argument of the same name, not from any of the
   * Guideline arguments.
   */
  @NonNull
  public final ImageView startGuideline;

  /**
   * Of twelve arguments only four are kept. The nameTextView field takes the nameTextView
   * argument, not name; name, loadingMessage and all six Guideline arguments are dropped.
   */
  public ContactDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout item,
      @NonNull TextView name, @NonNull Guideline scanQrCodeTitle,
      @NonNull Guideline scanQrCodeText, @NonNull Guideline scanQrCodeHint,
      @NonNull Guideline scanQrCodeButton, @NonNull Guideline scanQrCodeTitleWithHint,
      @NonNull Guideline scanQrCodeTextWithHint, @NonNull TextView nameTextView,
      @NonNull TextView loadingMessage, @NonNull ImageView startGuideline) {
    this.rootView = rootView;
    this.item = item;
    this.nameTextView = nameTextView;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
