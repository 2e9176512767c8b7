/*
 * Shows the consent screen with red and white bar colors, sends the toolbar's left button to back
 * navigation, and sets the red status bar color again on every resume. The continue button is
 * looked up in onCreate and given a click listener.
 */
package com.telleria.circlehome.ui;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.valsaro.familycontrols.R;

public class MyCircleCoppaActivity extends BaseActivity2 {
  private Button continueButton;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_mycirclecoppa;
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
    continueButton = (Button)findViewById(R.id.btnContinue);
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Set in onResume rather than onCreate, so it runs each time the screen comes back to the
    // foreground.
    UiHelper.setStatusBarColor(this, ContextCompat.getColor(getApplicationContext(),R.color.statusbarmycircle_red));
  }
}
