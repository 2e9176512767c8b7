package com.telleria.circlehome.filter.net;

import android.content.Context;

import com.telleria.circlehome.filter.model.CustomSwitch;
import com.telleria.circlehome.logic.QueryCallback;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.utils.AppLog;
import com.tornevan.core.net.HttpCommand;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Updates the profile's local custom switch list after the server confirms the change, then tells
 * the listener whether it succeeded.
 */
public class CustomSwitchResponseHandler extends CircleMediator.VcdJsonResponseHandler {
    private static final String logTag = CustomSwitchResponseHandler.class.getCanonicalName();

	private String mDomain;
	private String mState;
	private QueryCallback mListener = null;
	private CircleProfile mProfile;

	public CustomSwitchResponseHandler(Context context,
                                       CircleProfile profile, String domain, String state) {
		super(context);
        mProfile = profile;
		mDomain = domain;
		mState = state;
	}

	/**
	 * Returns this so construction and registration fit in one expression. The listener may stay
	 * null, and then outcomes are only logged.
	 */
	public HttpCommand.ResponseHandler init(QueryCallback listener) {
		mListener = listener;
		return this;
	}

	@Override
	public void handleResponse(JSONObject response) {
		super.handleResponse(response);
        if (ResponseParser.isSuccess(response, getStatusCode())) {
            // update local
            List<CustomSwitch> customSwitchList = mProfile.getCustomSwitchList();
            if (customSwitchList == null) {
                customSwitchList = new ArrayList<CustomSwitch>();
                mProfile.setCustomSwitchList(customSwitchList);
            }
            boolean bFound = false;
            for (CustomSwitch cs : customSwitchList) {
                String s = cs.getSite();
                
                AppLog.debug(logTag, "addCustomSwitch loop site="+s);
                
                // Sites match case-insensitively and only the first match is updated, so a
                // duplicate entry keeps its old state.
                if (s.equalsIgnoreCase(mDomain)) {                  
                    cs.setToggle(mState);
                    bFound = true;
                    
                    AppLog.debug(logTag, "addCustomSwitch updated"+s+"="+mState);
                    
                    break;
                }
            }

            // No matching site was found, so a new switch with the requested state is appended.
            if (!bFound) {
                CustomSwitch cs = new CustomSwitch(mDomain, mState);
                customSwitchList.add(cs);
                
                AppLog.debug(logTag, "addCustomSwitch added to profile cs list->"
                	+ mDomain+"="+mState);
            }
            if (mListener != null) {
                // Success always reports the literal string "true". Callers get no other data.
                mListener.onSuccess("true");
            }
        } else {
            if (mListener != null) {
                mListener.onFailure(ResponseParser.getErrorMessage(response));
            }
        }
	}

	@Override
	public void handleException(Exception exception) {
        AppLog.error(logTag, "add custom switch response exception: ", exception);
		if (mListener != null) {
			mListener.onFailure(exception.getMessage());
		}
	}

}
