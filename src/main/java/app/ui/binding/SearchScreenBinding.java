/*
 * Holds a ConstraintLayout root and twelve children of a search screen, including an input field,
 * a RecyclerView for results, a footer view and an image button. Instances come only from the
 * constructor, which stores every argument it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.FooterView;

public final class SearchScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets visibility for all the views it references, so hiding it hides
   * each of them together.
   */
  @NonNull
  public final Group barGroup;

  @NonNull
  public final ImageView barImage;

  @NonNull
  public final TextView textView;

  /**
   * Typed as View while titleInput is the EditText, so text entry goes through titleInput.
   */
  @NonNull
  public final View inputView;

  @NonNull
  public final EditText titleInput;

  /**
   * FooterView is a project component class, not a platform widget.
   */
  @NonNull
  public final FooterView footerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageButton imageButton;

  /**
   * Arguments are taken by position.
   */
  public SearchScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Group barGroup,
      @NonNull ImageView barImage, @NonNull View inputView, @NonNull EditText titleInput,
      @NonNull FooterView footerView, @NonNull ImageView iconImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull ImageView imageView, @NonNull TextView textTitle,
      @NonNull ImageButton imageButton) {
    // Each field takes the argument of the same name; textView arrives ninth among the arguments
    // even though it is the third field declared.
    this.rootView = rootView;
    this.barGroup = barGroup;
    this.barImage = barImage;
    this.textView = textView;
    this.inputView = inputView;
    this.titleInput = titleInput;
    this.footerView = footerView;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.textTitle = textTitle;
    this.imageButton = imageButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
