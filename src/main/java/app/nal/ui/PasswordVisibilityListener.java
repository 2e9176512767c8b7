/*
 * Switches the password field between shown and masked text when the box changes. It keeps the
 * cursor where it was, mirrors the state onto the show-password box and logs a switch click.
 */
package app.nal.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.analytics.events.ClickEvent;
import app.auth.sim.SdkUtil;

import com.valsaro.nalactivitysdk.NALActivity;

public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
  @Override
  public void onCheckedChanged(CompoundButton view, boolean checked){
    NALActivity activity = this.activity;
    boolean currState = checked;
    // The selection end is read before the transformation method is swapped and restored
    // afterwards, since the swap can move the cursor.
    int oldSelection = this.activity.passwordInput.getSelectionEnd();
    // Checked uses HideReturnsTransformationMethod, which shows the text; unchecked uses
    // PasswordTransformationMethod, which masks it.
    activity.passwordInput.setTransformationMethod(currState ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    EditText passwordInput = activity.passwordInput;
    passwordInput.setSelection(oldSelection);
    // On a CompoundButton that already holds this state, setChecked changes nothing.
    activity.showPasswordCheckBox.setChecked(currState);


    ClickEvent event = SdkUtil.newSwitchClickEvent("check_box", "ShowPassword", "page", checked, "NAL");
    event.sourceScreen = PasswordVisibilityListener.class.getName();    
    event.dispatch();
  }

  public PasswordVisibilityListener(NALActivity activity) {
    this.activity = activity;
  }

  public final NALActivity activity;
}
