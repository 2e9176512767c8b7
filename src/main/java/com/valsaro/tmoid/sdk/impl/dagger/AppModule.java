/*
 * Supplies the SDK's graph bindings: the store, its state, the context, a Handler and the values
 * the SDK starts from. Several providers read from persisters reached through static Store
 * getters. The access token, auth code, user info, DAT info and UUID are read once and then cached
 * in fields for the life of this module. The primary-user strings and the state are re-read on
 * every call, and the remaining providers build fixed default objects with immutable builders.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;
import android.os.Handler;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.ImmutableNalOverride;
import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.UserCustomDetails;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.store.AppToWeb;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.ImmutableAppToWeb;
import com.valsaro.tmoid.sdk.impl.store.ImmutableSitInfo;
import com.valsaro.tmoid.sdk.impl.store.SitInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.AppAction;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.NetworkTimeUtil;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Singleton;

public class AppModule {
    /**
     * Holds the application context taken in the constructor, so the module does not keep the
     * Activity or Service it was created with alive.
     */
    private Context context;
    /**
     * These five fields are lazy caches: each stays null until its provider first runs, after
     * which that first persisted value is returned every time, even if the store later persists a
     * newer one.
     */
    private DatInfo datInfo;
    private AccessToken accessToken;
    private AuthCode authCode;
    private UserInfo userInfo;
    private String uuidInfo;
    NetworkTimeUtil networkTimeUtil;

    public AppModule(Context context) {
        this.context = context.getApplicationContext();
        // Receives the context exactly as passed in, not the application context stored above.
        networkTimeUtil= new NetworkTimeUtil(context);
    }

    State provideAppState() {
        return Store.provideAppState();
    }

    /**
     * @return the SDK's single store
     */
    @Singleton
    Store<AppAction, State> provideStore() {
        return Store.getInstance();
    }

    /**
     * @return the application context the SDK was created with
     */
    @Singleton
    Context provideApplicationContext() {
        return context;
    }

    /**
     * @return Handler bound to the looper of the calling thread
     */
    @Singleton
    public Handler provideHandler() {
        // The no-argument Handler constructor throws on a thread without a Looper, so this binding
        // must first be requested from a thread that has one, such as the main thread.
        return new Handler();
    }

    @Singleton
    public AccessToken provideAccessToken() {
        if (accessToken == null) {
            accessToken = Store.getAccessTokenPersister().fetchAccessToken();
        }
        return accessToken;
    }

    @Singleton
    public AuthCode provideAuthCode() {
        if (authCode == null) {
            authCode = Store.getAuthCodePersister().fetchAuthCode();
        }
        return authCode;
    }

    @Singleton
    public String providePrimaryUserTokenResponse() {
        return Store.getPrimaryUserTokenPersister().fetchAccessToken();
    }

    @Singleton
    public String providePrimaryUserCodeResponse() {
        return Store.getPrimaryUserCodePersister().fetchAuthCode();
    }


    @Singleton
    public UserInfo provideUserInfo() {
        if (userInfo == null) {
            userInfo = Store.getUserInfoPersister().fetchUserInfo();
        }
        return userInfo;
    }

    @Singleton
    public RemTransaction provideRemTransaction() {
        // Each call builds a transaction with a fresh random sdkId; every other field starts as an
        // empty string, zero or an empty action list.
        return  ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId("")
                .clientId("")
                .transactionId("")
                .initiatingAction("")
                .startTime(0L)
                .endTime(0L)
                .ssoTtlRemaining("")
                .networkType("")
                .userJwt("")
                .userScope("")
                .userEntitlement("")
                .status("")
                .errorCode("")
                .errorDescription("")
                .actions(new ArrayList<>())
                .build();
    }

    @Singleton
    public DatInfo provideDatInfo() {
        if (datInfo == null) {
            datInfo = Store.getDatInfoPersister().fetchDatInfo();
        }
        return datInfo;
    }

    @Singleton
    public NalOverride provideNalOverride() {
        // Default login-screen flags; the custom user details start with nulls, one empty string
        // and false.
        return ImmutableNalOverride.builder()
                .showKLMI(true)
                .showUserId(false)
                .showDefaultReturnHeaderImage(true)
                .showDefaultReturnHeaderText(true)
                .showNotMe(true)
                .showGetTmoidButton(false)
                .showBackButton(false)
                .userCustomDetails(new UserCustomDetails(null,null,null,"",false,null))
                .build();
    }

    @Singleton
    public AppToWeb provideAppToWeb() {
        // Starts with app-to-web switched off and a localhost redirect URI as the initial values.
        return ImmutableAppToWeb.builder()
                .isAppToWeb(false)
                .redirectUri("https://localhost")
                .build();
    }
    /**
     * @return empty SIT information
     */
    @Singleton
    public SitInfo provideSitInfo() {
        return  ImmutableSitInfo.builder()
                .akaToken("")
                .msisdn("")
                .appToken("")
                .fingerprint("")
                .build();
    }

    @Singleton
    public NetworkTimeUtil providesNetworkTimeUtil(){
        // Returns the single instance built in the constructor rather than creating a new one.
        return networkTimeUtil;
    }

    @Singleton
    public String provideUUID() {
        // the persisted uuid is fetched once and then reused
        if(uuidInfo == null){
            uuidInfo = Store.getUuidInfoPersister().fetchUUID();
        }
        return uuidInfo;
    }
}
