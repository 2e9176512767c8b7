package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * One driver row of the pick-up screen (cell_pick_me_up_driver): the driver's avatar and name.
 */
public final class CellDraleTorDriverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView draleTorDriverImageView;

  @NonNull
  public final TextView draleTorDriverName;

  public CellDraleTorDriverBinding(@NonNull ConstraintLayout rootView, @NonNull CircularImageView draleTorDriverImageView, @NonNull TextView draleTorDriverName) {
    this.rootView = rootView;
    this.draleTorDriverImageView = draleTorDriverImageView;
    this.draleTorDriverName = draleTorDriverName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
