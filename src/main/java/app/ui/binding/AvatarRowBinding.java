package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AvatarRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CircularImageView profilePicture;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Fields are renamed from the arguments: icon comes from iconDescription, textViewName from
   * valueDescription and toolbarTitle from labelTitle. profilePicture and topSeparator keep their
   * names.
   */
  public AvatarRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconDescription,
                          @NonNull CircularImageView profilePicture, @NonNull TextView valueDescription,
                          @NonNull View topSeparator, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.icon = iconDescription;
    this.profilePicture = profilePicture;
    this.textViewName = valueDescription;
    this.topSeparator = topSeparator;
    this.toolbarTitle = labelTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
