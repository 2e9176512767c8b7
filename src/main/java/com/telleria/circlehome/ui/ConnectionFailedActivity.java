package com.telleria.circlehome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

/**
 * Tells the user why the start screen could not go on (airplane mode, no connection, server
 * unreachable): the title and message string ids come in EXTRA_TITLE and EXTRA_CONNECTIONSTATE.
 * Retry closes it, so the start screen below checks again when it resumes.
 */
public class ConnectionFailedActivity extends LockableActivity {
    private static final String logTag = ConnectionFailedActivity.class.getCanonicalName();

    @Override
    protected boolean disableLockInThisActivity() {
        return true;
    }

    /** Back leaves the app for the launcher, as the start screen would only show this again. */
    @Override
    public void onBackPressed() {
        this.finish();
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(logTag, "onCreate");
        setContentView(R.layout.activity_connectionfailed);
        Intent intent = getIntent();
        int titleId = intent.getIntExtra("com.telleria.circlehome.EXTRA_TITLE", R.string.title_noconnection);
        int stateId = intent.getIntExtra("com.telleria.circlehome.EXTRA_CONNECTIONSTATE", R.string.connect_noconnection);
        ((TextView) findViewById(R.id.txtConnectionTitle)).setText(titleId);
        ((TextView) findViewById(R.id.txtConnectionState)).setText(stateId);
        findViewById(R.id.btnRetry).setOnClickListener(v -> finish());
    }
}
