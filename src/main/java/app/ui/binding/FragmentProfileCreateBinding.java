package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.DrawableAlignedButton;

/**
 * Views of layout fragment_profile_create (own profile: avatar, name, phone number, continue and
 * skip). The fragment looks the views up itself and hands them in.
 */
public final class FragmentProfileCreateBinding implements ViewBinding {
   @NonNull
   public final NestedScrollView root;

   @NonNull
   public final LinearLayout linearLayout;

   @NonNull
   public final ConstraintLayout createContainer;

   @NonNull
   public final DrawableAlignedButton actionButton;

   /** The skip text. */
   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final EditText input;

   /** Holds the phone number view. */
   @NonNull
   public final FrameLayout container;

   /** The title. */
   @NonNull
   public final TextView caption;

   @NonNull
   public final NestedScrollView scrollView;

   @NonNull
   public final FrameAvatarBinding panel;

   @NonNull
   public final CountryCodePhoneBinding footer;

   public FragmentProfileCreateBinding(@NonNull NestedScrollView root, @NonNull LinearLayout linearLayout,
       @NonNull ConstraintLayout createContainer, @NonNull DrawableAlignedButton actionButton,
       @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull EditText input,
       @NonNull FrameLayout container, @NonNull TextView caption, @NonNull NestedScrollView scrollView,
       @NonNull FrameAvatarBinding panel, @NonNull CountryCodePhoneBinding footer) {
      this.root = root;
      this.linearLayout = linearLayout;
      this.createContainer = createContainer;
      this.actionButton = actionButton;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.input = input;
      this.container = container;
      this.caption = caption;
      this.scrollView = scrollView;
      this.panel = panel;
      this.footer = footer;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}
