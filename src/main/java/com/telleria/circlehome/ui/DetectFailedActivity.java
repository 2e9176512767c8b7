/*
 * Shows a detection-failure message with two choices and reports the choice to the caller as an
 * activity result. "Try again" finishes with RESULT_OK, and "pair new circle" finishes with
 * RESULT_CANCELED. The title can be replaced through an int extra holding a string resource id.
 * Pressing back leaves the app for the home screen.
 */
package com.telleria.circlehome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

public class DetectFailedActivity extends LockableActivity {
    private static final String logTag = DetectFailedActivity.class.getCanonicalName();

    private TextView txtDetectFailed;
    private TextView txtTryAgain;
    private TextView txtPairNewCircle;

    @Override
    protected boolean disableLockInThisActivity() {
        return true;
    }


    @Override
    public void onBackPressed() {
        // No result is set before finish, so a caller waiting on a result gets RESULT_CANCELED,
        // the same as the pair-new-circle choice.
        this.finish();
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is set on this intent to launch the launcher's home screen, which moves the
        // user out of the app.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(logTag, "onCreate");
        needFinishGlobal = false;
        setContentView(R.layout.activity_detectfailed);
        txtDetectFailed = (TextView)findViewById(R.id.txtDetectFailed);
        txtTryAgain = (TextView)findViewById(R.id.txtTryAgain);
        txtPairNewCircle = (TextView)findViewById(R.id.txtPairNewCircle);


        // The extra holds a string resource id. When it is missing, the default detection-failed
        // text is used.
        int titleId = R.string.detectfailed;
        if (getIntent().hasExtra("com.telleria.circlehome.EXTRA_TITLE")) {
            titleId = getIntent().getIntExtra("com.telleria.circlehome.EXTRA_TITLE", R.string.detectfailed);
        }
        txtDetectFailed.setText(titleId);

        txtTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        txtPairNewCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

    }
}
