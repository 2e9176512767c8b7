package com.telleria.circlehome.net.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telleria.circlehome.logic.QueryCallback;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.Base64Util;
import com.telleria.circlehome.utils.AppLog;
import com.tornevan.core.net.HttpCommand;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes a base64 profile photo from a query response and stores it on the profile. It then
 * counts down the listener's total of photos still pending.
 */
public class PhotoResponseHandler extends CircleMediator.VcdJsonResponseHandler {
    private static final String logTag = PhotoResponseHandler.class.getCanonicalName();
	private static final Object sLock = new Object();
	private QueryCallback mResListener = null;
	private CircleProfile mProfile = null;
	private Context mContext;

	public PhotoResponseHandler(Context context) {
		super(context);
	}

	public HttpCommand.ResponseHandler init(Context context, QueryCallback listener, CircleProfile profile) {
		mResListener = listener;
		mProfile = profile;
		mContext = context;
		return this;
	}

	@Override
	public void handleResponse(JSONObject response) {
		super.handleResponse(response);
		try {
			String b64str = response.getString("photo");
			AppLog.debug(logTag, "base64Str="+b64str);
			char[] cs = b64str.toCharArray();
			byte[] photodata = null;
			try {
				// The decoder yields chars, and each one is narrowed to a byte that keeps its low
				// 8 bits. A malformed string leaves photodata null, and the photo is skipped.
				char[] charoutput = new char[Base64Util.decodedLength(cs)];
				Base64Util.decode(charoutput, cs);
				photodata = new byte[charoutput.length];
				for (int i=0; i<charoutput.length; i++) {
					photodata[i] = (byte)charoutput[i];
				}
			} catch (IllegalArgumentException iae) {
				AppLog.debug(logTag, "Error decoding base64 from query", iae);
			}
			AppLog.debug(logTag, "Setting queried photo data for profile "+mProfile.getPid());
			
			//ensure cache is clear before setting photo data 
			CacheMediator.getInstance().clearCacheForProfile(mProfile);
			if (photodata != null) {
				Bitmap bm = BitmapFactory.decodeByteArray(photodata, 
						0, photodata.length);
				mProfile.setBitmapFromPhotoData(mContext, photodata);
				DialogUtils.updateProfilePhoto(mContext, bm, mProfile);
			}
		} catch (JSONException jsone) {
			AppLog.error(logTag, "Exception getting photo base 64 encoded string from response", jsone);
		}
		// Counts down on every outcome, including a missing "photo" field, so the batch can still
		// finish.
		checkAndNotifyFinished();
	}

	@Override
	public void handleException(Exception exception) {
        AppLog.error(logTag, "query user photo response exception: ", exception);
		if (mResListener != null) {
			checkAndNotifyFinished();
		}
	}

	/**
	 * The listener's data must be an Integer holding the number of photos still pending. For
	 * example, 3 becomes 2 with no callback, and 1 becomes 0, which fires onSuccess. Values
	 * already at or below zero also fire it.
	 */
	private void checkAndNotifyFinished() {
		int remaining = 0;
		synchronized (sLock) {
			remaining = (Integer)mResListener.getData() - 1;
			mResListener.setData(remaining);
			AppLog.debug(logTag, "checkAndNotifyFinished remaining="+remaining);
		}
		if (remaining <= 0) {
			mResListener.onSuccess("Finished syncing uncached photos ");
		}
	}

}
