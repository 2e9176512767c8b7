/*
 * Inflates the activity_extend_time_limit layout and wraps its recycler list, send button,
 * description text and profile photo. The toolbar is wrapped in a ToolbarBinding. inflate looks
 * each id up in turn inside a labeled block. The first missing view breaks out to a single throw
 * that names it, so the constructor runs only when every view is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ExtendTimeLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final CircularImageView profileImage;

  public ExtendTimeLimitBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView, @NonNull Button sendButton,
      @NonNull TextView descriptionText, @NonNull CircularImageView profileImage,
      @NonNull ToolbarBinding contentBinding) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.descriptionText = descriptionText;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ExtendTimeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout is inflated detached, so its root's layout_* attributes are
    // not turned into layout params until the caller attaches it.
    View root = inflater.inflate(LayoutIds.activity_extend_time_limit, null, false);
    int id;
    // id always holds the id of the latest lookup, so a break leaves it naming the view that was
    // missing. For example, if give_reward_profile_photo is absent, the message names that id.
    missingId: {
      id = ViewIds.extend_time_limit_recyclerview;
      RecyclerView recyclerView = root.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.extend_time_limit_send_button;
      Button sendButton = root.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = ViewIds.give_reward_description;
      TextView descriptionText = root.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.give_reward_profile_photo;
      CircularImageView profileImage = root.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // The toolbar is found as a plain View and only cast after the null check, so a missing
      // toolbar is reported by name rather than failing on the cast.
      View contentBinding = root.findViewById(id);
      if (contentBinding == null) {
        break missingId;
      }
      Toolbar toolbar = (Toolbar) contentBinding;
      // The same Toolbar is passed as both ToolbarBinding arguments, serving as its root and as
      // its toolbar view.
      ToolbarBinding binding_contentBinding = new ToolbarBinding(toolbar, toolbar);

      // The root cast throws ClassCastException if the inflated layout's root is not a
      // ConstraintLayout.
      return new ExtendTimeLimitBinding((ConstraintLayout) root, recyclerView, sendButton, descriptionText, profileImage, binding_contentBinding);
    }
    // This is reached only through a break, so id is the first missing one in lookup order.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
