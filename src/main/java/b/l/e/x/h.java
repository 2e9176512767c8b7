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

import app.network.api.error.ApiErrorCode;
import app.network.api.error.ErrorType;
import app.network.api.error.ErrorTypeMapper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.exception.RequestErrorException;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.i18n.phonenumbers.Phonenumber;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

/**
 * The app's static helpers, gathered in one class under the name its callers use: keyboard, date,
 * text, reflection and Gson helpers, and the mapping of failed calls to the errors the screens show.
 */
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

    /** A date in the medium date style, or an empty text when there is no date. */
    public static String P(Context context, Date date) {
        if (date == null) {
            return "";
        }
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

    /** The shared Gson: the app's, with its type adapters (Location, Credential, Date...). */
    public static synchronized Gson X() {
        if (gson == null) {
            gson = app.resources.BaseApplication.instance != null
                    ? app.resources.BaseApplication.instance.appComponent.getGson() : new b.l.f.e().a();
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

    /** Leaves a breadcrumb in the log, under the caller's tag, that it has started its work. */
    public static void R0(String tag) {
        timber.log.Timber.tag(tag).d("started");
    }

    /**
     * Shows the "coming soon" popup of a feature this version does not offer yet (device wipe, a
     * profile card). Kotlin's default-argument form: bit 2 of defaults leaves finishOnClose at its
     * default, false; with finishOnClose, closing the popup also closes the screen.
     */
    public static void u1(Activity activity, boolean finishOnClose, int defaults) {
        final boolean finish = (defaults & 2) == 0 && finishOnClose;
        new android.app.AlertDialog.Builder(activity)
                .setTitle(app.resources.StringResources.coming_soon_popup_title)
                .setMessage(app.resources.StringResources.coming_soon_popup_description)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    if (finish) {
                        activity.finish();
                    }
                })
                .show();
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

    /** The ErrorType a failure stands for. */
    public static ErrorType k0(Throwable throwable) {
        return ErrorTypeMapper.errorTypeOf(throwable);
    }

    /** The ErrorType of a failed response, from its HTTP status. */
    public static ErrorType l0(Response<?> response) {
        return ErrorTypeMapper.errorTypeOf(response);
    }

    /**
     * The error a failed response stands for: a RequestErrorException when its body carries an
     * error code (read with the Retrofit's own converter), else a RepositoryException of its status.
     */
    public static Throwable W0(Response<?> response, c3.a0 retrofit) {
        okhttp3.ResponseBody body = response.errorBody();
        if (body != null && retrofit != null) {
            try {
                retrofit2.Converter<okhttp3.ResponseBody, ErrorBody> converter =
                        retrofit.real.responseBodyConverter(ErrorBody.class, new java.lang.annotation.Annotation[0]);
                ErrorBody error = converter.convert(body);
                if (error != null && error.code != null) {
                    return new RequestErrorException(ApiErrorCode.fromCode(error.code));
                }
            } catch (java.io.IOException | RuntimeException e) {
                timber.log.Timber.e("Error body could not be read: %s", e);
            }
        }
        return new RepositoryException(response);
    }

    /**
     * A failure as the error the repositories hand on: an HTTP failure whose body carries an error
     * code becomes a RequestErrorException; every other failure a RepositoryException of its type.
     */
    public static Throwable X0(Throwable throwable) {
        if (throwable instanceof RepositoryException || throwable instanceof RequestErrorException) {
            return throwable;
        }
        if (throwable instanceof retrofit2.HttpException) {
            retrofit2.Response<?> response = ((retrofit2.HttpException) throwable).response();
            okhttp3.ResponseBody body = response != null ? response.errorBody() : null;
            if (body != null) {
                try {
                    ErrorBody error = X().fromJson(body.charStream(), ErrorBody.class);
                    if (error != null && error.code != null) {
                        return new RequestErrorException(ApiErrorCode.fromCode(error.code));
                    }
                } catch (RuntimeException e) {
                    timber.log.Timber.e("Error body could not be read: %s", e);
                }
            }
        }
        return new RepositoryException(throwable);
    }

    /** The error body the server sends with a failed call: its error code and message. */
    static final class ErrorBody {
        Integer code;
        String message;
    }

    /** Whether the alias is given; shows what is missing when it is not. */
    public static boolean G1(Context context, String alias) {
        if (alias == null || alias.trim().isEmpty()) {
            v1(context, app.resources.StringResources.validate_missing_alias);
            return false;
        }
        return true;
    }

    /** Whether the email address is given and well formed; shows what is wrong when it is not. */
    public static boolean E1(Context context, String email) {
        if (email == null || email.trim().isEmpty()) {
            v1(context, app.resources.StringResources.validate_missing_email);
            return false;
        }
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            v1(context, app.resources.StringResources.validate_invalid_email);
            return false;
        }
        return true;
    }

    /** Milliseconds a panic alert raised at the given date stays active, with the timeout in minutes; 0 or less once over. */
    public static long h0(Date alertDate, int timeoutMinutes) {
        return alertDate.getTime() + timeoutMinutes * 60_000L - System.currentTimeMillis();
    }

    /** Whether one of this app's accessibility services is switched on. */
    public static boolean J0(Context context) {
        String enabled = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        for (String service : enabled.split(":")) {
            if (service.startsWith(context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }

    /** Skips a Thrift value of the given type id that the reader does not take. */
    public static void x1(b.n.a.b.f protocol, byte typeId) throws java.io.EOFException, java.net.ProtocolException {
        protocol.skip(typeId);
    }

    /** The color as the rgba() string that map style properties take. */
    public static String o(int color) {
        return com.mapbox.mapboxsdk.utils.ColorUtils.colorToRgbaString(color);
    }

    /** Every coordinate of the polygon, in ring order (Turf coordAll). */
    public static java.util.List<com.mapbox.geojson.Point> z(com.mapbox.geojson.Polygon polygon, boolean excludeWrapCoord) {
        return com.mapbox.turf.TurfMeta.coordAll(polygon, excludeWrapCoord);
    }

    /** The layer visibility property ("visible" or "none"). */
    public static com.mapbox.mapboxsdk.style.layers.PropertyValue<String> K1(String value) {
        return com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility(value);
    }

    /**
     * The policy the SDK configuration sets for an extension key in an operation phase: a value
     * given per phase (init, finish, protocol) or one for every phase; never when none is set.
     */
    public static app.extension.processor.ExtensionProcessor.Policy b0(Context context, String key, String phase) {
        com.google.gson.JsonElement value = app.config.AppSdkConfig.getInstance(context)
                .getConfig(app.config.AppSdkConfig.ConfigKey.valueOf(key));
        if (value != null && value.isJsonObject() && phase != null) {
            value = value.getAsJsonObject().get(phase);
        }
        if (value != null && value.isJsonPrimitive()) {
            try {
                return app.extension.processor.ExtensionProcessor.Policy.valueOf(value.getAsString());
            } catch (IllegalArgumentException e) {
                timber.log.Timber.e("Unknown policy %s for %s", value, key);
            }
        }
        return app.extension.processor.ExtensionProcessor.Policy.never;
    }

    /** The message a screen shows for a failed call's error type; null for no type. */
    public static String j0(Context context, ErrorType errorType) {
        if (errorType == null) {
            return null;
        }
        int message;
        switch (errorType) {
            case AUTH_ERROR: message = app.resources.StringResources.error_authentication; break;
            case NO_CONNECTION: message = app.resources.StringResources.error_no_connection; break;
            case SERVER_ERROR: message = app.resources.StringResources.error_server; break;
            case FCM_ERROR: message = app.resources.StringResources.error_gcm; break;
            case UPDATE_AVAILABLE: message = app.resources.StringResources.error_update_available; break;
            case FORCE_LOGOUT: message = app.resources.StringResources.error_force_logout; break;
            case SUBSCRIPTION_FEATURE_NOT_ALLOWED: message = app.resources.StringResources.error_feature_not_supported; break;
            case SUBSCRIPTION_PAYMENT_REQUIRED: message = app.resources.StringResources.error_billing_expired_account; break;
            case FORBIDDEN: message = app.resources.StringResources.error_forbidden; break;
            case TO_MANY_REQUESTS: message = app.resources.StringResources.error_to_many_requests; break;
            case CONFLICT: message = app.resources.StringResources.error_conflict; break;
            case MAX_AREAS_REACHED: message = app.resources.StringResources.error_max_areas_reached; break;
            case DEVICE_ALREADY_REGISTERED: message = app.resources.StringResources.error_conflict_devices; break;
            case INVALID_PHONE_NUMBER: message = app.resources.StringResources.error_msisdn_not_valid; break;
            case INVALID_OTP: message = app.resources.StringResources.error_invalid_verification_code; break;
            case ACCOUNT_ALREADY_REGISTERED: message = app.resources.StringResources.register_user_error_conflict; break;
            default: message = app.resources.StringResources.error_unknown; break;
        }
        return context.getString(message);
    }

    /** The body of a log report: app, version, device and Android version, then the given text. */
    public static String i0(Context context, String text) {
        String version = "";
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
            // the app's own package is always there
        }
        return context.getString(app.resources.StringResources.app_name) + " " + version + "\n"
                + "Device: " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + "\n"
                + "Android: " + android.os.Build.VERSION.RELEASE + " (API " + android.os.Build.VERSION.SDK_INT + ")\n\n"
                + text;
    }

    /** A square bitmap holding a circle of the given radius (px), filled and stroked. */
    public static android.graphics.Bitmap K(int radius, int fillColor, int strokeColor, float strokeWidth) {
        int size = Math.max(1, radius * 2);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        canvas.drawCircle(radius, radius, Math.max(0f, radius - strokeWidth / 2f), paint);
        return bitmap;
    }

    /** The bounds that hold a circle of radiusMeters around center (its corners lie on the diagonals). */
    public static app.map.api.LatLngBounds2 p0(app.map.api.LatLng2 center, int radiusMeters, app.map.api.MapFactory factory) {
        double corner = radiusMeters * Math.sqrt(2.0);
        return factory.newLatLngBoundsBuilder()
                .include(offset(center, corner, 225.0, factory))
                .include(offset(center, corner, 45.0, factory))
                .build();
    }

    /** The point at distanceMeters from start along heading (degrees from north), on a sphere of the Earth's radius. */
    private static app.map.api.LatLng2 offset(app.map.api.LatLng2 start, double distanceMeters, double heading, app.map.api.MapFactory factory) {
        double angular = distanceMeters / 6371009.0;
        double bearing = Math.toRadians(heading);
        double lat = Math.toRadians(start.getLatitude());
        double lng = Math.toRadians(start.getLongitude());
        double sinLat = Math.sin(lat) * Math.cos(angular) + Math.cos(lat) * Math.sin(angular) * Math.cos(bearing);
        double newLat = Math.asin(sinLat);
        double newLng = lng + Math.atan2(Math.sin(bearing) * Math.sin(angular) * Math.cos(lat), Math.cos(angular) - Math.sin(lat) * sinLat);
        return factory.newLatLng(Math.toDegrees(newLat), Math.toDegrees(newLng));
    }

    /** Whether the location lies inside the safe zone: within its radius (metres) of its centre. */
    public static boolean w0(android.location.Location location, com.dallenia.safepath.family.core.data.model.SafeZone zone) {
        android.location.Location centre = zone.getLocation();
        return centre != null && location.distanceTo(centre) <= zone.getRadius();
    }

    /**
     * The legal text of resource resId with the document's link filled in (the sign-up check box
     * and the welcome screen's legal dialog).
     */
    public static String s0(Context context, int resId, app.family.devices.LegalDocumentSource document) {
        return app.util.DateFormatter.formatLegalText(context, resId, document);
    }

    // --- (libs, 13:45) b.l.e.x.h members for location's ui/contacts/ContactViewHolder (m) and screens'
    // app/permission/prompts/ContactNumberSelectListener (l). They use the first commit's
    // ContactNumberSelectListener/ContactEmailSelectListener (low, not yet built), so they go into
    // h.java at the merge TOGETHER with those two files (listed in inc-libs.txt from the merge on):
    // app/permission/prompts/ContactNumberSelectListener.java, app/permission/prompts/ContactEmailSelectListener.java ---

    /**
     * The choice made before a picked contact is taken: a contact with several numbers gets a list
     * of them (then of its e-mails, ContactNumberSelectListener), one with several e-mails a list of
     * those; otherwise callback runs at once.
     */
    public static void m(Context context, com.dallenia.safepath.family.core.data.model.UIContact contact, app.permission.prompts.SuccessCallback callback) {
        if (contact.getNumbers() != null && contact.getNumbers().size() > 1) {
            showChoice(context, contact.getNumbers(), new app.permission.prompts.ContactNumberSelectListener(contact, context, callback));
        } else if (contact.getEmails() != null && contact.getEmails().size() > 1) {
            l(context, contact, callback);
        } else if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Lets the user pick one of the contact's e-mails (ContactEmailSelectListener stores it). */
    public static void l(Context context, com.dallenia.safepath.family.core.data.model.UIContact contact, app.permission.prompts.SuccessCallback callback) {
        showChoice(context, contact.getEmails(), new app.permission.prompts.ContactEmailSelectListener(contact, callback));
    }

    /** A list dialog of items; a tap hands (dialog, index, text) to selection. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void showChoice(Context context, java.util.List<String> items, final kotlin.jvm.functions.Function3 selection) {
        final MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        com.afollestad.materialdialogs.list.DialogListExtKt.listItems(dialog, null, new java.util.ArrayList<CharSequence>(items), null, true,
                (served, index, text) -> {
                    selection.invoke(dialog, index, text);
                    return kotlin.Unit.INSTANCE;
                });
        dialog.show();
    }

    /**
     * Clears the web sign-in's cookies, so that the next sign-in page starts without the session
     * of the last one (run with the sign-in SDK's own logout on sign-in errors).
     */
    public static void n() {
        android.webkit.CookieManager cookies = android.webkit.CookieManager.getInstance();
        cookies.removeAllCookies(null);
        cookies.flush();
    }

    /**
     * Stores the tokens of a successful authentication as the signed-in session (the
     * device_settings preferences that the request interceptors read).
     */
    public static void Y0(com.dallenia.safepath.family.core.data.model.AuthenticationResult result) {
        com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider.context
                .getSharedPreferences("device_settings", Context.MODE_PRIVATE).edit()
                .putString("X-phonenear-token", result.getAccessToken())
                .putString("X-phonenear-refreshtoken", result.getRefreshToken())
                .putString("PREFS_TOKEN_TYPE", result.getTokenType())
                .putLong("X-phonenear-refreshtoken-timestamp", System.currentTimeMillis())
                .apply();
    }

    /** What the phone number checks read of a phone number field (PhoneNumberInputHelper). */
    public interface PhoneNumberInput {
        boolean isPhoneEmpty();

        Phonenumber.PhoneNumber parseNumber() throws com.google.i18n.phonenumbers.NumberParseException;
    }

    /** Whether the typed phone number is given and valid; shows what is wrong when it is not. */
    public static boolean H1(Context context, PhoneNumberInput helper) {
        return I1(context, helper, true, true);
    }

    /**
     * Whether the typed phone number is given and is a valid number (strict) or at least a
     * possible one; with showMessage, what is wrong is shown.
     */
    public static boolean I1(Context context, PhoneNumberInput helper, boolean strict, boolean showMessage) {
        if (helper.isPhoneEmpty()) {
            if (showMessage) {
                v1(context, app.resources.StringResources.validate_missing_phone_number);
            }
            return false;
        }
        boolean valid;
        try {
            com.google.i18n.phonenumbers.PhoneNumberUtil util = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber number = helper.parseNumber();
            valid = strict ? util.isValidNumber(number) : util.isPossibleNumber(number);
        } catch (Exception e) {
            valid = false;
        }
        if (!valid && showMessage) {
            v1(context, app.resources.StringResources.validate_invalid_phone_number);
        }
        return valid;
    }

    /** Opens the check-in screen (named by class, as the screens are started by name). */
    public static void s1(Activity activity) {
        activity.startActivity(new android.content.Intent().setClassName(activity,
                "com.dallenia.safepath.family.core.activity.checkin.CheckInActivity"));
    }

    /**
     * Loads the image at url into view, with the device type's icon (ic_detail_<type>, as the
     * device screens name it) while it loads and when it cannot be had.
     */
    public static void Z0(b.g.a.j requestManager, com.dallenia.safepath.family.core.data.model.DeviceType type, String url, android.widget.ImageView view) {
        Context context = view.getContext();
        String typeName = type == null || type == com.dallenia.safepath.family.core.data.model.DeviceType.ProfileDevice
                ? "other_device" : type.toString().toLowerCase();
        int icon = context.getResources().getIdentifier("ic_detail_" + typeName, "drawable", context.getPackageName());
        b.g.a.i<android.graphics.drawable.Drawable> request = requestManager.u(url);
        if (icon != 0) {
            request = request.J_2(new b.g.a.s.g().v(icon).i(icon));
        }
        request.O(view);
    }

    /** Whether a location is too coarse to decide a safe zone crossing (worse than 50 m, as the trackers take it). */
    public static boolean F0(android.location.Location location) {
        return !app.location.LocationUtils.isAccurateEnough(location, 50);
    }

    /** The IN event of the first safe zone that holds the location, or null when none does. */
    public static com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent i(android.location.Location location, java.util.List<com.dallenia.safepath.family.core.data.model.SafeZone> zones) {
        if (location == null || zones == null) {
            return null;
        }
        for (com.dallenia.safepath.family.core.data.model.SafeZone zone : zones) {
            if (w0(location, zone)) {
                return E(com.dallenia.safepath.family.core.data.model.SafeZoneEventType.IN, location, zone);
            }
        }
        return null;
    }

    /** Whether the location lies outside the safe zone: farther than its radius from its centre. */
    public static boolean x0(android.location.Location location, com.dallenia.safepath.family.core.data.model.SafeZone zone) {
        android.location.Location centre = zone.getLocation();
        return centre != null && location.distanceTo(centre) > zone.getRadius();
    }

    /** A new event of the given type for the safe zone at the location, as the geofence receiver makes them. */
    public static com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent E(com.dallenia.safepath.family.core.data.model.SafeZoneEventType type, android.location.Location location, com.dallenia.safepath.family.core.data.model.SafeZone zone) {
        com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent event = new com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent();
        event.setId(java.util.UUID.randomUUID().toString());
        event.setLocation(location);
        event.setSafeZoneId(zone.getId());
        event.setSafeZoneName(zone.getName());
        event.setEvent(type);
        event.setDate(new Date(location.getTime()));
        event.setOrigin(com.dallenia.safepath.family.core.data.model.SafeZoneEventOrigin.API);
        return event;
    }

    /** Whether the event is out of sequence after the last sent one (a repeat, or older). */
    public static boolean L0(com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent event) {
        return !app.events.SafeZoneEventQueue.isValidSequence(app.events.SafeZoneEventQueue.getLastSentEvent(), event);
    }

    /** Whether the event's location contradicts its transition: an IN outside the zone, an OUT inside it. */
    public static boolean v0(com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent event, com.dallenia.safepath.family.core.data.model.SafeZone zone) {
        android.location.Location location = event.getLocation();
        if (location == null) {
            return true;
        }
        return event.getEvent() == com.dallenia.safepath.family.core.data.model.SafeZoneEventType.IN ? x0(location, zone) : w0(location, zone);
    }

    /** Whether the event may follow the last sent one. */
    public static boolean J1(com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent event, com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent lastSent) {
        return app.events.SafeZoneEventQueue.isValidSequence(lastSent, event);
    }

    /**
     * Whether the sign-in or sign-up name is complete enough to go on, without messages: with a
     * phone input, a possible phone number; else a well-formed email address.
     */
    public static boolean M0(String username, PhoneNumberInput phoneInput) {
        if (phoneInput != null) {
            return I1(null, phoneInput, false, false);
        }
        return username != null && android.util.Patterns.EMAIL_ADDRESS.matcher(username.trim()).matches();
    }

    /** The device owner's own contact data (read off the main thread), delivered on the screens' thread. */
    public static io.reactivex.Single<app.ui.util.ContactInfo> r0(Activity activity, app.ui.util.DispatcherProvider dispatchers, app.core.PermissionChecker permissions) {
        return io.reactivex.Single.fromCallable(new app.ui.util.ContactsLoader(activity, permissions))
                .subscribeOn(dispatchers.defaultDispatcher())
                .observeOn(dispatchers.ioDispatcher());
    }
}
