/*
 * Store middleware that saves the DatInfo part of the store state into Prefs after each action and
 * restores it when fetchDatInfo is called. dispatch lets the action through next first, then
 * writes every DatInfo field. It stores the DAT type, status and push type as the strings from
 * getValue or toString. fetchDatInfo reads the same keys, parses those strings back with valueOf,
 * and forces a no-token record whenever the stored status is anything other than HasDatToken.
 * Prefs holds all the state, so both methods must agree on key names and on the text form of each
 * enum.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.ImmutableDatInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Action;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

public class DatInfoPersister implements Store.Middleware<Action, State> {
    //keys for dat_info in Prefs
    static final String KEY_DAT_TOKEN = "dat_info_dat_token";
    static final String KEY_FCMID = "dat_info_fcmid";
    static final String KEY_PUBLICKEY = "dat_info_publickey";
    static final String KEY_STATUS = "dat_info_status";
    static final String KEY_PUSH_TYPE = "dat_info_push_type";
    static final String KEY_AKA_TOKEN = "dat_info_aka_token";
    static final String KEY_PREV_DEVICE_ID = "dat_info_prev_deviceid";
    static final String KEY_CURRENT_DEVICE_ID = "dat_info_current_deviceid";
    static final String KEY_SAVE_NETWORK_DETAILS = "dat_info_save_network_details";
    static final String KEY_SET_INITDAT_PUBLIC_KEY = "dat_init_dat_public_key";
    static final String KEY_SET_PREVIOUS_VALID_DAT = "dat_previous_valid_dat";
    static final String KEY_DAT_TYPE = "dat_type";

    /**
     * Preference store shared by fetchDatInfo and dispatch, created once from the given Context.
     */
    Prefs prefs;

    public DatInfoPersister(final Context context) {
        prefs = new Prefs(context);
    }

    public DatInfo fetchDatInfo() {
        // Absent keys fall back to empty strings, to false for saveNetworkDetails, to NoDat for
        // the type, to NoDatToken for the status and to PushFcmService for the push type. Each
        // enum default is given in the same text form that dispatch writes, so it goes through
        // valueOf like a stored value.
        DatInfo datInfo = ImmutableDatInfo.builder()
                .datToken(prefs.fetch(KEY_DAT_TOKEN, ""))
                .datType(DatType.valueOf(prefs.fetch(KEY_DAT_TYPE, DatType.NoDat.getValue())))
                .fcmId(prefs.fetch(KEY_FCMID, ""))
                .publicKey(prefs.fetch(KEY_PUBLICKEY, ""))
                .status(DatInfo.Status.valueOf(prefs.fetch(KEY_STATUS, DatInfo.Status.NoDatToken.toString())))
                .pushType(PushType.valueOf(prefs.fetch(KEY_PUSH_TYPE,PushType.PushFcmService.getValue())))
                .akaToken(prefs.fetch(KEY_AKA_TOKEN, ""))
                .previousDeviceId(prefs.fetch(KEY_PREV_DEVICE_ID, ""))
                .currentDeviceId(prefs.fetch(KEY_CURRENT_DEVICE_ID, ""))
                .saveNetworkDetails(prefs.fetch(KEY_SAVE_NETWORK_DETAILS, false))
                .initDatPublicKey(prefs.fetch(KEY_SET_INITDAT_PUBLIC_KEY, ""))
                .previousValidDat(prefs.fetch(KEY_SET_PREVIOUS_VALID_DAT, ""))
                .build();

        //without a stored dat token, reset token, status and type to the no-dat state
        if (datInfo.status() != DatInfo.Status.HasDatToken) {
            // For example, a stored status of NoDatToken next to a leftover token string yields an
            // empty token and type NoDat. Other fields such as fcmId, publicKey and
            // previousValidDat are kept as read.
            datInfo = ImmutableDatInfo.copyOf(datInfo).withDatToken("").withStatus(DatInfo.Status.NoDatToken).withDatType(DatType.NoDat);
        }
        return datInfo;
    }

    @Override
    public void dispatch(Store<Action, State> store, Action action,
                         Store.NextDispatcher<Action> next) {
        // Forwarding first means the DatInfo read below is the state after this action.
        next.dispatch(action);

        DatInfo datInfo = store.getState().datInfo();
        prefs.store(KEY_DAT_TOKEN, datInfo.datToken());
        prefs.store(KEY_DAT_TYPE, datInfo.datType().getValue());
        prefs.store(KEY_FCMID, datInfo.fcmId());
        prefs.store(KEY_PUBLICKEY, datInfo.publicKey());
        // Status is written with toString and read back with DatInfo.Status.valueOf, so these two
        // forms must stay consistent.
        prefs.store(KEY_STATUS, datInfo.status().toString());
        prefs.store(KEY_PUSH_TYPE, datInfo.pushType().getValue());
        prefs.store(KEY_AKA_TOKEN, datInfo.akaToken());
        prefs.store(KEY_PREV_DEVICE_ID, datInfo.previousDeviceId());
        prefs.store(KEY_CURRENT_DEVICE_ID, datInfo.currentDeviceId());
        prefs.store(KEY_SAVE_NETWORK_DETAILS, datInfo.saveNetworkDetails());
        prefs.store(KEY_SET_INITDAT_PUBLIC_KEY, datInfo.initDatPublicKey());
        prefs.store(KEY_SET_PREVIOUS_VALID_DAT, datInfo.previousValidDat());
    }
}
