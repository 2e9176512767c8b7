/*
 * Keeps typed references to a layout's caption and data text views, an image view and a recycler
 * list under a constraint layout root. Everything is assigned once in the constructor from views
 * the caller already resolved, and because the fields are final, one binding describes one view
 * tree for its whole life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DetailListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionCaption;

  @NonNull
  public final TextView descriptionData;

  @NonNull
  public final ImageView mapImage;

  /**
   * A RecyclerView shows no rows until an adapter and a layout manager are set on it.
   */
  @NonNull
  public final RecyclerView recycler;

  public DetailListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView footer,
                           @NonNull TextView descriptionCaption, @NonNull TextView footerEmail,
                           @NonNull TextView descriptionData, @NonNull ImageView mapImage,
                           @NonNull RecyclerView recycler, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.descriptionCaption = descriptionCaption;
    this.descriptionData = descriptionData;
    this.mapImage = mapImage;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
