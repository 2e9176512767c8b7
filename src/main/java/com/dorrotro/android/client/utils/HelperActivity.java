/*
 * Runs a location permission request through ActivityStarter. On first creation it registers
 * itself with ActivityStarter and asks for fine location permission. When the permission answer
 * arrives, it finishes and sets a null result on its intent. If it is recreated in the Completed
 * state, it only finishes.
 */
package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import app.config.ActivityStarter;

public class HelperActivity extends Activity 
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Started registers again without asking a second time, so a recreated activity does not
        // show the permission dialog twice.
        switch (ActivityStarter.getState(intent)) {
            case New: {
                ActivityStarter.start(this, intent);
                int REQUEST_CODE_GOOGLE = 0;
                ActivityCompat.requestPermissions(this,new String[] { "android.permission.ACCESS_FINE_LOCATION" },REQUEST_CODE_GOOGLE);

                break;
            }
            case Started: {
                ActivityStarter.start(this, intent);
                break;
            }
            case Completed: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null result is also set here, so the starter's result is cleared even when the
        // activity ends before any permission answer.
        ActivityStarter.setResult(getIntent(), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code and grant results are ignored, so granting and denying end the same
        // way.
        finish();
        ActivityStarter.setResult(getIntent(), null);
    }

}
