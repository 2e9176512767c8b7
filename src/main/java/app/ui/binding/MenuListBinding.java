package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MenuListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView emptySetText;

  @NonNull
  public final RecyclerView list;

  /**
   * menu is a nested binding, not a view.
   */
  @NonNull
  public final ContactCardBinding2 menu;

  @NonNull
  public final TextView title;

  public MenuListBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
                         @NonNull TextView emptySetText, @NonNull RecyclerView list,
                         @NonNull TextView includedTitle, @NonNull ContactCardBinding2 menu,
                         @NonNull TextView expandedText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.button = button;
    this.emptySetText = emptySetText;
    this.list = list;
    this.menu = menu;
    // title holds the view passed as expandedText; includedTitle and secondaryText are not kept.
    this.title = expandedText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
