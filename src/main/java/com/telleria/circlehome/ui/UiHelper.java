package com.telleria.circlehome.ui;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.ui.devices.QRCameraAccessActivity;
import com.valsaro.familycontrols.R;

import effects.common.view.animation.AnimationUtils2;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Shared view and text helpers of the home-router screens. */
public final class UiHelper {

    private UiHelper() {
    }

    /** The string resource with the text of replaceKeyResId (a placeholder word) replaced by value. */
    public static String getReplacedString(Context context, int stringResId, int replaceKeyResId, String value) {
        String text = context.getString(stringResId);
        String key = context.getString(replaceKeyResId);
        return text.replace(key, value == null ? "" : value);
    }

    public static void toastGeneralError(Context context) {
        Toast.makeText(context, R.string.default_error_msg, Toast.LENGTH_SHORT).show();
    }

    /** Same as toastGeneralError. */
    public static void showError(Context context) {
        toastGeneralError(context);
    }

    /** Stops the emphasis animation (AnimationUtils2.animateEmphasis) running on a button. */
    public static void removeBtnAction(View button) {
        button.clearAnimation();
    }

    /** A time of day as shown to the user, in the device's 12- or 24-hour style. */
    public static String makeTimeStampString(Calendar cal, Context context) {
        return DateFormat.getTimeFormat(context).format(cal.getTime());
    }

    public static String formatTime(Calendar cal, Context context) {
        return makeTimeStampString(cal, context);
    }

    public static void startSingleTopActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static void hideSoftIME(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openSoftIME(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Points a chevron down while its section is open and right while it is closed. */
    public static void rotateChevron(View chevron, boolean open) {
        chevron.setRotation(open ? 90f : 0f);
    }

    /**
     * Compares dotted version strings number by number ("3.12.0.3" > "3.9"); a missing part counts
     * as 0. orEqual makes equal versions count as greater. A null or unparsable version is never
     * greater; a null than (no version known, as the setup's download version before the query)
     * counts as 0.
     */
    public static boolean isVersionGreater(String version, String than, boolean orEqual) {
        if (version == null) {
            return false;
        }
        if (than == null) {
            than = "0";
        }
        String[] a = version.trim().split("\\.");
        String[] b = than.trim().split("\\.");
        try {
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
                int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
                if (x != y) {
                    return x > y;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return orEqual;
    }

    /** Wi-Fi signal icon for a strength in percent (0 = no signal). */
    public static void setSignalStrengthIcon(ImageView icon, float strength, boolean describe) {
        int res;
        String desc;
        if (strength >= 66) {
            res = R.drawable.ic_wifi_signal_strong;
            desc = "strong";
        } else if (strength >= 33) {
            res = R.drawable.ic_wifi_signal_medium;
            desc = "medium";
        } else if (strength > 0) {
            res = R.drawable.ic_wifi_signal_low;
            desc = "low";
        } else {
            res = R.drawable.ic_wifi_signal_none;
            desc = "none";
        }
        icon.setImageResource(res);
        if (describe) {
            icon.setContentDescription(desc);
        }
    }

    /** Keeps a number picker's text field from taking keyboard input, so values are only scrolled. */
    public static void updateNpView(NumberPicker picker) {
        for (int i = 0; i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                child.setFocusable(false);
                ((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
        }
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    public static void setStatusAndActionBarColor(Activity activity, int statusBarColor, int actionBarColor) {
        activity.getWindow().setStatusBarColor(statusBarColor);
        if (activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.setBackgroundDrawable(new ColorDrawable(actionBarColor));
            }
        }
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The string resource with its annotations turned into styles: style="bold" or "italic" sets
     * the type style, link="url" makes a link.
     */
    public static CharSequence styleAnnotatedString(Context context, int stringResId) {
        CharSequence text = context.getText(stringResId);
        if (!(text instanceof Spanned)) {
            return text;
        }
        SpannableString styled = new SpannableString(text);
        for (Annotation a : styled.getSpans(0, styled.length(), Annotation.class)) {
            int start = styled.getSpanStart(a);
            int end = styled.getSpanEnd(a);
            if ("style".equals(a.getKey())) {
                int style = "bold".equals(a.getValue()) ? Typeface.BOLD
                        : "italic".equals(a.getValue()) ? Typeface.ITALIC : Typeface.NORMAL;
                styled.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("link".equals(a.getKey())) {
                styled.setSpan(new URLSpan(a.getValue()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return styled;
    }

    /** Turns a loading image about its centre until its animation is cleared. */
    public static void spinViewInPlaceForever(View view, boolean counterClockwise, Context context) {
        AnimationUtils2.spinViewInPlaceForever(view, counterClockwise);
    }

    /**
     * Today's date as rewards carry it (yyyyMMdd, e.g. "20240131"); a reward dated "0" applies
     * every day instead.
     */
    public static String getTodaysDateString() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(Calendar.getInstance().getTime());
    }

    /** Same as getTodaysDateString. */
    public static String getTodayDate() {
        return getTodaysDateString();
    }

    /** Whether a filter id names a platform (an app or service) rather than a content category. */
    public static boolean isPlatformId(int id) {
        return id >= ParentalControlCategory.PLATFORM_CATEGORY_ID_MIN && id <= ParentalControlCategory.PLATFORM_CATEGORY_ID_MAX
                || id >= ParentalControlCategory.PLATFORM_CATEGORY_ID_RANGE2_MIN;
    }

    /** Whether a category id is in the privacy and safety band (192-255), whose states are inverted. */
    public static boolean isPrivacyAndSafetyCategory(int id) {
        return id >= ParentalControlCategory.PRIVACY_AND_SAFETY_ID_MIN && id <= ParentalControlCategory.PRIVACY_AND_SAFETY_ID_MAX;
    }

    /**
     * Picker labels for the time limit values from (inclusive) to to (exclusive); index i is
     * i * 15 minutes, index 0
     * reads "No Limit"; e.g. "45 minutes", "1 hour", "2 hrs 15 mins".
     */
    public static String[] generateArrayOfTimeLimitPickerValues(Context context, int from, int to) {
        return generatePickerLabels(from, to, "No Limit");
    }

    /** As generateArrayOfTimeLimitPickerValues, with index 0 reading "(No Reward)". */
    public static String[] generateArrayOfTimeLimitRewardPickerValues(Context context, int from, int to) {
        return generatePickerLabels(from, to, "(No Reward)");
    }

    private static String[] generatePickerLabels(int from, int to, String zeroLabel) {
        String[] labels = new String[Math.max(0, to - from)];
        for (int i = from; i < to; i++) {
            int minutes = i * 15;
            int hours = minutes / 60;
            int rest = minutes % 60;
            String label;
            if (minutes == 0) {
                label = zeroLabel;
            } else if (hours == 0) {
                label = rest + " minutes";
            } else if (rest == 0) {
                label = hours == 1 ? "1 hour" : hours + " hours";
            } else {
                label = hours + (hours == 1 ? " hr " : " hrs ") + rest + " mins";
            }
            labels[i - from] = label;
        }
        return labels;
    }

    /** The string with the name placeholder replaced by the name of the profile being edited. */
    public static String getProfileNameReplacedString(Context context, int stringResId) {
        String name = CircleProfile.getEditableInstance(context).getName();
        return getReplacedString(context, stringResId, R.string.textreplace_name, name);
    }

    /**
     * Shows the profile's photo in icon, or, without a photo, the first letter of its name in
     * initialView over the icon's placeholder.
     */
    public static void setImgDrawableHelper(Context context, CircleProfile profile, ImageView icon, TextView initialView) {
        android.graphics.Bitmap photo = profile.getPhotoBitmap();
        if (photo != null) {
            icon.setImageBitmap(photo);
            initialView.setVisibility(View.GONE);
            return;
        }
        icon.setImageDrawable(new ColorDrawable(context.getResources().getColor(R.color.avatar_primary)));
        String name = profile.getName();
        initialView.setText(name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        initialView.setVisibility(View.VISIBLE);
    }

    /** Sets the activity's status bar color (a color value, not a resource). */
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** Sets the status and navigation bar colors (color resources) when context is an activity. */
    public static void setBarColors(Context context, int statusBarColorResId, int navigationBarColorResId) {
        if (context instanceof Activity) {
            android.view.Window window = ((Activity) context).getWindow();
            window.setStatusBarColor(context.getResources().getColor(statusBarColorResId));
            window.setNavigationBarColor(context.getResources().getColor(navigationBarColorResId));
        }
    }

    /** Extra of the QR scan route: true when the scan is part of a setup flow (onboarding, add another). */
    public static final String EXTRA_QR_SCAN_IN_SETUP = "com.telleria.circlehome.EXTRA_QR_SCAN_IN_SETUP";

    /**
     * Gives every number picker of a time picker (hour, minute, am/pm) the app's picker style:
     * scroll-only values in the app's text size.
     */
    public static void setTimePickerTheme(TimePicker picker) {
        if (picker != null) {
            styleNumberPickers(picker);
        }
    }

    private static void styleNumberPickers(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof NumberPicker) {
                updateNpView((NumberPicker) child);
            } else if (child instanceof ViewGroup) {
                styleNumberPickers((ViewGroup) child);
            }
        }
    }

    /**
     * Limits a minute picker to the app's minute steps (Constants.minuteOptions, e.g. 00 15 30 45):
     * its value becomes an index into those options. A missing picker (no such view) is skipped.
     */
    public static void setMinutesForNumberPicker(NumberPicker minutePicker) {
        if (minutePicker == null) {
            return;
        }
        String[] options = Constants.minuteOptions;
        minutePicker.setDisplayedValues(null);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(options.length - 1);
        minutePicker.setDisplayedValues(options);
        minutePicker.setWrapSelectorWheel(true);
        updateNpView(minutePicker);
    }

    /**
     * Sets a picker to the indexes minIdx..maxIdx shown as displayVals (one per index from minIdx),
     * not wrapping, and listens to its changes with listener.
     */
    public static void setupNP(NumberPicker picker, int minIdx, int maxIdx, String[] displayVals,
                               NumberPicker.OnValueChangeListener listener) {
        picker.setDisplayedValues(null);
        picker.setMinValue(minIdx);
        picker.setMaxValue(maxIdx);
        picker.setDisplayedValues(displayVals);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(listener);
        updateNpView(picker);
    }

    /**
     * Fills the add-device instruction views (item_adddevices_empty_virtual inside root): the
     * QR image, the title, one continue button (the bottom one in place of the top one when
     * continueAtBottom), and the manual-code button only in the bottom variant.
     */
    public static void setGoDeviceInstructionViews(Context context, View root, boolean continueAtBottom) {
        if (root == null) {
            return;
        }
        ImageView img = root.findViewById(R.id.imgMain);
        if (img != null) {
            img.setImageResource(R.drawable.goadddevice_prepscan);
        }
        TextView title = root.findViewById(R.id.txtContentTitle);
        if (title != null) {
            title.setText(R.string.add_device_title);
        }
        View top = root.findViewById(R.id.btnContinue);
        View bottom = root.findViewById(R.id.btnContinueBottom);
        View manual = root.findViewById(R.id.btnManualCode);
        if (top != null) {
            top.setVisibility(continueAtBottom ? View.GONE : View.VISIBLE);
        }
        if (bottom != null) {
            bottom.setVisibility(continueAtBottom ? View.VISIBLE : View.GONE);
        }
        if (manual != null) {
            manual.setVisibility(continueAtBottom ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts the QR scan of a device: its first step is the camera-access screen, which also
     * offers code entry. inSetupFlow says the scan is part of a setup flow (onboarding or adding
     * another device) rather than a single add from the profile's device list.
     */
    public static void startQRScanActivity(Activity activity, boolean inSetupFlow) {
        Intent intent = new Intent(activity, QRCameraAccessActivity.class);
        intent.putExtra(EXTRA_QR_SCAN_IN_SETUP, inSetupFlow);
        activity.startActivity(intent);
    }

    /** Same as getReplacedString: the string with the placeholder word replaced by value. */
    public static String formatText(Context context, int stringResId, int replaceKeyResId, String value) {
        return getReplacedString(context, stringResId, replaceKeyResId, value);
    }

    /** Opens the screen cls on top of activity. */
    public static void openActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /** Tells the user that the profile being edited has no devices to add yet (an OK dialog). */
    public static void showNoDeviceDialog(Activity activity) {
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage(R.string.toast_nodevices)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The home screen (ui.HomeActivity), named by its class name. */
    private static final String HOME_ACTIVITY = "com.telleria.circlehome.ui.HomeActivity";

    /** The screen that follows a finished router setup (hw.ui.NewDevicesActivity), named by its class name. */
    private static final String HARDWARE_COMPLETE_ACTIVITY = "com.telleria.circlehome.hw.ui.NewDevicesActivity";

    /** The screen that the router setup goes on to once the hardware is set up (or Wi-Fi pairing is skipped). */
    public static Class<?> getHardwareCompleteClass(Context context) {
        try {
            return Class.forName(HARDWARE_COMPLETE_ACTIVITY);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the home screen with intent's extras, closing the screens above it. */
    public static void startHomeActivity(Activity activity, Intent intent) {
        intent.setClassName(activity, HOME_ACTIVITY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** Onboarding of a child's device ends on the screen that readies its dashboard. */
    public static void startPrepDashboardActivity(Activity activity) {
        Intent intent = new Intent(activity, com.telleria.circlehome.ui.ob.user.PrepDashboardActivity.class);
        activity.startActivity(intent);
    }

    /** Ends a setup flow: back to the home screen, and this screen closes. */
    public static void handleSetupContinue(Activity activity) {
        startHomeActivity(activity, new Intent());
        activity.finish();
    }

    /** Back on a setup flow's last screen does what its continue button does. */
    public static void handleSetupBack(View continueButton) {
        continueButton.performClick();
    }

    /**
     * A profile's devices are set: during onboarding the profile setup ends on its complete screen;
     * afterwards the user goes back to the home screen.
     */
    public static void handleObCompleteFlow(Activity activity) {
        if (AppUtils.isOnBoardingComplete(activity)) {
            startHomeActivity(activity, new Intent());
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, ProfileSetupCompleteActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    /**
     * The view a feature shows while it has nothing set: image, title (hidden when empty) and
     * message, with a start button (showStart) and a skip button (showSkip); the caller binds them.
     */
    public static View getFeatureEmptyView(Activity activity, int imageResId, String title, String message,
                                           boolean showStart, boolean showSkip) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_feature_empty, null, false);
        ((ImageView) view.findViewById(R.id.imgEmpty)).setImageResource(imageResId);
        TextView titleView = view.findViewById(R.id.txtEmptyHeader);
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.txtEmptyMessage)).setText(message);
        view.findViewById(R.id.btnEmptyStart).setVisibility(showStart ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btnEmptySkip).setVisibility(showSkip ? View.VISIBLE : View.GONE);
        return view;
    }

    /** Opens the help screen with the given header and body. */
    public static void showHelpActivity(Activity activity, int headerResId, int bodyResId) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("com.telleria.circlehome.EXTRA_HELPHEADERRESID", headerResId);
        intent.putExtra("com.telleria.circlehome.EXTRA_HELPBODYRESID", bodyResId);
        activity.startActivity(intent);
    }

    /** Opens the help screen with the given header and a body text. */
    public static void showHelpActivity(Activity activity, int headerResId, String body) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("com.telleria.circlehome.EXTRA_HELPHEADERRESID", headerResId);
        intent.putExtra("com.telleria.circlehome.EXTRA_HELPBODY", body);
        activity.startActivity(intent);
    }

    /** Goes back to the launcher screen, closing the screens above it. */
    public static void startLauncherActivity(AppCompatActivity activity) {
        startActivity(activity, LauncherActivity.class, true);
    }

    /**
     * Starts the screen; with clearTop an instance already in the task is brought back with the
     * screens above it closed (SINGLE_TOP and CLEAR_TOP), as the home screen is returned to.
     */
    public static void startActivity(Activity activity, Class<?> cls, boolean clearTop) {
        Intent intent = new Intent(activity, cls);
        if (clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
    }

    /**
     * Fills an instruction view (layout item_adddevices_empty_virtual): one line per step, each
     * numbered "1. " on when numbered is set, and the picture imageResId, placed after the steps
     * when imageAfterSteps is set (before them otherwise).
     */
    public static void setInstructionViews(View parent, boolean numbered, CharSequence[] steps, int imageResId,
                                           boolean imageAfterSteps) {
        ImageView image = parent.findViewById(R.id.imgMain);
        ViewGroup stepList = parent.findViewById(R.id.instructionSteps);
        stepList.removeAllViews();
        for (int i = 0; i < steps.length; i++) {
            TextView step = new TextView(parent.getContext());
            step.setText(numbered ? android.text.TextUtils.concat((i + 1) + ". ", steps[i]) : steps[i]);
            stepList.addView(step);
        }
        image.setImageResource(imageResId);
        ViewGroup container = (ViewGroup) stepList.getParent();
        if (image.getParent() == container) {
            container.removeView(image);
            int stepsIndex = container.indexOfChild(stepList);
            container.addView(image, imageAfterSteps ? stepsIndex + 1 : stepsIndex);
        }
    }

    /**
     * Shows the message as a notification (id from the intent's EXTRA_NOTIFICATIONID); tapping it
     * opens the app with the intent's extras.
     */
    public static void showNotification(Context context, String message, Intent intent) {
        int id = intent.getIntExtra("com.telleria.circlehome.EXTRA_NOTIFICATIONID", 0);
        Intent open = new Intent(intent);
        open.setClassName(context, "com.telleria.circlehome.ui.LauncherActivity");
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String channelId = "CircleHomeNotifications";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.launcher_app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.launcher_app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }

    /** A device's model line: its manufacturer, or its MAC address when the manufacturer is unknown. */
    public static String getDeviceDisplayDescription(com.telleria.circlehome.model.devices.DeviceInfo device, Context context) {
        String manufacturer = device.getManufacturer();
        if (manufacturer.isEmpty() || "Unknown".equals(manufacturer)) {
            return AppUtils.trimMacAddr(String.valueOf(device.getUid()));
        }
        return manufacturer;
    }

    /** The router's experience ("premium" or basic) that the subscription check stored as "uxType". */
    public static String getUXType(Context context) {
        return app.storage.PreferenceStore.getInstance(context).getString("uxType");
    }

    /** A short message at the bottom of the container (a snackbar). */
    public static void makeSnackbar(View container, int messageResId) {
        com.google.android.material.snackbar.Snackbar
                .make(container, messageResId, com.google.android.material.snackbar.Snackbar.LENGTH_LONG)
                .show();
    }

    /** The bitmap as PNG bytes, or null for no bitmap. */
    public static byte[] bmpToDataArray(android.graphics.Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        java.io.ByteArrayOutputStream stream = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Shows the editable profile's photo in photoView, or the default avatar with the given
     * padding (in pixels) when it has none.
     */
    public static void setCurrentProfilePhoto(Activity activity, ImageView photoView,
                                              int left, int top, int right, int bottom) {
        CircleProfile profile = CircleProfile.getEditableInstance(activity.getApplicationContext());
        android.graphics.Bitmap bitmap = profile.getPhotoBitmap();
        if (bitmap == null) {
            bitmap = com.telleria.circlehome.model.CacheMediator.getInstance().getCachedPhotoBitmap(profile.getPid());
        }
        if (bitmap == null) {
            photoView.setPadding(left, top, right, bottom);
            photoView.setImageResource(R.drawable.homeavatarbg_unpaused);
        } else {
            photoView.setPadding(0, 0, 0, 0);
            photoView.setImageBitmap(bitmap);
        }
    }

    /** Shows a profile's new photo; the "edit photo" label is only shown while there is none. */
    public static void updatePhotoViews(Context context, CircleProfile profile, android.graphics.Bitmap bitmap,
                                        ImageView photoView, TextView photoLabel) {
        photoView.setPadding(0, 0, 0, 0);
        photoView.setImageBitmap(bitmap);
        photoLabel.setVisibility(bitmap == null ? View.VISIBLE : View.GONE);
    }

    /** Pads the default avatar of a profile without photo (20dp on each side). */
    public static void setScaledProfilePhotoPadding(Context context, ImageView photoView) {
        int padding = dpToPx(context, 20);
        photoView.setPadding(padding, padding, padding, padding);
    }

    /** A Glide target for callers that only handle the loaded resource and a failed load. */
    public abstract static class BitmapTargetListener<T> extends com.bumptech.glide.request.target.CustomTarget<T> {
        @Override
        public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
        }
    }

    /** Explains how to keep the app from being deleted on an iOS device (HelpActivity). */
    public static void showHelpActivityForiOSAppDeletion(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, HelpActivity.class);
        intent.putExtra("com.telleria.circlehome.EXTRA_HELPHEADERRESID", R.string.help_ios_app_deletion_title);
        intent.putExtra("com.telleria.circlehome.EXTRA_HELPBODYRESID", R.string.help_ios_general_app_deletion_msg);
        activity.startActivity(intent);
    }

    /** The index in Constants.minuteOptions of the last step at or before minute (the index a minute picker takes). */
    public static int floorMinuteForTimePickerIdx(int minute) {
        int index = 0;
        for (int i = 0; i < Constants.minuteOptions.length; i++) {
            if (Integer.parseInt(Constants.minuteOptions[i]) <= minute) {
                index = i;
            }
        }
        return index;
    }

    /** Marks the day views of a bedtime card (Sunday to Saturday, in order) that the bedtime applies to. */
    public static void updateEnabledDays(Context context, ViewGroup dayContainer, com.telleria.circlehome.model.BedTimeInfo bedTime) {
        updateEnabledDays(context, dayContainer, bedTime, false);
    }

    /** As above; a disabled card shows its days as not enabled. */
    public static void updateEnabledDays(Context context, ViewGroup dayContainer,
                                         com.telleria.circlehome.model.BedTimeInfo bedTime, boolean disabled) {
        if (dayContainer == null || bedTime == null) {
            return;
        }
        boolean[] days = new boolean[7];
        bedTime.getApplicableDays(days);
        int count = Math.min(7, dayContainer.getChildCount());
        for (int i = 0; i < count; i++) {
            View day = dayContainer.getChildAt(i);
            day.setActivated(days[i]);
            day.setEnabled(!disabled);
        }
    }

    /** Greys out the texts of a disabled card. */
    public static void setCardStateDisabled(Context context, TextView... views) {
        setViewColors(context, R.color.text_disabled, views);
    }

    public static void setViewColors(Context context, int colorResId, TextView... views) {
        int color = androidx.core.content.ContextCompat.getColor(context, colorResId);
        for (TextView view : views) {
            if (view != null) {
                view.setTextColor(color);
            }
        }
    }

    /**
     * The message that a site's new filter state ("On", "Off" or "Unmanaged") applies to the
     * profile: the user placeholder becomes profileName and the platform placeholder the site.
     */
    public static String makeSiteFilterConfirmationMsg(Context context, String profileName, String state, String site) {
        int resId;
        if ("Unmanaged".equals(state)) {
            resId = R.string.platformunmanagedforuser;
        } else if ("Off".equalsIgnoreCase(state)) {
            resId = R.string.platformnotallowedforuser;
        } else {
            resId = R.string.platformallowedforuser;
        }
        return context.getString(resId)
                .replace(context.getString(R.string.textreplace_user), profileName == null ? "" : profileName)
                .replace(context.getString(R.string.textreplace_platform), site == null ? "" : site);
    }

    /** The landing after a profile was set up: add another profile, or finish on the home screen. */
    public static void startConfirmAddProfileActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ConfirmAddProfileActivity.class));
    }

    /**
     * Runs task through a new headless BackPressHandler fragment, removing oldFragment (the one
     * of an earlier task) first; returns the new fragment.
     */
    public static BackPressHandler addFragmentForTask(androidx.fragment.app.FragmentManager fragmentManager,
                                                      androidx.fragment.app.Fragment oldFragment,
                                                      com.telleria.circlehome.logic.BackgroundTask task) {
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (oldFragment != null && oldFragment.isAdded()) {
            transaction.remove(oldFragment);
        }
        BackPressHandler fragment = new BackPressHandler(task);
        transaction.add(fragment, "backgroundTask");
        transaction.commitNowAllowingStateLoss();
        return fragment;
    }

    /** Minutes as a usage row shows them: "5 min", "1 hour", "2 hours 5 min"; nothing for 0. */
    public static String makeUsageRowTimeString(Context context, int minutes) {
        int hours = minutes / 60;
        int mins = minutes % 60;
        if (hours == 0 && mins == 0) {
            return "";
        } else if (hours == 0) {
            return context.getString(R.string.usage_time_mins, mins);
        } else if (mins == 0) {
            return context.getString(hours == 1 ? R.string.usage_time_hour : R.string.usage_time_hours, hours);
        }
        return context.getString(R.string.usage_time_hours_mins, hours, mins);
    }

    /** A profile's total usage as the usage summary shows it (0 minutes shows as 0 minutes). */
    public static String makeUsageSummaryString(Context context, int minutes) {
        return minutes <= 0 ? context.getString(R.string.usage_time_mins, 0) : makeUsageRowTimeString(context, minutes);
    }

    /** Whether the scroll view's content is taller than the view, so that it can scroll. */
    public static boolean scrollViewCanScroll(android.widget.ScrollView scrollView) {
        if (scrollView == null || scrollView.getChildCount() == 0) {
            return false;
        }
        android.view.View child = scrollView.getChildAt(0);
        return scrollView.getHeight() < child.getHeight() + scrollView.getPaddingTop() + scrollView.getPaddingBottom();
    }

    /** A day of the usage time list: its short weekday name and day of the month, e.g. "Mon 12". */
    public static String getUsageTimeValueDayStr(java.text.DateFormatSymbols symbols, Calendar calendar) {
        return symbols.getShortWeekdays()[calendar.get(Calendar.DAY_OF_WEEK)] + " " + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
