/*
 * Lets the user edit the current device's display name and store it on the editable DeviceInfo
 * instance. onCreate fills the field and wires the keyboard Done action and the Done button to
 * handleDone. It also builds a text watcher, which onResume attaches after reloading the saved
 * name. Any non-empty edit marks the screen dirty and enables Done, and pressing back while dirty
 * opens a confirmation screen whose result, handled in onActivityResult, either saves through
 * handleDone or finishes with RESULT_CANCELED. Saving validates the trimmed name first and shows a
 * toast instead when validation fails.
 */
package com.telleria.circlehome.ui.devices.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import effects.common.view.animation.AnimationUtils2;

public class RenameDeviceActivity extends BaseToolbarActivity {
    private static final String TAG = RenameDeviceActivity.class.getCanonicalName();
    /**
     * True once the field holds non-empty text after onResume; it drives both the Done button
     * state and the back-press confirmation.
     */
    private boolean dirtyFlag;
    private Button mDoneButton;
    private EditText rename_et;
    private TextWatcher textWatcher;

    public boolean getDirtyFlag() {
        return dirtyFlag;
    }

    @Override
    protected void initViews() {
        setToolbar(new ToolbarBuilder()
                .setTitle(R.string.renamedevice));

        backButton.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Trims before validating, so a name of only spaces is checked as an empty string; only an OK
     * result reaches saveChanges, which ends the screen.
     */
    private void handleDone() {
        Editable name = rename_et.getText();
        String nameStr = name.toString().trim();

        final Validation.Error validName = Validation.isValidName(nameStr);
        if (validName != Validation.Error.OK) {
            showError(validName);
            return;
        }
        saveChanges(nameStr);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        Logger2.d(TAG, "onActivityResult: reqCode: " + reqCode + " resultCode " + resultCode);
        // Receives the result of the cancel-changes confirmation started in onBackPressed:
        // RESULT_OK saves the current text as if Done were pressed, RESULT_CANCELED discards the
        // edit and leaves, and any other code keeps the screen open.
        switch (resultCode) {
            case Activity.RESULT_OK:
                handleDone();
                break;
            case Activity.RESULT_CANCELED:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            default:
        }
    }

    private void saveChanges(String name) {
        DeviceInfo current = DeviceInfo.getEditableInstance(getApplicationContext());
        current.setDisplayName(name);
        // Replaces the RESULT_CANCELED set in onCreate, so the caller learns that a new name was
        // stored.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void showError(final Validation.Error errorType) {
        // TOO_LONG gets its own message; every other non-OK error falls back to the generic
        // invalid-name toast.
        Toast.makeText(this, errorType == Validation.Error.TOO_LONG ? R.string.toast_nametoolong : R.string.toast_entervaliddevicename, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        if (getDirtyFlag()) {
            // 44 is the request code sent along with the status bar color; onActivityResult does
            // not check it and acts on the result code alone.
            startConfirmCancelChangesForResult(44, AnimationUtils2.getStatusBarColor(this));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default result, so leaving by back without saving reports a cancel.
        setResult(Activity.RESULT_CANCELED);
        Context context = getApplicationContext();
        rename_et = findViewById(R.id.etRenameDevice);
        rename_et.setOnEditorActionListener((textView, actionId, event) -> {
            String candidate = rename_et.getText().toString().trim();
            // Validation runs for every editor action, not only Done; on failure, returning false
            // leaves the action to the default handling.
            final Validation.Error validName = Validation.isValidName(candidate);
            if (validName != Validation.Error.OK) {
                showError(validName);
                return false;
            }
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.hideSoftInputFromWindow(rename_et.getWindowToken(), 0);
                rename_et.requestLayout();
                handleDone();
                return true;
            }
            return false;
        });
        final DeviceInfo current = DeviceInfo.getEditableInstance(context);
        rename_et.setText(current.getDisplayName());

        mDoneButton = findViewById(R.id.btnRenameDevice);
        // Starts disabled; only the watcher that onResume attaches can enable it, once the user
        // changes the text.
        mDoneButton.setEnabled(false);
        mDoneButton.setOnClickListener(view -> {
            Logger2.d(TAG, "mTxtDone onClick");
            handleDone();
        });
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field resets the flag, so an empty field disables Done and back
                // exits without asking.
                setDirtyFlag(s.length() != 0);
            }
        };

    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_renamedevice;
    }

    @Override
    protected void onResume() {
        Logger2.d(TAG, "onResume");
        super.onResume();
        Context context = getApplicationContext();
        DeviceInfo current = DeviceInfo.getEditableInstance(context);
        if (current != null) {
            Logger2.d(TAG, "onResume device " + current.getDisplayName() + ", " + current.toString());
        } else {
            Logger2.d(TAG, "onResume device null");
        }
        // Detach the watcher so restoring the saved name does not mark the screen dirty
        rename_et.removeTextChangedListener(textWatcher);
        rename_et.setText(current.getDisplayName());
        // Places the cursor after the last character of the restored name.
        rename_et.setSelection(rename_et.getText().length());
        rename_et.addTextChangedListener(textWatcher);
    }

    public void setDirtyFlag(boolean isDirty) {
        // Relies on mDoneButton, which onCreate assigns, so this must not run before onCreate.
        mDoneButton.setEnabled(isDirty);
        this.dirtyFlag = isDirty;
    }
}
