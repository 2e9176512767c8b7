/*
 * Binds a score panel under a constraint-layout root: a circular stroke progress view, progress
 * and description text, and an inner score container. The static bind looks up each child by
 * resource id, then casts the given root view and builds the binding. a() and getRoot() hand back
 * the same root, so either contract can be used to attach the view.
 */
package app.ui.binding;

import app.R;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallenia.safepath.family.core.component.CircleStrokeView;

/**
 * a() always returns root, which is distinct from scoreView.
 */
public final class CircleStatusBinding implements s2.f0.a, androidx.viewbinding.ViewBinding {
    public final CircleStrokeView scoreProgressBar;
    public final ConstraintLayout scoreView;
    public final ConstraintLayout root;
    public final TextView scoreDescriptionTextView;
    public final TextView scoreProgressTextView;

    /**
     * scoreDescriptionTextView takes scoreDescriptionTextView, scoreProgressTextView takes scoreProgressTextView and scoreView takes scoreView.
     * The last argument, scoreViewTitle, is not stored.
     */
    public CircleStatusBinding(ConstraintLayout root, TextView scoreDescriptionTextView, CircleStrokeView scoreProgressBar,
                               TextView scoreProgressTextView, ConstraintLayout scoreView, TextView scoreViewTitle) {
        this.root = root;
        this.scoreDescriptionTextView = scoreDescriptionTextView;
        this.scoreProgressBar = scoreProgressBar;
        this.scoreProgressTextView = scoreProgressTextView;
        this.scoreView = scoreView;
    }

    @Override
    public View a() {
        return root;
    }

    @Override
    public View getRoot() {
        return root;
    }

  /** Finds each view by its id; the first one missing throws, naming its id. */
  @NonNull
  public static CircleStatusBinding bind(@NonNull View rootView) {
    TextView scoreDescriptionTextView = find(rootView, R.id.score_description_text_view);
    com.dallenia.safepath.family.core.component.CircleStrokeView scoreProgressBar = find(rootView, R.id.score_progress_bar);
    TextView scoreProgressTextView = find(rootView, R.id.score_progress_text_view);
    ConstraintLayout scoreView = find(rootView, R.id.score_view);
    // scoreViewTitle must still be found, so a layout lacking that id fails here even though the
    // value is not stored.
    TextView scoreViewTitle = find(rootView, R.id.score_view_title);
    // The cast requires the top view of the inflated layout to be a ConstraintLayout. Any other
    // type throws ClassCastException here.
    return new CircleStatusBinding((ConstraintLayout) rootView, scoreDescriptionTextView, scoreProgressBar, scoreProgressTextView, scoreView, scoreViewTitle);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName turns the int id into its package:type/name string, so the message names
      // the missing view. It throws Resources.NotFoundException if the id is not a known resource.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
