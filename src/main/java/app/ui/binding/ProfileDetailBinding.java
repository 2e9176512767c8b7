package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * The largest binding here: fourteen fields, including includedBinding for a nested
 * CircleStatusBinding next to plain views.
 */
public final class ProfileDetailBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   /**
    * divider is typed as a plain View, so only base View properties such as visibility apply
    * without a cast.
    */
   @NonNull
   public final View divider;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final TextView valueText;

   @NonNull
   public final ConstraintLayout detailsLayout;

   @NonNull
   public final ImageView leftIcon;

   @NonNull
   public final ImageView rightIcon;

   /**
    * Views of the nested layout are reached through includedBinding, not through fields of this
    * class.
    */
   @NonNull
   public final CircleStatusBinding includedBinding;

   @NonNull
   public final CircularImageView photoImage;

   @NonNull
   public final TextView nameText;

   @NonNull
   public final TextView emailText;

   @NonNull
   public final TextView phoneText;

   @NonNull
   public final TextView addressText;

   /**
    * Twenty positional parameters with nine TextViews, four ImageViews and four ConstraintLayouts;
    * the compiler catches few swaps, so keep the declared order.
    */
   public ProfileDetailBinding(@NonNull ConstraintLayout root, @NonNull View divider,
       @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
       @NonNull ImageView topIcon, @NonNull TextView addressTitle,
       @NonNull ConstraintLayout detailsLayout, @NonNull ImageView leftIcon,
       @NonNull ImageView rightIcon, @NonNull CircleStatusBinding includedBinding,
       @NonNull CircularImageView photoImage, @NonNull TextView nameText,
       @NonNull TextView emailText, @NonNull TextView phoneText, @NonNull ImageView locationIcon,
       @NonNull TextView addressPrompt, @NonNull TextView addressText,
       @NonNull ConstraintLayout statusLayout, @NonNull ConstraintLayout safeStatus) {
      this.root = root;
      this.divider = divider;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.valueText = valueText;
      this.detailsLayout = detailsLayout;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.includedBinding = includedBinding;
      this.photoImage = photoImage;
      this.nameText = nameText;
      this.emailText = emailText;
      this.phoneText = phoneText;
      this.addressText = addressText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}
