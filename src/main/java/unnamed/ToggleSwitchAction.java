package unnamed;

import app.family.parentalcontrol.BedTimeDialogSetup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback: mode 0 enables the selected option and unchecks the switch,
 * mode 1 disables it and checks the switch again.
 */
public final class ToggleSwitchAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final int mode;
    public final Object target;

    public ToggleSwitchAction(int mode, Object target) {
        super(1);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Unit invoke(MaterialDialog dialog) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        if (mode != 0) {
            if (mode == 1) {
                Intrinsics.checkNotNullParameter(dialog, "it");
                // Mode 1 is the inverse of mode 0. The same flag becomes false and the switch is
                // checked again.
                if (((BedTimeDialogSetup) this.target).enabled) {
                    ((BedTimeDialogSetup) this.target).activity.getViewModel().setWeekendChanged(false);
                } else {
                    ((BedTimeDialogSetup) this.target).activity.getViewModel().setWeekdayChanged(false);
                }
                ((BedTimeDialogSetup) this.target).switchView.setChecked(true);
                return unit;
            }
            // Modes other than 0 and 1 throw NullPointerException.
            throw null;
        }
        Intrinsics.checkNotNullParameter(dialog, "it");
        // enabled chooses which draft is marked: true the weekend bed time (weekendChanged), false
        // the weekday one (weekdayChanged). Mode 1 chooses the same way.
        if (((BedTimeDialogSetup) this.target).enabled) {
            ((BedTimeDialogSetup) this.target).activity.getViewModel().setWeekendChanged(true);
        } else {
            ((BedTimeDialogSetup) this.target).activity.getViewModel().setWeekdayChanged(true);
        }
        ((BedTimeDialogSetup) this.target).switchView.setChecked(false);
        return unit;
    }
}
