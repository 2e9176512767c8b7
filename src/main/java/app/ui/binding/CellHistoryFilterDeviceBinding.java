package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * One device of the history filter (cell_history_filter_device).
 */
public final class CellHistoryFilterDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deviceNameTextView;

  public CellHistoryFilterDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceNameTextView) {
    this.rootView = rootView;
    this.deviceNameTextView = deviceNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Finds each view by its id; the first one missing throws, naming its id. */
  @NonNull
  public static CellHistoryFilterDeviceBinding bind(@NonNull View rootView) {
    TextView deviceNameTextView = find(rootView, R.id.device_name_text_view);
    return new CellHistoryFilterDeviceBinding((LinearLayout) rootView, deviceNameTextView);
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
