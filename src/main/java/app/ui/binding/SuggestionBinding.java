/*
 * Holds a ConstraintLayout root with an autocomplete input, a text indicator, three plain views, a
 * RecyclerView and a done label, cancel button and selected label. Instances come only from the
 * constructor, which stores arguments under different names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SuggestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView input;

  @NonNull
  public final TextView spanIndicator;

  /**
   * Typed as View, like view and cell_schedule_custom_cell_divider2, so callers must cast before
   * using widget-specific methods.
   */
  @NonNull
  public final View cell_schedule_datetime_start_date_label;

  @NonNull
  public final View view;

  @NonNull
  public final View cell_schedule_custom_cell_divider2;

  @NonNull
  public final RecyclerView cell_schedule_custom_avatarRecyclerView;

  @NonNull
  public final TextView cell_schedule_custom_avatarController_doneButton;

  @NonNull
  public final Button cell_schedule_custom_avatarController_cancelButton;

  @NonNull
  public final TextView cell_schedule_custom_avatarController_selectedLabel;

  /**
   * label, button3 and button4 are dropped. For example, cityTextView becomes input, error becomes
   * spanIndicator, button becomes cell_schedule_datetime_start_date_label, and row becomes view.
   */
  public SuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView cityTextView, @NonNull TextView error,
      @NonNull ConstraintLayout label, @NonNull View button, @NonNull View row,
      @NonNull View recyclerView, @NonNull ImageView button3, @NonNull ImageView button4,
      @NonNull RecyclerView button1, @NonNull TextView label3,
      @NonNull Button imageMessage, @NonNull TextView button2) {
    this.rootView = rootView;
    this.input = cityTextView;
    this.spanIndicator = error;
    this.cell_schedule_datetime_start_date_label = button;
    this.view = row;
    // The argument named recyclerView is a plain View stored as the divider field; the actual
    // RecyclerView field comes from button1 on the next line.
    this.cell_schedule_custom_cell_divider2 = recyclerView;
    this.cell_schedule_custom_avatarRecyclerView = button1;
    this.cell_schedule_custom_avatarController_doneButton = label3;
    this.cell_schedule_custom_avatarController_cancelButton = imageMessage;
    this.cell_schedule_custom_avatarController_selectedLabel = button2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
