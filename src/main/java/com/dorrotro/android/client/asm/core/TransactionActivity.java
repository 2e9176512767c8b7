/*
 * Shows a transaction for the user to confirm, as either a PNG image or UTF-8 text, both carried
 * Base64-encoded in the launching intent, and reports the user's choice back through
 * ActivityStarter on that same intent. onCreate branches on the ActivityStarter state, so a
 * recreated activity either just re-registers (Started) or closes itself (Completed). Confirm
 * reports SUCCESS, the optional change-amount control reports UPDATE, and back or losing the
 * foreground reports CANCELED; each of these paths then finishes the activity.
 */
package com.dorrotro.android.client.asm.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.android.asmsdk.R;
import app.config.ActivityStarter;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.ShowWhenLocked;

public class TransactionActivity extends Activity implements View.OnClickListener {

    private static final String logTag = TransactionActivity.class.getSimpleName();

    /**
     * Set once the window is attached; onPause only treats a pause as the user leaving after this
     * point.
     */
    private boolean attachedToWindow = false;

    /**
     * Intent extra keys. onCreate reads TRANSACTION and TRANSACTION_TYPE through string literals,
     * so changing these constants alone would not change which extras are read.
     */
    public final static String TRANSACTION = "TRANSACTION";
    public final static String TRANSACTION_TYPE = "TRANSACTION_TYPE";
    public final static String IS_BUTTON_PRESENT = "IS_BUTTON_PRESENT";
    public final static String BUTTON_TEXT = "BUTTON_TEXT";
    /**
     * Boolean extra; when true, ShowWhenLocked is enabled for this activity before the layout is
     * set.
     */
    public final static String KEY_SHOW_WHEN_LOCKED = "KEY_SHOW_WHEN_LOCKED";

    public void onBackPressed() {
        Logger.i(logTag, "BACK button is pressed");
        ActivityStarter.setResult(getIntent(), Outcome.CANCELED);
        finish();
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    @Override
    protected void onPause() {
        Logger.i(logTag, "onPause called");
        super.onPause();
        // A pause that is not already part of finishing, such as another window taking the
        // foreground, ends the confirmation as canceled instead of leaving it pending.
        if (!isFinishing() && attachedToWindow) {
            ActivityStarter.setResult(getIntent(), Outcome.CANCELED);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(logTag, "onCreate");
        String transaction_text = "";
        String transaction_type = "";

        Intent it = getIntent();
        boolean showWhenLocked = it.getBooleanExtra(KEY_SHOW_WHEN_LOCKED, false);
        if (showWhenLocked) {
            ShowWhenLocked.enable(this);
        }

        setContentView(R.layout.nnl_asmsdk_core_conf_transaction);

        Intent intent = getIntent();
        // Only the New branch reads extras and builds the screen; Started only re-attaches this
        // instance, and Completed closes an activity recreated after its result was already set.
        switch (ActivityStarter.getState(intent)) {
            case New:
                ActivityStarter.setActivity(this, intent);

                Intent mainIntent = getIntent();
                transaction_type = mainIntent.getStringExtra("TRANSACTION_TYPE");
                byte[] decoded = new byte[0];

                if (transaction_type != null && transaction_type.equals("image/png")) {
                    transaction_text = mainIntent.getStringExtra("TRANSACTION");
                    // Decoding uses the URL-safe alphabet ('-' and '_' in place of '+' and '/')
                    // with no '=' padding and no line breaks, so the payload must be encoded the
                    // same way.
                    decoded = Base64.decode(transaction_text, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);

                    // An empty image payload stops setup here, so no content is shown and no
                    // button listeners are attached.
                    if (decoded.length == 0) {
                        Logger.e(logTag, "Nothing to display");
                        return;
                    }
                } else {
                    transaction_text = mainIntent.getStringExtra("TRANSACTION");
                }

                ImageView transaction_content = (ImageView) this.findViewById(R.id.transaction_content);

                TextView transaction_text_view = (TextView) this.findViewById(R.id.transaction_text);

                if (transaction_type != null && transaction_type.equals("image/png")) {
                    // The bytes go to BitmapFactory as they are; if they are not a decodable
                    // image, decodeByteArray returns null and the view stays empty.
                    transaction_content.setImageBitmap(BitmapFactory.decodeByteArray(decoded, 0, decoded.length));
                    transaction_content.setVisibility(View.VISIBLE);
                    transaction_text_view.setVisibility(View.INVISIBLE);
                } else {
                    // Any type other than image/png, including a missing type, is treated as
                    // Base64 text and decoded as UTF-8.
                    byte[] transaction_byte = Base64.decode(transaction_text, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                    transaction_text = new String(transaction_byte, Charsets.utf8Charset);

                    transaction_text_view.setText(transaction_text);
                    transaction_text_view.setVisibility(View.VISIBLE);

                    transaction_content.setVisibility(View.INVISIBLE);
                }

                final TextView changeTransactionAmountBtn = (TextView) findViewById(R.id.tv_change_amount);

                final boolean isButtonPresent = mainIntent.getBooleanExtra(IS_BUTTON_PRESENT, false);
                // The change-amount control is shown whenever the flag is set, but it only reacts
                // to taps when a non-empty BUTTON_TEXT is also supplied.
                changeTransactionAmountBtn.setVisibility(isButtonPresent? View.VISIBLE:View.INVISIBLE);

                if (isButtonPresent) {
                    String changeTransactionButtonText = mainIntent.getStringExtra(BUTTON_TEXT);
                    Logger.d(logTag, "Set \"Change Transaction Amount\" button text: "
                            + changeTransactionButtonText);
                    if ((changeTransactionButtonText != null) && (changeTransactionButtonText.length() > 0)) {
                        changeTransactionAmountBtn.setText(changeTransactionButtonText);
                        changeTransactionAmountBtn.setOnClickListener(this);
                    }
                }

                final Button okayButton = (Button) findViewById(R.id.id_confirm_btn);
                okayButton.setOnClickListener(this);

                break;
            case Started:
                ActivityStarter.setActivity(this, intent);
                break;
            case Completed:
                Logger.e(logTag, "Activity had been recreated in Completed state and will be finished.");
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        // A result is only set while the state is Started; in Completed the click just finishes
        // without a new result, and New raises an exception.
        if (ActivityStarter.getState(getIntent()) == ActivityStarter.StarterState.Started) {
            if(view.getId() == R.id.tv_change_amount){
                ActivityStarter.setResult(getIntent(), Outcome.UPDATE);
            }
            else if(view.getId() == R.id.id_confirm_btn){
                ActivityStarter.setResult(getIntent(), Outcome.SUCCESS);
            }

        } else if (ActivityStarter.getState(getIntent()) == ActivityStarter.StarterState.New) {
            throw new IllegalStateException("Illegal AsctivityStarter state, should call AsctivityStarter.setActivity first");
        }
        // Reached for both buttons, so any accepted click closes the activity after its outcome is
        // recorded.
        finish();
    }
}
