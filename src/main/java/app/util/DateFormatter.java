package app.util;

import android.location.Address;

import app.network.api.error.ErrorType;
import app.network.api.error.ErrorTypeMapper;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

/**
 * The app's static helpers that turn a failed call into the ErrorType that a RepositoryException
 * carries. The callers name each helper by what they use it for; every form reads the type the way
 * ErrorTypeMapper does (a RepositoryException keeps its type, an HTTP failure maps by status, an
 * I/O failure means no connection).
 */
public class DateFormatter {

    protected DateFormatter() {
    }

    public static ErrorType fromThrowable(Throwable throwable) {
        return ErrorTypeMapper.errorTypeOf(throwable);
    }

    public static ErrorType toErrorType(Throwable throwable) {
        return ErrorTypeMapper.errorTypeOf(throwable);
    }

    public static ErrorType errorFromThrowable(Throwable throwable) {
        return ErrorTypeMapper.errorTypeOf(throwable);
    }

    public static ErrorType getThrowableMessage(Throwable throwable) {
        return ErrorTypeMapper.errorTypeOf(throwable);
    }

    public static ErrorType getGenericErrorMessage(Throwable throwable) {
        return ErrorTypeMapper.errorTypeOf(throwable);
    }

    public static ErrorType toErrorMessage(Throwable throwable) {
        return ErrorTypeMapper.errorTypeOf(throwable);
    }

    public static ErrorType redirectToError(Throwable throwable) {
        return ErrorTypeMapper.errorTypeOf(throwable);
    }

    /** The failure as a RepositoryException of its error type. */
    public static RepositoryException wrapThrowable(Throwable throwable) {
        return new RepositoryException(ErrorTypeMapper.errorTypeOf(throwable));
    }

    public static ErrorType errorFromResponse(Response<?> response) {
        return ErrorTypeMapper.errorTypeOf(response);
    }

    /** The ErrorType of a failed response, from its HTTP status. */
    public static ErrorType fromResponse(Response<?> response) {
        return b.l.e.x.h.l0(response);
    }

    public static ErrorType getErrorMessage(Response<?> response) {
        return b.l.e.x.h.l0(response);
    }

    public static ErrorType getErrorType(Response<?> response) {
        return b.l.e.x.h.l0(response);
    }

    /** The error a failed response stands for, its error body read with the Retrofit's converter. */
    public static Throwable getResponseError(Response<?> response, c3.a0 retrofit) {
        return b.l.e.x.h.W0(response, retrofit);
    }

    public static Throwable fromResponseWith(Response<?> response, c3.a0 retrofit) {
        return b.l.e.x.h.W0(response, retrofit);
    }

    /** The address lines joined with ", ", or null for no address. */
    public static String formatAddress(Address address) {
        return b.l.e.x.h.o0(address);
    }

    /** A date in the medium date style. */
    public static String formatDate(android.content.Context context, java.util.Date date) {
        return b.l.e.x.h.P(context, date);
    }

    /** The time range between two dates. */
    public static String formatTimeRange(android.content.Context context, java.util.Date start, java.util.Date end) {
        return b.l.e.x.h.f0(context, start, end);
    }

    /** An hour and minute of the day in the device's time format. */
    public static String formatTime(android.content.Context context, int hour, int minute) {
        return app.ui.util.DateHelper.formatTime(context, java.time.LocalTime.of(hour, minute));
    }

    /** The time of a date in the device's time format. */
    public static String formatTime(android.content.Context context, java.util.Date date) {
        return android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideKeyboard(android.app.Activity activity) {
        b.l.e.x.h.y0(activity);
    }

    /**
     * The legal text of a string resource with the document linked in it, as HTML: the document's
     * title is the link text and its URL the target.
     */
    public static String formatLegalText(android.content.Context context, int resId,
                                         app.family.devices.LegalDocumentSource document) {
        return context.getString(resId, "<a href=\"" + document.getUrl() + "\">" + document.getTitle() + "</a>");
    }

    /** True when one of this app's accessibility services is switched on in the system settings. */
    public static boolean isAccessibilityServiceEnabled(android.content.Context context) {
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

    /**
     * The Base64 (no wrap) digest of the first signing certificate of a package, or null when it
     * has none; a null package name means this app.
     */
    @android.annotation.SuppressLint("PackageManagerGetSignatures")
    public static String getAppHash(android.content.Context context, String packageName, app.config.HashAlgorithm algorithm) {
        String name = packageName == null ? context.getPackageName() : packageName;
        try {
            android.content.pm.PackageInfo info = context.getPackageManager()
                    .getPackageInfo(name, android.content.pm.PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance(
                    algorithm == app.config.HashAlgorithm.SHA1 ? "SHA-1" : "SHA-256");
            return android.util.Base64.encodeToString(digest.digest(info.signatures[0].toByteArray()),
                    android.util.Base64.NO_WRAP);
        } catch (android.content.pm.PackageManager.NameNotFoundException | java.security.NoSuchAlgorithmException e) {
            timber.log.Timber.e(e);
            return null;
        }
    }

    /** Half the span, in degrees, that a bounds around a single point is widened to (about 110 m). */
    private static final double SINGLE_POINT_SPAN = 0.001;

    /**
     * The bounds of the builder's points. A single point gives bounds of no size, which a camera
     * cannot fit, so it is widened by SINGLE_POINT_SPAN on each side first.
     */
    public static app.map.api.LatLngBounds2 buildBounds(app.map.api.LatLngBoundsBuilder builder, app.map.api.MapFactory mapFactory) {
        java.util.List<app.map.api.LatLng2> points = builder.getLatLngs();
        if (points.size() == 1) {
            app.map.api.LatLng2 point = points.get(0);
            builder.include(mapFactory.newLatLng(point.getLatitude() + SINGLE_POINT_SPAN, point.getLongitude() + SINGLE_POINT_SPAN));
            builder.include(mapFactory.newLatLng(point.getLatitude() - SINGLE_POINT_SPAN, point.getLongitude() - SINGLE_POINT_SPAN));
        }
        return builder.build();
    }
}
