/*
 * Removes spaces from the activity's phone field after each edit.
 */
package app.nal.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.valsaro.nalactivitysdk.NALActivity;

public class NoSpaceTextWatcher implements TextWatcher {
  public NoSpaceTextWatcher(NALActivity activity){
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Writing the stripped text back fires this watcher again, but that pass finds no space and
    // stops. For example, "12 34" becomes "1234" and the cursor moves to index 4; a selection
    // error is only logged.
    if (s.toString().contains(" ")) {
      this.activity.phoneInput.setText(s.toString().replaceAll(" ", ""));
      // Set cursor to end of the text
      try{
        this.activity.phoneInput.setSelection(this.activity.phoneInput.getText().length());
      }catch(Exception e) {
        timber.log.Timber.e(e.getMessage());
      }

    }

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  public final NALActivity activity;
}
