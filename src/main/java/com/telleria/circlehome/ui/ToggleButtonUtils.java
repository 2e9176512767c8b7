package com.telleria.circlehome.ui;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.valsaro.familycontrols.R;

/**
 * The seven day toggles of the time-limit, bedtime and off-time screens, kept in step with a
 * 7-day array (Sunday at 0 to Saturday at 6). Each toggle is known by its view id.
 */
public final class ToggleButtonUtils {

    private static final int[] DAY_BUTTON_IDS = {
            R.id.sunday_button, R.id.monday_button, R.id.tuesday_button, R.id.wednesday_button,
            R.id.thursday_button, R.id.friday_button, R.id.saturday_button
    };

    private ToggleButtonUtils() {
    }

    /**
     * Sets the clicked toggle's day in days to isChecked and returns days. A button that is no
     * day toggle leaves the days as they are.
     */
    public static boolean[] handleTBClick(Context context, boolean[] days, CompoundButton button,
                                          boolean isChecked) {
        int id = button.getId();
        for (int i = 0; i < DAY_BUTTON_IDS.length && i < days.length; i++) {
            if (DAY_BUTTON_IDS[i] == id) {
                days[i] = isChecked;
            }
        }
        return days;
    }

    /** Checks each toggle whose day is set in days; buttons[i] stands for day i. */
    public static void setupToggleButtons(Context context, ToggleButton[] buttons, boolean[] days) {
        for (int i = 0; i < buttons.length && i < days.length; i++) {
            buttons[i].setChecked(days[i]);
        }
    }
}
