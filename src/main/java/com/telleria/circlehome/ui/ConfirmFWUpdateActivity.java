/*
 * Shows a firmware update confirmation screen whose result is RESULT_CANCELED unless the update
 * button is tapped, in which case it becomes RESULT_OK and the screen finishes. Taps on the dimmed
 * background are absorbed without effect.
 */
package com.telleria.circlehome.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.valsaro.familycontrols.R;

import com.telleria.circlehome.utils.Logger2;
import lib.common.async.exec.ResetUtils;

public class ConfirmFWUpdateActivity extends BaseActivity2 {
  private static final String TAG = ConfirmFWUpdateActivity.class
      .getCanonicalName();

  private ImageView dimImage = null;
  private Button updateButton = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_confirmfwupdate);

    r = false;
    // Set before any view is wired, so every exit other than the update button, such as a back
    // press, reports cancellation to the caller.
    this.setResult(RESULT_CANCELED);

    dimImage = (ImageView) findViewById(R.id.imgConfirmFWUpdateDim);
    updateButton = (Button) findViewById(R.id.btnFWUpdate);

    dimImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Swallow taps on the dimmed background
      }
    });

    // Turned off because the background listener exists only to absorb taps, and a click sound
    // would suggest they did something.
    dimImage.setSoundEffectsEnabled(false);

    updateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setResult(RESULT_OK);
        finish();
      }
    });
  }

  /**
   * Replaces the base class snackbar update: this screen logs a warning and calls
   * ResetUtils.resetAll instead of showing a snackbar.
   */
  @Override
  protected void updateCBSnackbar() {
    Logger2.w(TAG, "updateCBSnackbar disabled, resetting all");
    ResetUtils.resetAll();
  }
}
