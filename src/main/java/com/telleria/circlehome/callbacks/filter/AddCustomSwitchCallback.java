package com.telleria.circlehome.callbacks.filter;

import android.content.Context;

import com.telleria.circlehome.filter.model.CustomSwitch;
import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.net.JsonCallback;
import com.telleria.circlehome.utils.Logger2;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of adding a custom (site) switch: once the server confirms, the profile's switch for the
 * site (matched ignoring case) takes the new state, or a new switch is added; then the listener
 * gets "true". A failure passes the server's error on.
 */
public class AddCustomSwitchCallback extends JsonCallback {

    private static final String TAG = AddCustomSwitchCallback.class.getSimpleName();

    private final CircleProfile mProfile;
    private final String mSite;
    private final String mState;
    private ResponseCallback mListener;

    public AddCustomSwitchCallback(Context context, CircleProfile profile, String site, String state) {
        super(context);
        mProfile = profile;
        mSite = site;
        mState = state;
    }

    public AddCustomSwitchCallback init(ResponseCallback listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void handleResponse(JSONObject jobj) {
        if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
            if (mListener != null) mListener.onFailure(ResponseParser.getResponseError(jobj));
            return;
        }
        List<CustomSwitch> switches = mProfile.getCustomSwitchList();
        if (switches == null) {
            switches = new ArrayList<>();
            mProfile.setCustomSwitchList(switches);
        }
        boolean found = false;
        for (CustomSwitch cs : switches) {
            if (cs.getSite().equalsIgnoreCase(mSite)) {
                cs.setToggle(mState);
                found = true;
                break;
            }
        }
        if (!found) {
            switches.add(new CustomSwitch(mSite, mState));
        }
        Logger2.d(TAG, "custom switch " + mSite + "=" + mState);
        if (mListener != null) mListener.onSuccess("true");
    }

    @Override
    public void handleException(Exception ex) {
        Logger2.d(TAG, "add custom switch failed", ex);
        if (mListener != null) mListener.onFailure(ex.getMessage());
    }
}
