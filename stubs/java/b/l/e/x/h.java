// Stand-in for the obfuscated helper class b.l.e.x.h (static helpers of several libraries and of the app, merged by the
// shrinker): the keyboard, date, text, reflection and Gson helpers the callers use; the app-logic helpers are not here yet.
package b.l.e.x;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.location.Address;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.google.firebase.iid.FirebaseInstanceId;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class h {
    private static Gson gson;

    private h() {
    }

    /** Whether the time since startMillis is longer than timeoutMillis. */
    public static boolean A1(long startMillis, long timeoutMillis) {
        return System.currentTimeMillis() - startMillis > timeoutMillis;
    }

    /** Whether the soft keyboard takes part of the screen below the given view's root. */
    public static boolean E0(Context context, View view) {
        View root = view.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int hidden = root.getHeight() - visible.bottom;
        return hidden > 100 * context.getResources().getDisplayMetrics().density;
    }

    /** Density-independent pixels as pixels. */
    public static float I(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Density-independent pixels as whole pixels. */
    public static int J(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether two dates fall on the same calendar day. */
    public static boolean K0(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** The wrapper class of a primitive type, or the type itself. */
    public static <T> Class<T> L1(Class<T> type) {
        return Primitives.wrap(type);
    }

    /** Lets the activity show over the lock screen and turn the screen on. */
    public static void L(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= 27) {
            activity.setShowWhenLocked(true);
            activity.setTurnScreenOn(true);
        } else {
            activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    /** A coordinate as plain text with up to six decimals. */
    public static String N(double coordinate) {
        DecimalFormat format = new DecimalFormat("0.######", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(coordinate);
    }

    /** A date in the medium date style. */
    public static String P(Context context, Date date) {
        return DateUtils.formatDateTime(context, date.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /** The tokens joined with the delimiter. */
    public static String P0(CharSequence delimiter, Object[] tokens) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tokens.length; i++) {
            if (i > 0) {
                sb.append(delimiter);
            }
            sb.append(tokens[i]);
        }
        return sb.toString();
    }

    /** A date in the given pattern. */
    public static String Q(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** A date with its time, or the fallback when there is no date. */
    public static String R(Context context, Date date, String fallback) {
        if (date == null) {
            return fallback;
        }
        return DateUtils.formatDateTime(context, date.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    /** The time of a date. */
    public static String S(Context context, Date date) {
        return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_TIME);
    }

    /** A date with its time, the year shown only when it is not this year. */
    public static String U(Context context, Date date) {
        return DateUtils.formatDateTime(context, date.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /** The weekday of a date. */
    public static String V(Context context, Date date) {
        return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_WEEKDAY);
    }

    /** The shared Gson. */
    public static synchronized Gson X() {
        if (gson == null) {
            gson = new b.l.f.e().a();
        }
        return gson;
    }

    /** Shows the text, or the fallback when the text is empty. */
    public static void a1(CharSequence text, CharSequence fallback, android.widget.TextView view) {
        view.setText(text != null && text.length() > 0 ? text : fallback);
    }

    /** Shows the text, or the string resource when the text is empty. */
    public static void b1(String text, int fallbackRes, android.widget.TextView view) {
        if (text != null && !text.isEmpty()) {
            view.setText(text);
        } else {
            view.setText(fallbackRes);
        }
    }

    /** The class named by a string resource. */
    public static Class<?> a0(Context context, int classNameRes) {
        try {
            return Class.forName(context.getString(classNameRes));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The time range between two dates. */
    public static String f0(Context context, Date start, Date end) {
        return DateUtils.formatDateRange(context, start.getTime(), end.getTime(), DateUtils.FORMAT_SHOW_TIME);
    }

    /** Milliseconds since a date. */
    public static long g0(Date date) {
        return System.currentTimeMillis() - date.getTime();
    }

    /** A time of day in the device's 12 or 24 hour style. */
    public static String n0(Context context, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return DateFormat.getTimeFormat(context).format(calendar.getTime());
    }

    /** The address lines of an address, comma separated. */
    public static String o0(Address address) {
        if (address == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(address.getAddressLine(i));
        }
        return sb.toString();
    }

    /** The push registration token. */
    public static String t0() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    /** Shows a short message. */
    public static void v1(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void y0(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            focused = activity.getWindow().getDecorView();
        }
        z0(activity, focused);
    }

    /** Hides the soft keyboard shown for a view. */
    public static void z0(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
