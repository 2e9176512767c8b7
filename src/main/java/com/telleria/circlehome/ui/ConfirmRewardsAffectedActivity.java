/*
 * Asks the user to confirm an action that affects a given number of rewards, using a modal alert.
 * The count and the status bar colour come from the launching intent. Continue finishes with
 * RESULT_OK and Cancel finishes with RESULT_CANCELED. The colour falls back to status_bar_color
 * and is applied in onResume.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import effects.common.view.animation.AnimationUtils2;

public class ConfirmRewardsAffectedActivity extends LockableActivity {
  private static final String TAG = ConfirmRewardsAffectedActivity.class.getCanonicalName();
  private int rewardCount = 0;
  private int statusBarColor   = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_confirmrewardsaffected);
    final Context context = getApplicationContext();

    DialogInterface.OnClickListener okClick = new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        Logger2.d(TAG,"mBtnContinue onClick");
        setResult(RESULT_OK);
        finish();
      }
    };
    DialogInterface.OnClickListener cancelClick = new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        Logger2.d(TAG,"mBtnCancel onClick");
        setResult(RESULT_CANCELED);
        finish();
      }
    };

    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    // getExtras returns null when the intent carries no extras, so callers must always supply this
    // count. If extras exist but lack this key, getInt yields 0.
    rewardCount = extras.getInt("com.telleria.circlehome.EXTRA_REWARDSAFFECTEDCOUNT");
    statusBarColor = intent.getIntExtra("com.telleria.circlehome.EXTRA_COLOR",
            ContextCompat.getColor(context, R.color.status_bar_color));

    r = false;
    String msg = getResources().getString(R.string.rewardaffectedmsg);
    String msgreplace = getResources().getString(R.string.rewardaffectedreplace);
    // Only counts above 1 take the plural noun, so 0 also reads as singular. For example, 3 gives
    // "3 rewards" and 1 gives "1 reward".
    String msgnouns = (rewardCount > 1 ? getString(R.string.rewards) : getString(R.string.reward));
    // String.replace swaps every occurrence of the placeholder text for the count and noun, not
    // just the first one.
    msg = msg.replace(msgreplace, Integer.toString(rewardCount)+" "+msgnouns);
    DialogUtils.showModalAlert(this, R.string.areyousure, msg, R.string.continue_txt, R.string.cancel, okClick,
            cancelClick);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Set on every resume, not only at creation, so the colour is applied again whenever the
    // activity returns to the foreground.
    AnimationUtils2.setStatusBarColor(this, statusBarColor);
  }
}
