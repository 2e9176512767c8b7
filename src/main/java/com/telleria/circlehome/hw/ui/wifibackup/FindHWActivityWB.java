/*
 * Checks that the hardware found by the parent search reports the same CUUID that the launching
 * intent carried in EXTRA_CUUID. A mismatch is sent to onQueryCUUIDError. A match stores the local
 * IP in CircleDbHelper under a key derived from the CUUID, then opens PairWiFiBackupActivityWB
 * with that CUUID and closes this screen. Provisioning and ping-pong failures both fall through to
 * handleGenericError.
 */
package com.telleria.circlehome.hw.ui.wifibackup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telleria.circlehome.hw.ui.FindHWActivity;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger2;

public class FindHWActivityWB extends FindHWActivity
{
	private static final String tag = FindHWActivityWB.class.getCanonicalName();

	/**
	 * Passes the confirmed cuuid on under the same extra key it arrived with, and finishes so Back
	 * from the pairing screen skips this search screen.
	 */
	protected void handleCUUIDMatch() 
	{
		Context ctx = getApplicationContext();
	    Intent i = new Intent();
	    i.setClass(ctx, PairWiFiBackupActivityWB.class);
	    i.putExtra("com.telleria.circlehome.EXTRA_CUUID", cuuid);
	    startActivity(i);
	    finish();
	}
	
	@Override 
	protected void handleProvisioningError()
	{
		Logger2.d(tag, "handleProvisioningError");
		handleGenericError();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
    }
    
    @Override 
    protected void onPingPongError()
    {
        Logger2.d(tag, "onPingPongError");
    	handleGenericError();
    }

    @Override
    protected void onQueryCUUIDSuccessHelper(String cuuid)
    {
        Logger2.d(tag, "onQueryCUUIDSuccessHelper");
        this.cuuid = cuuid;
        // The expected CUUID from the launching intent; if the extra is absent this is null and
        // equalsIgnoreCase returns false, so the wrong-circle path is taken.
        String pairedCUUID = getIntent().getStringExtra("com.telleria.circlehome.EXTRA_CUUID");
        Context ctx = getApplicationContext();
        // The comparison ignores case, so "ABC" and "abc" count as the same circle.
        if(!this.cuuid.equalsIgnoreCase(pairedCUUID))
        {
            Logger2.d(tag, "onQueryCUUIDSuccessHelper talking to wrong circle pairedCUUID:"+pairedCUUID+" queriedCUUID:" + this.cuuid);
            onQueryCUUIDError();
            return;
        }
        // The IP is stored only after the CUUID matched, so a wrong circle never overwrites the
        // saved address for this cuuid.
        CircleDbHelper.instance(ctx).storeValue(AppUtils.hwLocalIpKeyFor(cuuid), localIp);
        handleCUUIDMatch();
    }

    @Override
    protected void onResume()
    {
    	super.onResume();
    }
}
