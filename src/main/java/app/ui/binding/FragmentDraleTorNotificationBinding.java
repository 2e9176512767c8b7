package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.R;

/**
 * The pick-up notification (fragment_pick_me_up_notification): who asks, where, when, and its buttons.
 */
public final class FragmentDraleTorNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final CircularImageView avatarImageView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final Button openButton;

  @NonNull
  public final ImageView quitImageView;

  @NonNull
  public final TextView statusTextView;

  public FragmentDraleTorNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTextView, @NonNull CircularImageView avatarImageView, @NonNull Button cancelButton, @NonNull TextView dateTextView, @NonNull ImageView iconImageView, @NonNull Button openButton, @NonNull ImageView quitImageView, @NonNull TextView statusTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.avatarImageView = avatarImageView;
    this.cancelButton = cancelButton;
    this.dateTextView = dateTextView;
    this.iconImageView = iconImageView;
    this.openButton = openButton;
    this.quitImageView = quitImageView;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Finds each view by its id; the first one missing throws, naming its id. */
  @NonNull
  public static FragmentDraleTorNotificationBinding bind(@NonNull View rootView) {
    TextView addressTextView = find(rootView, R.id.address_text_view);
    CircularImageView avatarImageView = find(rootView, R.id.avatar_image_view);
    Button cancelButton = find(rootView, R.id.cancel_button);
    TextView dateTextView = find(rootView, R.id.date_text_view);
    ImageView iconImageView = find(rootView, R.id.icon_image_view);
    Button openButton = find(rootView, R.id.open_button);
    ImageView quitImageView = find(rootView, R.id.quit_image_view);
    TextView statusTextView = find(rootView, R.id.status_text_view);
    return new FragmentDraleTorNotificationBinding((LinearLayout) rootView, addressTextView, avatarImageView, cancelButton, dateTextView, iconImageView, openButton, quitImageView, statusTextView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
