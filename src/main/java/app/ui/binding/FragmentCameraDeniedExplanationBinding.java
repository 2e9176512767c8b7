package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.ExplanationView;

/**
 * Holds only root; getRoot is the sole accessor and returns the ConstraintLayout as a View.
 */
public final class FragmentCameraDeniedExplanationBinding implements ViewBinding, s2.f0.a {
   @NonNull
   public final ConstraintLayout root;

   public FragmentCameraDeniedExplanationBinding(@NonNull ConstraintLayout root, @NonNull ExplanationView explanationView) {
      this.root = root;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }

  @Override
  public View a() {
    return root;
  }
}
