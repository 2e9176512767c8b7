package com.telleria.circlehome.logic;

import android.content.Context;

import com.telleria.circlehome.net.NetworkUtils;
import com.tornevan.core.net.HttpCommand;

import org.json.JSONObject;

/**
 * Prefers Wi-Fi networks while the request is pending and drops that
 * preference again if the request fails.
 */
public class BindResponseHandler extends HttpCommand.JsonResponseHandler 
{
	private Context mCtx;
	
	public BindResponseHandler(Context ctx)
	{
		super();
		mCtx = ctx;
		// The preference is set as soon as the handler is built, before any request is sent.
		NetworkUtils.alwaysPreferWifiNetworks(mCtx, true);
	}
	

	@Override
	public void handleException(Exception ex) {
    	NetworkUtils.alwaysPreferWifiNetworks(mCtx, false);
	}

	/**
	 * On success the Wi-Fi preference set in the constructor stays on.
	 */
	@Override
	public void handleResponse(JSONObject response) {
	}
}
