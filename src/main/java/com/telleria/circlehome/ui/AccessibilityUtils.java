package com.telleria.circlehome.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

import com.valsaro.familycontrols.R;

import java.text.DateFormatSymbols;
import java.util.Locale;

/** Spoken descriptions for the home-router screens (TalkBack). */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /** Names what a tap on the view does: TalkBack says "double tap to <label>". */
    public static void addCustomAction(View view, String label) {
        ViewCompat.replaceAccessibilityAction(view, AccessibilityActionCompat.ACTION_CLICK, label, null);
    }

    public static void addCustomAction(View view, int labelResId) {
        addCustomAction(view, view.getContext().getString(labelResId));
    }

    /** A reward button that can't be used: TalkBack reads its label followed by "unavailable". */
    public static void addRewardDisabledDescription(TextView button, Context context) {
        button.setContentDescription(context.getString(R.string.reward_disabled_description, button.getText()));
    }

    /** The day's full name; index 0 is Sunday, as Calendar.DAY_OF_WEEK - 1. */
    public static String getDayStringForIndex(Context context, int dayIdx) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return DateFormatSymbols.getInstance(locale).getWeekdays()[dayIdx + 1];
    }

    /** A day toggle as spoken: the day's name and whether it is on. */
    public static String getDayToggleContentDescription(Context context, boolean on, int dayIdx) {
        return getDayStringForIndex(context, dayIdx) + " "
                + context.getString(on ? R.string.usage_on : R.string.slider_off);
    }

    /** A usage text as spoken: the text itself, read as usage. */
    public static String getUsageDescription(String usageText, Context context) {
        return context.getString(R.string.usage_title) + " " + usageText;
    }

    /** A time span label (a day, week or month of the usage screen) as spoken. */
    public static String getTimeSpanString(String label, Context context) {
        return label;
    }
}
