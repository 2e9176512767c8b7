/*
 * Shows a device code fetched from the server and refreshes it in a cycle. RequestCodeTask blocks
 * a background thread until the passcode callback answers and puts the code on screen. On success
 * it starts a countdown of about a minute, and when the countdown ends a new code is requested.
 * Each tick updates the remaining time and raises a single modal alert when no internet is
 * available. The toolbar cancel button simply closes the screen.
 */
package com.telleria.circlehome.ui.ob.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.net.CircleMediator;
import com.tornevan.common.net.NetworkUtils2;
import com.valsaro.familycontrols.R;

import lib.common.async.task.PreSaveTask;
import lib.common.async.task.TaskChain;
import lib.common.async.task.SyncCommand;
import java.lang.ref.WeakReference;

@SuppressLint("StaticFieldLeak")
public class ShowCodeActivity extends OnboardingBaseActivity {

    private TextView codeText;
    private TextView timerText;
    /**
     * Prevents stacked alerts: it is set when the no-internet alert appears and cleared only when
     * the user dismisses that alert.
     */
    private boolean internetAlertShown;

    private class RequestCodeTask extends SyncCommand<Boolean> {

        /**
         * A weak reference keeps the background task from holding the context alive.
         */
        private WeakReference<Context> contextRef;

        public RequestCodeTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Context context = contextRef.get();
            CircleMediator.requestPasscode(context, new CircleMediator.ResultListener() {
                @Override
                public void onResult(String result) {
                    requestSucceeded = true;
                    requestDone = true;
                    // The text view is updated through runOnUiThread, so it changes on the main
                    // thread whichever thread delivers the result.
                    runOnUiThread(() -> codeText.setText(result));
                }

                @Override
                public void onError(String error) {
                    requestDone = true;
                    requestSucceeded = false;
                }
            });
            // Blocks until one of the callbacks marks the request done, so the returned flag
            // reflects the real outcome.
            blockUntilCompletion();
            return requestSucceeded;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // After a failure no timer is started, so no new code is requested automatically.
            if (!success) {
                return;
            }
            // 61 seconds with one-second ticks; for example, 60998 ms left is shown as 60, and the
            // count then goes down one second at a time.
            CountDownTimer timer = new CountDownTimer(61000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long timeleft = millisUntilFinished / 1000;
                    setTimeText(timeleft);
                    Context context = getApplicationContext();
                    // Connectivity is checked on every tick, but the alert appears only once until
                    // it is dismissed, even if the network stays down.
                    if (!NetworkUtils2.internetAvailable(context)) {
                        if (!internetAlertShown) {
                            internetAlertShown = true;
                            DialogUtils.showModalAlert(ShowCodeActivity.this, R.string.msg_error,
                                    R.string.kidcode_error, R.string.ok, R.string.empty, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    internetAlertShown = false;
                                }
                            }, null);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Each expiry starts a new request task, and a successful task starts a new
                    // timer, so the cycle repeats as long as requests succeed.
                    startRequestCodeTask();
                }
            };
            timer.start();
        }
    }

    private void startRequestCodeTask() {
        // Shows 0 seconds while the new code is being requested.
        setTimeText(0);
        RequestCodeTask task = new RequestCodeTask(getApplicationContext());
        // The request task runs after PreSaveTask in a chain executed against this activity.
        TaskChain chain = new PreSaveTask();
        chain.add(task);
        chain.execute(this);
    }

    private void setTimeText(long timeleft){
        timerText.setText(UiHelper.getReplacedString(getApplicationContext(), R.string.newcode_timer, R.string.textreplace_time, String.valueOf(timeleft)));
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_userob_showcode;
    }

    @Override
    protected void initViews() {
        setToolbar(new ToolbarBuilder()
            .setTitle(R.string.devicecode)
            .setDoneStr(R.string.cancel)
        );
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The back arrow is hidden, which leaves the cancel button as the toolbar's way out.
        backButton.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.internetAlertShown = false;
        codeText = (TextView) findViewById(R.id.txtCode);
        timerText = (TextView) findViewById(R.id.txtCodeTime);
        // A fresh code request starts whenever the activity is created.
        startRequestCodeTask();
    }

}
