package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import android.telephony.TelephonyManager;

import timber.log.Timber;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scoped. The constructor injects itself through Injection.instance(), so that component
 * must exist before this class is built.
 */
@Singleton
public class AndroidUtils {

  /**
   * pretty-print the current Android platform
   */
  public final static String PLATFORM = "android " + Build.VERSION.RELEASE;


  @Inject
  Context context;

  @Inject
  NetworkUtils networkUtils;

  @Inject
  public AndroidUtils() {
    Injection.instance().getComponent().inject(this);
  }

  public long getCurrentTimeMillis() {
    return System.currentTimeMillis();
  }


  /**
   * checks whether biometric hardware is present on this device and at least one fingerprint is enrolled.
   */
  public boolean isBioEnrolled() {
    // Stays false below API 23 (M), and also when the fingerprint manager throws SecurityException
    // or IllegalStateException. Those are caught, not rethrown.
    boolean isBioEnrolled = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      try {
        FingerprintManagerCompat fpm = FingerprintManagerCompat.from(context);
        // Enrollment is queried only after fpm.isHardwareDetected() returns true.
        if (fpm != null && fpm.isHardwareDetected()) {
          isBioEnrolled = fpm.hasEnrolledFingerprints();
        }
      } catch (SecurityException se) {
        Timber.e(se, "caught exception");
      } catch (IllegalStateException ise) {
        Timber.e(ise, "caught exception " + ise.getMessage());
      }
    }
    return isBioEnrolled;
  }

  /**
   * Is it possible to authenticate a user by biometric identification on this device, REGARDLESS
   * of whether at least one fingerprint is enrolled?
   */
  public boolean isBioCapable() {
    boolean isBioCapable = false;

    // Unlike isBioEnrolled, only SecurityException is caught here, so an IllegalStateException
    // reaches the caller.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      FingerprintManagerCompat fpm;
      try {
        fpm = FingerprintManagerCompat.from(context);
        if (fpm != null) {
          isBioCapable = fpm.isHardwareDetected();
        }
      } catch (SecurityException se) {
        Timber.e(se, "caught exception");
      }
    }
    return isBioCapable;
  }

  /**
   * find the operation name and line number of an element inside the stack as a String
   *
   * @param st   the elements of the current stack
   * @param elem the stack element we're going to query for
   * @return A compact string representation of the stack element inside the stack.
   */
  public String getCall(StackTraceElement[] st, int elem) {

    // get the fully qualified class name
    String className = st[elem].getClassName();

    // get the short name without the package.
    int lastDot = className.lastIndexOf('.');
    if (lastDot != -1) {
      className = className.substring(lastDot + 1);
    }
    // Locale.US keeps the line number in ASCII digits on any device locale.
    return String.format(Locale.US, "%s.%s:%d", className, st[elem].getMethodName(), st[elem].getLineNumber());
  }

  /**
   * Get a boolean telling whether the calling thread is the main thread or not.
   */
  public boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  /**
   * check a string for being not null AND not empty
   *
   * @param string the string to check
   * @return true only if string is neither null nor empty, false otherwise
   */
  public boolean isNotEmpty(String string) {
    return string != null && !string.isEmpty();
  }

  /**
   * Boolean telling whether the SIM is ready, tmo is the network carrier and mobile data is activated.
   */
  public boolean getActiveTMobileNetwork(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    boolean isWifiActive;
    int simState = telephonyManager.getSimState();
    // Returns true only when the SIM is ready, the networkUtils carrier check passes and mobile
    // data is on.
    if (simState == TelephonyManager.SIM_STATE_READY) {
      // The SIM is ready
      boolean isCarrierTMobile = networkUtils.isCarrierTMobile(context);
      if (isCarrierTMobile) {
        // The carrier is TMOBILE, but is mobile data enabled?
        int mobileDataSetting = android.provider.Settings.Global.getInt(
            context.getContentResolver(), "mobile_data", 1);
        // A missing "mobile_data" setting defaults to 1, so it counts as enabled.
        isWifiActive = (mobileDataSetting == 1);
      } else {
        // The carrier is NOT TMOBILE
        isWifiActive = false;
      }
    } else {
      // The SIM is not ready
      isWifiActive = false;
    }
    return isWifiActive;
  }

  /**
   * Boolean telling whether the app has carrier privileges (always false below API 22).
   */
  public boolean checkCarrierPrivileges(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    boolean isWifiActive;
    // hasCarrierPrivileges is only called from API 22 (LOLLIPOP_MR1) on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      isWifiActive = telephonyManager.hasCarrierPrivileges();
    } else {
      isWifiActive = false;
    }
    return isWifiActive;
  }

  /**
   * Is WiFi switched ON?
   */
  public boolean getActiveWifiNetwork(Context context) {
    // A missing WIFI_ON value defaults to -1. Any value other than 1 counts as off.
    boolean wifiOn = android.provider.Settings.Global.getInt(context.getContentResolver(),
        Settings.Global.WIFI_ON, -1) == 1;
    return wifiOn;
  }
}
