/*
 * Binds the empty, loading and error sections of one frame layout and switches which of them is
 * visible. The constructor must find all nine views or it throws. After that, showEmptyState and
 * setSectionVisibility work only on the three stored bindings, and showEmptyState goes through
 * setSectionVisibility, which sets all three sections at once.
 */
package app.family.devicetracking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import app.ui.binding.FrameHolderBinding;
import app.ui.binding.PhotoCardBinding;
import app.ui.binding.ProgressWheelBinding;
import app.ui.binding.SplashBinding;
import app.ui.binding.ViewCardBinding;

import com.pnikosis.materialishprogress.ProgressWheel;

public class DegradedStateHelper {

  /**
   * Bindings for the three sections. Each is assigned in the constructor or the constructor
   * throws, so none is null on a built instance.
   */
  public final ViewCardBinding emptyViews;
  public final SplashBinding loadingViews;
  public final PhotoCardBinding errorViews;
  /**
   * Looks the views up in a fixed order: empty section first, then loading, then error, with each
   * container before its children. The first view not found ends construction with a
   * NullPointerException whose message carries that view's resource name. For example, a layout
   * missing only the loading text view fails there, even though the empty section was already
   * bound.
   */
  public DegradedStateHelper(FrameHolderBinding frameHolderBinding) {

    // All three sections are looked up under the same root view.
    View rootView = frameHolderBinding.root;
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(ViewIds.view_empty_container);

    if (constraintLayout != null) {
      ImageView imageView = (ImageView) rootView.findViewById(ViewIds.view_empty_image_view);
      if (imageView != null) {
        TextView textView = (TextView) rootView.findViewById(ViewIds.view_empty_text_view);
        if (textView != null) { // container, image view, text view complete
          emptyViews = new ViewCardBinding(rootView, constraintLayout, imageView, textView);
          View loadingRoot = frameHolderBinding.root;
          constraintLayout = (ConstraintLayout) loadingRoot.findViewById(ViewIds.view_loading_container);
          if (constraintLayout != null) {
            // Looked up as a plain View and then cast, so a view with this id that is not a
            // ProgressWheel fails with a ClassCastException instead of the missing-view message.
            View wheelView = loadingRoot.findViewById(ViewIds.view_loading_progress_wheel);
            if (wheelView != null) {
              ProgressWheel progressWheel = (ProgressWheel) wheelView;
              ProgressWheelBinding wheelBinding = new ProgressWheelBinding(progressWheel, progressWheel);
              TextView textViewLoading = (TextView) loadingRoot.findViewById(ViewIds.view_loading_text_view);
              if (textViewLoading != null) {
                loadingViews = new SplashBinding(loadingRoot, constraintLayout, wheelBinding, textViewLoading);
                View errorRoot = frameHolderBinding.root;
                constraintLayout = (ConstraintLayout) errorRoot.findViewById(ViewIds.view_error_container);
                if (constraintLayout != null) {

                  ImageView imageViewError1 = (ImageView) errorRoot.findViewById(ViewIds.view_error_image_view);
                  if (imageViewError1 != null) {
                    TextView textViewError = (TextView) errorRoot.findViewById(ViewIds.view_error_text_view);
                    if (textViewError != null) {
                      this.errorViews = new PhotoCardBinding(errorRoot, constraintLayout, imageViewError1, textViewError);
                    } else {
                      // getResourceName gives the id in full package:type/name form, so the
                      // message points at the exact layout id.
                      String resourceName = errorRoot.getResources().getResourceName(ViewIds.view_error_text_view);
                      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                  } else {
                    String resourceName = errorRoot.getResources().getResourceName(ViewIds.view_error_image_view);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                  }
                } else {
                  String resourceName = errorRoot.getResources().getResourceName(ViewIds.view_error_container);
                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
              } else {
                String resourceName = loadingRoot.getResources().getResourceName(ViewIds.view_loading_text_view);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
              }
            } else {
              String resourceName = loadingRoot.getResources().getResourceName(ViewIds.view_loading_progress_wheel);
              throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
          } else {
            String resourceName = loadingRoot.getResources().getResourceName(ViewIds.view_loading_container);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
          }
        } else {
          String resourceName = rootView.getResources().getResourceName(ViewIds.view_empty_text_view);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
      } else {
        String resourceName = rootView.getResources().getResourceName(ViewIds.view_empty_image_view);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    } else {
      String resourceName = rootView.getResources().getResourceName(ViewIds.view_empty_container);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
  }

  /**
   * Toggles the empty state. Removes all other display. Also allows title and resId to be
   * configurable.
   *
   * @param titleStringId optional string resource id to set for message in degraded state
   * @param imageResId optional sets an icon in the degraded state area
   */
  public void showEmptyState(int titleStringId, int imageResId) {
    // Shows only the empty section and hides loading and error before any text or icon change.
    setSectionVisibility(true, false, false);

    // If title given set it!
    if (titleStringId != 0) {
      this.emptyViews.titleText.setText(titleStringId);
    }

    // If an icon given set it!
    if (imageResId != 0) {
      this.emptyViews.iconImage.setImageResource(imageResId);
      this.emptyViews.iconImage.setVisibility(View.VISIBLE);
    }
  }


  /**
   * Set the visibility of the empty, loading and error containers.
   *
   * @param emptyVisible Indicates if the empty views are displayed
   * @param loadingVisible Indicates if the loading views are displayed
   * @param errorVisible Indicates if the error views are displayed
   */
  public final void setSectionVisibility(boolean emptyVisible, boolean loadingVisible, boolean errorVisible) {
    // GONE rather than INVISIBLE, so a hidden section takes no room in the layout. The flags are
    // independent, so passing true twice shows two sections at once.
    this.emptyViews.contentLayout.setVisibility(emptyVisible ? View.VISIBLE : View.GONE);
    this.loadingViews.contentLayout.setVisibility(loadingVisible ? View.VISIBLE : View.GONE);
    this.errorViews.content.setVisibility(errorVisible ? View.VISIBLE : View.GONE);
  }
}
