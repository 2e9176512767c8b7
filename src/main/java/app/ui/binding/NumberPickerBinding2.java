/*
 * Exposes the views of a layout with a title, circular avatar, button and NumberPicker under a
 * constraint root. It also holds a nested RecyclerTabsBinding as content, so the tab views inside
 * it are reached through that object, and a() returns the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class NumberPickerBinding2 implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final Button button;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final RecyclerTabsBinding content;

  public NumberPickerBinding2(@NonNull final ConstraintLayout root, @NonNull final TextView title,
      @NonNull final CircularImageView avatar, @NonNull final LinearLayout tabs,
      @NonNull final Button button, @NonNull final NumberPicker picker,
      @NonNull final ToolbarBinding buttonLayout,
      @NonNull final RecyclerTabsBinding tabSelected) {
    this.root = root;
    this.title = title;
    this.avatar = avatar;
    this.button = button;
    this.picker = picker;
    // The tabSelected argument is stored under the name content.
    this.content = tabSelected;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
