/*
 * A screen for entering a six-character device code, with a cooldown after repeated failures.
 * onCreate attaches two filters and a text watcher, and the watcher sends the code to CodeVerifier
 * through a TaskRunner once six characters are present. Each failure reported by the verifier is
 * counted in PreferenceStore. The third failure resets the counter and records a timestamp, and
 * isCooldownOver and showCooldownMessage measure the ten-minute wait from that timestamp. The
 * count and the timestamp are stored as strings under kidCodeAttempts and kidCodeFailTime, so both
 * the count and the wait carry over when the screen is reopened.
 */
package com.telleria.circlehome.ui.devices;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import lib.common.async.task.ResultListener;
import com.telleria.circlehome.logic.tasks.CodeVerifier;
import app.storage.PreferenceStore;
import com.telleria.circlehome.ui.BaseActivity2;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.TextWatcherAdapter;
import com.tornevan.core.tasks.TaskRunner;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

public class GoAddDevicesCodeActivity extends BaseActivity2 {

    private static final String logTag = GoAddDevicesCodeActivity.class.getCanonicalName();

    TextView instructionsText;
    TextView failText;
    EditText codeEdit;
    /**
     * Read from the launching intent, false when the extra is absent, and passed on to
     * CodeVerifier unchanged.
     */
    boolean addProfileFlag;
    /**
     * The layout's original failure text is captured before showCooldownMessage can replace it, so
     * onFailure can restore it.
     */
    CharSequence failDefaultText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        addProfileFlag = getIntent().getBooleanExtra("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", false);

        instructionsText = (TextView)findViewById(R.id.txtGoCodeInstructions);
        instructionsText.setText(UiHelper.getText(getApplicationContext(), R.string.code_instructions));

        failText = (TextView)findViewById(R.id.txtCodeFail);
        failDefaultText = failText.getText();
        codeEdit = (EditText)findViewById(R.id.etGoCode);
        
        // If a cooldown is still running, the screen opens already showing the remaining minutes.
        if (!isCooldownOver()) {
            showCooldownMessage();
        }
        
        // rejects any input containing characters other than letters or digits
        InputFilter digitOnly = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        // Returning an empty string drops the whole inserted chunk, so pasting
                        // text that contains one bad character inserts nothing. Returning null
                        // accepts the input unchanged.
                        return "";
                    }
                }
                return null;
            }
        };
        InputFilter sixChar = new InputFilter.LengthFilter(6);
        // The character filter runs before the six-character length limit.
        codeEdit.setFilters(new InputFilter[] { digitOnly, sixChar });
        codeEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only submits when exactly six characters are present. During a cooldown, the
                // code is not sent and the timer message is refreshed instead.
                if (s.length() == 6) {
                    if (isCooldownOver()) {
                        submitCode(s.toString());
                        failText.setVisibility(View.GONE);
                        codeEdit.setBackgroundResource(R.drawable.edittext_background);
                    } else {
                        showCooldownMessage();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goadddevices_code;
    }

    private void submitCode(String code) {
        final Context context = getApplicationContext();

        // onSuccess only logs. onFailure posts its work to the UI thread, because it updates views
        // and then records the failed attempt.
        CodeVerifier verifier = new CodeVerifier(context, this, new ResultListener() {
            @Override
            public void onSuccess(String message) {
                Logger2.info(logTag, "Success: " + message);
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        failText.setText(failDefaultText);
                        failText.setVisibility(View.VISIBLE);
                        codeEdit.setBackgroundResource(R.drawable.edittext_background_red);
                        recordFailedAttempt();
                    }
                });
            }
        }
        , code, addProfileFlag);
        TaskRunner runner = new TaskRunner();
        runner.setTask(verifier);
        runner.start(this);
    }
    
    /**
     * Counts failures in a stored string. For example, stored "2" becomes 3, which resets the
     * counter to "0", stamps the current time and starts the cooldown. Stored "1" just becomes
     * "2".
     */
    private void recordFailedAttempt() {
        Context context = getApplicationContext();

        String attemptsStr = PreferenceStore.getInstance(context).get("kidCodeAttempts");
        int failCount = 0;
        if (Validation.isNotEmpty(attemptsStr)) {
            failCount = Integer.parseInt(attemptsStr);
        }
        failCount += 1;
        
        if (failCount == 3) {
            PreferenceStore.getInstance(context).set("kidCodeAttempts", "0");
            PreferenceStore.getInstance(context).set("kidCodeFailTime", String.valueOf(System.currentTimeMillis()));
            showCooldownMessage();
        } else {
            PreferenceStore.getInstance(context).set("kidCodeAttempts", String.valueOf(failCount));
        }
    }
    
    private boolean isCooldownOver() {
        Logger2.debug(logTag, "Time since last code fail: " + timeSinceLastFail() / 1000);
        // The cooldown lasts 10 * 60 * 1000 = 600000 ms. With no stored fail time, lastFailTime is
        // 0, so the elapsed time is the full current epoch time and the cooldown counts as over.
        return timeSinceLastFail() >= 10 * 60 * 1000;
    }
    
    private long timeSinceLastFail() {
        Context context = getApplicationContext();

        String lastFailStr = PreferenceStore.getInstance(context).get("kidCodeFailTime");
        long lastFailTime = 0;
        if (Validation.isNotEmpty(lastFailStr)) {
            lastFailTime = Long.parseLong(lastFailStr);
        }
        
        return System.currentTimeMillis() - lastFailTime;
    }
    
    private void showCooldownMessage() {
        // Shows whole minutes left, rounded up. For example, 150000 ms since the failure gives
        // 150000 / 60000 = 2, so "8" is shown.
        String timeLeft = String.valueOf(10 - (int)timeSinceLastFail() / 60000);
        failText.setVisibility(View.VISIBLE);
        failText.setText(UiHelper.formatText(getApplicationContext(), R.string.entercode_timer, R.string.textreplace_time, timeLeft));
        codeEdit.setBackgroundResource(R.drawable.edittext_background_red);
    }
    
    @Override
    protected void setupHeader() {
        // Only the Cancel action is active. It finishes this screen, and the back button is
        // hidden.
        setActionBar(new ActionBarBuilder().setTitle(R.string.entercode).setNegativeText(R.string.cancel));
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backButton.setVisibility(View.GONE);
    }
    
}
