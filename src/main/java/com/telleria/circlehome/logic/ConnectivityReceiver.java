/*
 * On every broadcast it delivers, it calls ResetUtils.resetAll() and then checks whether AppConfig
 * holds a non-empty token. When there is none, it logs and returns.
 */
package com.telleria.circlehome.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telleria.circlehome.utils.AppConfig;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import lib.common.async.exec.ResetUtils;

/**
 * Resets cached state whenever connectivity changes.
 */
public class ConnectivityReceiver extends BroadcastReceiver 
{

    private static final String tag = ConnectivityReceiver.class.getCanonicalName();
    
    @Override
    public void onReceive(Context ctx, Intent intent) 
    {
    	// This runs before the token check, so cached state is reset even when no token is stored.
    	ResetUtils.resetAll();
        
    	boolean hasToken = Validation.isNotNullOrEmpty(AppConfig.getToken(ctx));
    	if(!hasToken)
    	{
    		Logger2.d(tag,  "onReceive ignoring, no token");
    		return;
    	}
    }

}
