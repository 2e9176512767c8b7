/*
 * Shows the cable-plugging step and gates the move to FindRouterActivity behind the fine location
 * permission when WifiPermissions says it must be asked. Continue either requests the permission
 * with request code 55 or proceeds at once. The result comes back through
 * onRequestPermissionsResult, where a grant proceeds and a denial only shows a toast. The message
 * gets the permission explanation appended under the same condition.
 */
package com.telleria.circlehome.hw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.utils.permission.PermissionRequestHelper;
import com.telleria.circlehome.utils.permission.PermissionResultListener;
import com.telleria.circlehome.utils.permission.WifiPermissions;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import java.util.List;

/**
 * Displays the page with instructions to plug in cables to the home base hardware.
 */
public class GetCablesActivity extends BaseHwActivity 
{

    private static final String LOG_TAG = GetCablesActivity.class.getCanonicalName();

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_abshwob;
    }

    @Override
    protected void initViews() {
        setToolbar(new BaseToolbarActivity.ToolbarBuilder());
        // Toolbar back and the cancel button both route to onBackPressed.
        backButton.setOnClickListener(v -> onBackPressed());
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger2.d(LOG_TAG, "onCreate");
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setText(R.string.hwob_start_cancel);
        btnCancel.setOnClickListener(v -> onBackPressed());
        Button btnContinue = (Button) findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(v -> {
            // The check runs on every tap, so if the permission no longer needs asking, the next
            // tap goes straight on.
            if (WifiPermissions.Companion.shouldShowPermissionForWifi()) {
                requestPermissions();
            } else {
                continueSetup();
            }
        });
        View content = findViewById(R.id.activity_content);
        View txtMsgTitle = content.findViewById(R.id.txtMsgTitle);
        txtMsgTitle.setVisibility(View.GONE);
        ImageView imgMain = (ImageView) content.findViewById(R.id.imgMain);
        imgMain.setImageResource(R.drawable.image_hwsetup_ethernetcables);
        TextView txtMsg = (TextView) content.findViewById(R.id.txtMsg);
        final String plugInCablesMessage = getString(R.string.hwob_cables_msg);
        // Same condition as the continue button, so at creation time the explanation shows when
        // tapping continue would ask for the permission.
        txtMsg.setText(WifiPermissions.Companion.shouldShowPermissionForWifi()
                ? plugInCablesMessage + getString(R.string.hwob_pairwithwifi_permission)
                : plugInCablesMessage);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        Logger2.d(LOG_TAG, "onRequestPermissionsResult requestCode=" + requestCode);
        // The helper reports back through the listener's granted and denied methods; each branch
        // first checks that the result belongs to this screen's request.
        PermissionRequestHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionResultListener()
        {
            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms)
            {
                if (isPermissionRequest(requestCode, perms))
                {
                    // On denial the user stays on this step and can tap continue to be asked
                    // again.
                    Toast toast = Toast.makeText(getApplicationContext(), R.string.toast_grantpermissions_hw, Toast.LENGTH_LONG);
                    toast.show();
                }
            }

            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms)
            {
                if (isPermissionRequest(requestCode, perms))
                {
                    continueSetup();
                }
            }
        });
    }

    /**
     * True only for request code 55 with ACCESS_FINE_LOCATION in the list; a result for another
     * code, say 12, is ignored in both branches.
     */
    private boolean isPermissionRequest(int requestCode, List<String> perms)
    {
        return 55 == requestCode 
                && perms.contains("android.permission.ACCESS_FINE_LOCATION");
    }
    
    private void requestPermissions()
    {
        Logger2.d(LOG_TAG, "requestPermissions");
        // Calls the platform Activity.requestPermissions overload; the code 55 must match the one
        // isPermissionRequest checks.
        requestPermissions(new String[] {"android.permission.ACCESS_FINE_LOCATION"}, 
                55);
    }
    
    /**
     * Advances to FindRouterActivity; SINGLE_TOP avoids a duplicate if it is already on top.
     */
    private void continueSetup()
    {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), FindRouterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
    
}
