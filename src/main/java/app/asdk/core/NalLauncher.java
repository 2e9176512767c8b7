/*
 * Starts NALActivity when an Observable built on this class is subscribed. Each subscription packs
 * the stored login parameters into a Bundle, attaches it to an Intent, and passes the intent to
 * NALActivity.launch. The owner's nalListener and the subscriber's emitter go along with it, so
 * results reach the subscriber from there. The fields are fixed at construction, so every
 * subscription launches with the same values.
 */
package app.asdk.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.auth.model.ConsentSettings;
import app.auth.model2.UserInfo;
import com.valsaro.nalactivitysdk.NALActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import timber.log.Timber;

import java.util.HashMap;
import java.util.Map;

public final class NalLauncher implements ObservableOnSubscribe {
    public final AsdkImpl owner;
    public final Context context;
    public final UserInfo userInfo;
    public final boolean authCode;
    public final String actions;
    public final Map oauthParams;

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // Logs at info level on every subscription, so two subscribers produce two launches and
        // two log lines.
        Timber.i("AsdkImpl: Opening the NALActivity to handle actions", new Object[0]);
        Context context = this.context;
        UserInfo userInfo = this.userInfo;
        boolean authCode = this.authCode;
        String actions = this.actions;
        Map oauthParams = this.oauthParams;
        // nalListener is read when subscribe runs, not at construction. A change to
        // owner.nalListener before subscribing is therefore picked up.
        ConsentSettings processor = owner.nalListener;
        ConsentSettings consentViewFactory = NALActivity.customNalView;
        Bundle bundle = new Bundle();
        bundle.putString("ACTIONS", actions);
        // putParcelable compiles only because UserInfo is Parcelable. A null userInfo is stored as
        // null.
        bundle.putParcelable("USER_INFO_KEY", userInfo);
        bundle.putBoolean("IS_AUTHCODE", authCode);
        // Launches from this class always mark the login as a fallback.
        bundle.putBoolean("IS_FALLBACK_LOGIN", true);
        // Map is not Serializable, hence the cast. A non-HashMap map such as a TreeMap throws
        // ClassCastException here, before the activity starts. A null map passes the cast.
        bundle.putSerializable("OAUTH_PARAMS", (HashMap) oauthParams);

        Intent intent = new Intent(context, NALActivity.class);
        intent.putExtras(bundle);
        // This method emits nothing itself; the emitter goes to NALActivity.launch along with the
        // intent. It is ObservableCreate's emitter (an ObservableEmitter) the caller subscribes with.
        NALActivity.launch(context, intent, processor, emitter);
    }

    /**
     * isAuthCode becomes the IS_AUTHCODE extra and actions the ACTIONS extra.
     */
    public NalLauncher(AsdkImpl asdkImpl, Context context, UserInfo userInfo, boolean isAuthCode, String actions, Map oauthParams) {
        this.owner = asdkImpl;
        this.context = context;
        this.userInfo = userInfo;
        this.authCode = isAuthCode;
        this.actions = actions;
        this.oauthParams = oauthParams;
    }
}
