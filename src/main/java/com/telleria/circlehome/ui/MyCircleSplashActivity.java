/*
 * Entry screen for managing admin roles. As soon as it is created it stores "true" under
 * "viewedMyCircleSplash" in PreferenceStore, then picks the next screen from the cached overall
 * status: the admins list when consent has been agreed, otherwise the consent screen. The manage
 * button starts whichever class was chosen. The choice is made once in onCreate, so a status
 * change while this screen stays open is not reflected until it is recreated.
 */
package com.telleria.circlehome.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.telleria.circlehome.model.CacheMediator;
import app.storage.PreferenceStore;
import com.telleria.circlehome.utils.AppLog;
import com.valsaro.familycontrols.R;

public class MyCircleSplashActivity extends BaseActivity2 {
  private static final String TAG = MyCircleSplashActivity.class.getCanonicalName();
  private Button manageButton;
  private Class nextActivity;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_mycirclesplash;
  }

  @Override
  protected void setupToolbar() {
    UiHelper.setBarColors(getApplicationContext(), R.color.mycircle_red,
            com.dorrotro.android.asmsdk.R.color.white);
    setToolbarColor(R.color.mycircle_red);
    leftButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppLog.info(TAG, "onCreate");
    manageButton = (Button)findViewById(R.id.btnManageMyCircle);
    PreferenceStore ps = PreferenceStore.getInstance(getApplicationContext());
    // Written on creation, before any tap, so the splash counts as viewed even if the user backs
    // out at once.
    ps.putString("viewedMyCircleSplash", "true");

    // check coppa agreed
    boolean coppaAgreed = CacheMediator.getInstance().getCachedOverallStatus().isCoppaAgreed();
    // Consent gates the admins list: without it, the manage button leads to the consent screen
    // instead.
    if (coppaAgreed) {
      nextActivity = MyCircleAdminsActivity.class;
    } else {
      nextActivity = MyCircleCoppaActivity.class;
    }

    manageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppLog.info(TAG, "mBtnManage onClick");
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), nextActivity);
        startActivity(intent);
      }
    });

  }

  @Override
  protected void onResume() {
    super.onResume();
    AppLog.info(TAG, "onResume");
    UiHelper.setStatusBarColor(this, ContextCompat.getColor(getApplicationContext(),R.color.statusbarmycircle_red));
  }
}
