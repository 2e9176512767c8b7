/*
 * Holds the DAT-related state as an Immutables value type with generated Gson adapters, and adds
 * expiry checks on the stored JWTs. getExpiry and getPreviousDatExpiry parse the current token and
 * the previous valid DAT the same way, reading the payload's exp claim as seconds. isExpired and
 * isPreviousDatExpired compare those dates with the time from AgentService.timeManager and fall
 * back to the device clock when needed. A missing or unparseable token counts as expired.
 */
package com.valsaro.tmoid.sdk.impl.store;

import app.log2.AppLogger;

import com.google.gson.GsonBuilder;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoUtils;

import java.util.Date;

import org.immutables.gson.Gson;
import org.immutables.value.Value;
import org.json.JSONException;
import org.json.JSONObject;

@Value.Immutable
@Gson.TypeAdapters
public abstract class DatInfo {

    /**
     * AppReducer's two clear cases reset this to NoDatToken; any other value arrives only through
     * SET_DAT_STATUS.
     */
    public enum Status {
        NoDatToken,
        InProgress,
        HasDatToken
    }

    public abstract String          datToken(); // JWT
    public abstract DatInfo.Status  status();
    public abstract DatType         datType();
    public abstract PushType        pushType();
    public abstract String          publicKey();
    public abstract String          fcmId();
    public abstract boolean         saveNetworkDetails();
    public abstract String          previousDeviceId();
    public abstract String          currentDeviceId();
    public abstract String          initDatPublicKey();
    public abstract String          akaToken();

    /**
     * Returns null for an empty token, or when JWT parsing or JSON reading fails, after logging
     * the exception; callers must handle null.
     */
    public Date getExpiry() {
        Date expiry = null;
        String datToken = datToken();
        if (!datToken.isEmpty()) {
            try {
                CryptoUtils.JWT jwt = new CryptoUtils.JWT(datToken);
                jwt.parse();
                String payload = jwt.getPayloadString();
                JSONObject json = new JSONObject(payload);
                // Under JWT, exp is in seconds since the epoch, so it is multiplied by 1000 to get
                // Date's milliseconds: an exp of 1000 gives Date(1000000).
                expiry = new Date (Long.valueOf(json.getString("exp")) * 1000);
            } catch (CryptoException | JSONException e) {
                AppLogger.log(e, "got exception in getExpiry");
            }
        }
        return expiry;
    }

    /**
     * Starts as true, so a null expiry from an absent or unparseable token counts as expired. An
     * expiry equal to now does not count as expired, because Date.after is strict.
     */
    public boolean isExpired() {
        boolean expired = true;
        Date expiry = getExpiry();
        if (expiry != null) {
            long timeNow = AgentService.timeManager.timeNow();
            // A timeManager value of zero or less is treated as unavailable, and the device clock
            // is used instead.
            Date now = timeNow > 0 ? new Date(timeNow) : new Date();
            if (now.after(expiry)) {
                AppLogger.log("DAT expired, need to fetch");
            } else {
                expired = false;
            }
        }
        return expired;
    }

    /**
     * The same check as isExpired, applied to previousValidDat through getPreviousDatExpiry.
     */
    public boolean isPreviousDatExpired() {
        boolean expired = true;
        Date expiry = getPreviousDatExpiry();
        if (expiry != null) {
            long timeNow = AgentService.timeManager.timeNow();
            Date now = timeNow > 0 ? new Date(timeNow) : new Date();
            if (now.after(expiry)) {
                AppLogger.log("DAT expired, need to fetch");
            } else {
                expired = false;
            }
        }
        return expired;
    }

    public Date getPreviousDatExpiry() {
        Date expiry = null;
        String datToken = previousValidDat();
        if (!datToken.isEmpty()) {
            try {
                CryptoUtils.JWT jwt = new CryptoUtils.JWT(datToken);
                jwt.parse();
                String payload = jwt.getPayloadString();
                JSONObject json = new JSONObject(payload);
                expiry = new Date(Long.valueOf(json.getString("exp")) * 1000);
            } catch (CryptoException | JSONException e) {
                AppLogger.log(e, "got exception in getExpiry");
            }
        }
        return expiry;

    }

    /**
     * Set through AppReducer's SET_PREVIOUS_VALID_DAT case.
     */
    public abstract String previousValidDat();

    /**
     * Builds a new pretty-printing Gson on each call, without the generated type adapters that
     * DatInfoSerializer registers.
     */
    public String toJsonString() {
        com.google.gson.Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(this);
    }
}
