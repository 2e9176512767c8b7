/*
 * Reads a Base64 string stored under the "crashOccurred" key through CircleDbHelper and turns it
 * back into a Throwable with Java object deserialization. It passes that Throwable to Firebase
 * Crashlytics with recordException and then deletes the stored key. All of this runs inside
 * onCreate, which calls finish right after, so the user is never asked anything before the report
 * is made.
 */
package com.telleria.circlehome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Base64InputStream;
import android.widget.Button;
import android.widget.ImageView;

import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.utils.Logger2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valsaro.familycontrols.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class ConfirmCrashReportActivity extends LockableActivity {
  private static final String TAG = ConfirmCrashReportActivity.class.getCanonicalName();

  private ImageView dimImage = null;
  private Button sendButton = null;
  private Button cancelButton = null;
  private Button alwaysSendButton = null;

  @Override
  protected void onActivityResult(int reqCode, int resultCode, Intent data) {
    super.onActivityResult(reqCode, resultCode, data);
    Logger2.d(TAG, "onActivityResult data=" + data + ",reqCode=" + reqCode + ",resultCode=" + resultCode);
  }

  private void disableTouch() {
    dimImage.setOnClickListener(null);
    sendButton.setOnClickListener(null);
    sendButton.setEnabled(false);
    alwaysSendButton.setOnClickListener(null);
    alwaysSendButton.setEnabled(false);
    cancelButton.setOnClickListener(null);
    cancelButton.setEnabled(false);
  }

  /**
   * A null or blank stored value returns early and leaves the key in place. A value that fails to
   * decode is deleted in the catch, so later launches do not retry it. A value that decodes is
   * deleted only after recordException has been called.
   */
  private void sendReport() {
    Logger2.d(TAG, "ConfirmCrashReportActivity sendReport");
    Throwable t = null;
    String s = CircleDbHelper.instance(getApplicationContext()).getValue("crashOccurred");
    if (s == null) {
      Logger2.d(TAG, "Skipping deserialization null b64 string");
    } else if (s.trim().isEmpty()) {
      Logger2.d(TAG, "Skipping deserialization empty b64 string");
    } else {
      // Bytes of the stored text are Base64-decoded on the fly and fed to ObjectInputStream, which
      // reads a single object. If that object is not a Throwable, the cast throws
      // ClassCastException, which the catch below treats like any other decoding failure.
      ByteArrayInputStream bis = new ByteArrayInputStream(s.getBytes());
      Base64InputStream b64is = new Base64InputStream(bis, Base64.DEFAULT);
      ObjectInputStream ois = null;
      try {
        ois = new ObjectInputStream(b64is);
        t = (Throwable) ois.readObject();
      } catch (Exception ex) {
        CircleDbHelper.instance(getApplicationContext()).deleteValue("crashOccurred");
        Logger2.w(TAG, "error decoding serializable throwable", ex);
      } finally {
        // Each stream is closed whatever the outcome. A failure while closing is only logged, so
        // it cannot discard a Throwable that has already been decoded.
        try {
          bis.close();
          b64is.close();
          if (ois != null) {
            ois.close();
          }
        } catch (IOException e) {
          Logger2.w(TAG, "sendReport IOException", e);
        } catch (Exception e) {
          Logger2.w(TAG, "sendReport Exception", e);
        }
      }
    }

    // t is still null here for a null, blank or undecodable value, so none of those cases reaches
    // Crashlytics.
    if (t == null) {
      return;
    }

    Logger2.d(TAG, "About to log exception with crashlytics");
    FirebaseCrashlytics.getInstance().recordException(t);
    Logger2.d(TAG, "FirebaseCrashlytics.getInstance().recordException(lastException);");

    Logger2.d(TAG, "Clearing crash occurred flag");
    CircleDbHelper.instance(getApplicationContext()).deleteValue("crashOccurred");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Logger2.d(TAG, "ConfirmCrashReportActivity onCreate");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_confirmcrashreport);

    boolean checkingAlwaysSend = true;
    Logger2.d(TAG, "ConfirmCrashReportActivity checkingAlwaysSend " + checkingAlwaysSend);
    // sendReport runs to completion on this thread before finish, so the activity closes only
    // after the stored crash has been handled.
    sendReport();
    finish();
  }
}
