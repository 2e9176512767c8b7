package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One call of the call history list: contact name, date, direction icon, number and time.
 */
public final class CellCallHistoryEntryBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView cellCallHistoryContactName;

    public final TextView cellCallHistoryDate;

    public final ImageView cellCallHistoryIcon;

    public final TextView cellCallHistoryPhoneNumber;

    public final TextView cellCallHistoryTime;

    public CellCallHistoryEntryBinding(ConstraintLayout rootView, TextView cellCallHistoryContactName,
            TextView cellCallHistoryDate, ImageView cellCallHistoryIcon, TextView cellCallHistoryPhoneNumber,
            TextView cellCallHistoryTime) {
        this.root = rootView;
        this.cellCallHistoryContactName = cellCallHistoryContactName;
        this.cellCallHistoryDate = cellCallHistoryDate;
        this.cellCallHistoryIcon = cellCallHistoryIcon;
        this.cellCallHistoryPhoneNumber = cellCallHistoryPhoneNumber;
        this.cellCallHistoryTime = cellCallHistoryTime;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
