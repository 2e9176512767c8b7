/*
 * Connections menu with two table rows, each opening its screen, AssistantActivity or
 * AutomationActivity, through an explicit intent built by openActivity. Every resume clears the
 * action bar title, removes its elevation and sets both status bar colours to the connections
 * blue, so returning from either screen restores this look.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableRow;

import com.telleria.circlehome.utils.AppLog;
import com.valsaro.familycontrols.R;

public class ConnectionsActivity extends AppActivity {

    private static final String TAG = ConnectionsActivity.class.getCanonicalName();

    /**
     * The application context only names the target component; startActivity is called on this
     * activity, so the new screen opens in this task.
     */
    private void openActivity(Class activityClass) {
        Intent intent = new Intent();
        Context context = getApplicationContext();
        intent.setClass(context, activityClass);
        startActivity(intent);
    }

    TableRow mRowAssistant;
    TableRow mRowAutomation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.info(TAG, "onCreate");
        setContentView(R.layout.activity_connections);

        mRowAssistant = (TableRow)findViewById(R.id.tblRowAssistant);
        mRowAutomation = (TableRow)findViewById(R.id.tblRowAutomation);

        mRowAssistant.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppLog.info(TAG, "onClick mRowAssistant");
                openActivity(AssistantActivity.class);
            }
        });

        mRowAutomation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppLog.info(TAG, "onClick mRowAutomation");
                openActivity(AutomationActivity.class);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every item is reported as handled by returning true, including unknown ids, which are
        // only logged.
        switch (id) {
            case android.R.id.home:
                this.onBackPressed();
                break;
            default:
                AppLog.info(TAG, "onOptionsItemSelected unknown item id" + id);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.info(TAG, "onResume");
        // Applied on each resume rather than once in onCreate, so the styling comes back whenever
        // the screen returns to the front.
        getSupportActionBar().setTitle(R.string.empty);
        getSupportActionBar().setElevation(0.0F);
        int statusbarcolorId = R.color.connections_blue;
        int statusbarcolor = getResources().getColor(statusbarcolorId);
        UiHelper.setStatusBarColors(this, statusbarcolor, statusbarcolor);
    }


}
