/*
 * Confirms and sends a request to raise one cached profile from the standard role to
 * administrator. onCreate reads a profile ID, a pid and a request string from the launching intent
 * and looks the profile up in CacheMediator. When the profile exists and the request is non-null,
 * it shows an Allow/Deny dialog naming the profile. Allow builds an AdminRequestTask and hands it
 * to a progress fragment while the dialog's buttons are made unclickable; Deny dismisses and
 * finishes. The task's onPostExecute then shows an error on failure, or a success message whose OK
 * button finishes the activity.
 */
package com.telleria.circlehome.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.widget.Button;

import com.telleria.circlehome.logic.FilterTaskBase;
import com.telleria.circlehome.logic.UpdateRoleTask;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.utils.AppLog;
import com.valsaro.pr.androidcommon.string.StringUtils;
import com.valsaro.familycontrols.R;

/** For MyCircle promotion from standard to administrator (but not the reverse) */
@SuppressLint("StaticFieldLeak")
public class MyCircleAdminRequestActivity extends AppActivity {
  private static final String TAG = MyCircleAdminRequestActivity.class.getCanonicalName();

  /**
   * Holds the task built in sendRequest; each Allow tap replaces it with a new one.
   */
  private FilterTaskBase requestTask;
  protected FragmentManager fragmentManager;
  private ProgressFragment progressFragment;
  protected CircleProfile profile;
  protected String profileId;
  /**
   * Only ever tested against null: when the extra is missing, checkAndShowRequest and
   * showSuccessAlert log a warning and show nothing.
   */
  protected String request;
  protected String pid;
  protected String profileName;

  /** Sends the role change and reports the result. */
  private class AdminRequestTask extends UpdateRoleTask {

    AdminRequestTask(Context context, String callerpid, String newrole, String oldrole) {
      super(context, callerpid, newrole, oldrole);
    }

    @Override
    protected void onPostExecute(Void result) {
      // success is read only after super.onPostExecute has run, and exactly one of the error
      // dialog or the success message is shown.
      super.onPostExecute(result);
      AppLog.info(TAG, "onPostExecute success?=" + success);
      if (!success) {
        UiHelper.showError((Activity)(MyCircleAdminRequestActivity.this), R.string.profileupdateerror_msg);
      } else {
        showSuccessAlert();
      }
    }
  }

  private void setButtonsClickable(boolean clickable) {
    final Button btnAllow;
    final Button btnDeny;
    // Does nothing while alertDialog is null, so showProgress can be called even when no dialog is
    // attached.
    if (alertDialog != null) {
      btnAllow = alertDialog.a(DialogInterface.BUTTON_POSITIVE);
      btnDeny = alertDialog.a(DialogInterface.BUTTON_NEGATIVE);
      btnAllow.setClickable(clickable);
      btnDeny.setClickable(clickable);
    }
  }

  /** Progress indicator. Disables the dialog buttons while the task runs. */
  private void showProgress(FilterTaskBase task) {
    // The returned fragment is stored and passed back in on the next call, together with that
    // call's new task.
    progressFragment = UiHelper.replaceProgressFragment(fragmentManager, progressFragment, task);

    setButtonsClickable(false);
  }

  private void sendRequest(String profilePid) {
    Context applicationContext = getApplicationContext();

    // The old role is fixed at standard and the new one at administrator, so this screen never
    // demotes a profile.
    requestTask = new AdminRequestTask(applicationContext, profilePid,
        "administrator", "standard");
    showProgress(requestTask);
  }

  private void showSuccessAlert() {
    if (request == null) {
      AppLog.warn(TAG, "showAlertForRequest request null");
    } else {
      // The placeholder read from textreplace_name inside the success text is replaced by the
      // profile's name before display.
      UiHelper.showMessage(this, null,
          getString(R.string.mycirclerequestadminsuccess_msg)
              .replace(getString(R.string.textreplace_name), profileName),
          R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              AppLog.info(TAG, "onClick");
              dialog.dismiss();
              finish();
            }
          });
    }
  }

  private void showConfirmDialog() {
    final String nameText = getString(R.string.textreplace_name);
    UiHelper.showConfirm(MyCircleAdminRequestActivity.this,
              R.string.mycirclerequestadmin_title,
              getString(R.string.mycirclerequestadmin_msg).replace(nameText, profileName),
              R.string.allow, R.string.deny,
              new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                  // Uses the pid read in onCreate, which is the empty string when the extra was
                  // absent.
                  sendRequest(pid);
              }
            }, new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
              }
            }
    );
  }

  private void checkAndShowRequest() {
    if (request == null) {
      AppLog.warn(TAG, "showAlertForRequest request null");
    } else {
      showConfirmDialog();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mycirclerequest);
    CacheMediator cm = CacheMediator.getInstance();

    fragmentManager = getSupportFragmentManager();

    Intent intent = getIntent();
    profileId = intent.getStringExtra("com.telleria.circlehome.EXTRA_PROFILEID");
    // Null and empty extras both become "", so the cache lookup never receives a null ID.
    if (!StringUtils.isNotEmpty(profileId)) {
      profileId = "";
    }
    profile = cm.getCachedProfileByProfileID(profileId);
    // On a missing profile only the error is shown; pid, request and profileName stay null and no
    // confirm dialog opens.
    if (profile == null) {
      UiHelper.showError((Activity)this, R.string.profilenotfounderror_msg);
    } else {
      pid = intent.getStringExtra("com.telleria.circlehome.EXTRA_PROFILE_PID");
      if (pid == null) {
        pid = "";
      }
      AppLog.info(TAG, "onCreate mPid=" + pid);

      request = intent.getStringExtra("com.telleria.circlehome.EXTRA_MYCIRCLEREQUEST");
      profileName = profile.getName();
      checkAndShowRequest();
    }
  }

}
