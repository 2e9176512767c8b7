/*
 * Service-side implementation of the IHelperLibrary binder interface that client apps call across
 * processes. The constructor injects dependencies, initializes logging and the store for service
 * use, and builds a SitRequestManager. The five request methods hand their typed request to that
 * manager along with the matching response class. Session and name setters write through
 * ActionCreator, and the getters read back from the Store's State. Login status comes from the
 * LoginStateHandler in IAMAgentStateHolder, and getVersion supplies the number
 * AgentServiceConnection checks before accepting a binding.
 */
package com.valsaro.tmoid.helperlib.impl;

import app.log2.AppLogger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.RemoteException;
import android.util.Base64;

import com.valsaro.tmoid.helperlib.sit.internal.AkaAuthAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.AkaAuthAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.ManageConnectivityAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.ManageConnectivityAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.ManagePushTokenAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.ManagePushTokenAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.MsisdnDataAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.MsisdnDataAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.SitAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.SitAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.SitRequestManager;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginStateHandler;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransactionSerializer;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.DevLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.inject.Inject;

/**
 * This is the class that implements the AIDL interface.
 *
 */
public class HelperLibraryImpl  extends IHelperLibrary.Stub {

    /**
     * Returned by getVersion. The client compares it in AidlVersion, where a value of 1 is
     * accepted by master and non-master apps alike.
     */
    public static final int AIDL_VERSION = 1;
    private final SitRequestManager sitRequestManager;

    @Inject
    DevLog devLog;
    @Inject
    RemActionFactory remActionFactory;
    @Inject
    AccessTokenSerializer accessTokenSerializer;
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    Map<String, APIRequest> requests;
    RemTransactionSerializer remTransactionSerializer;
    Context service;
    Configuration configuration;


    // Ctor
    public HelperLibraryImpl(Context svc) {
        // Must come first: devLog and iamAgentStateHolder are used just below and are null until
        // this injection runs.
        Injection.create(svc.getApplicationContext())
                 .getComponent()
                 .inject(this);

        devLog.init();

        ActionCreator.getInstance().initService();

        AppLogger.info("package=%s version=%s",
            svc.getApplicationContext()
                .getPackageName(),
            AgentServiceConnection.LIBRARY_VERSION);

        remTransactionSerializer = new RemTransactionSerializer();
        this.service = svc;

        // The configuration reference is captured once at construction and reused by every
        // checkEnforceComputedClientSecret call.
        configuration = iamAgentStateHolder.getConfiguration();
        sitRequestManager = new SitRequestManager(svc);
    }

    @Override
    public boolean isAuthenticated() throws RemoteException {
        AppLogger.info("received call for requestAuthenticationStatus");
        // Only LOGGED_IN counts; every other state, including the LOGGED_OUT set by logout, yields
        // false.
        return getLogin_state().getCurrentState().equals(LoginState.LOGGED_IN);
    }

    @Override
    public String getAuthenticatedUserIdentifier() throws RemoteException {
        AppLogger.info("received call for requestUserIdentifier");

        return getLogin_state().getUserIdentifier();
    }

    /**
     * When enforcement is on, finds the calling app's package from the binder's calling uid, then
     * computes and logs its signature hash. A failed package lookup is logged at info level and
     * otherwise ignored.
     */
    private void checkEnforceComputedClientSecret(APINalRequest request) {
        if(configuration.isENFORCE_COMPUTED_CLIENT_SECRET()) {
            AppLogger.warn("checkEnforceComputedClientSecret: enforced");

            PackageManager pm = service.getPackageManager();
            try {
                // Meaningful only while handling an incoming binder transaction; outside one,
                // Android returns this process's own uid.
                int uid = Binder.getCallingUid();
                String packageName = pm.getNameForUid(uid);
                String signature = getSignatureForPackageName(packageName);
                AppLogger.warn("overwrite client secret for caller:%s to: \"%s\"", packageName, signature);
            } catch (PackageManager.NameNotFoundException e) {
                AppLogger.info(e, "while getSignatureForPackageName");
            }
        }
        else {
            AppLogger.warn("checkEnforceComputedClientSecret: not enforced, using secret passed through API call: ");
        }
    }

  /*
  * Maps the calling package name to the Base64 SHA hash of its first usable signature.
  * */
  @SuppressLint("PackageManagerGetSignatures")
  private String getSignatureForPackageName(String packageName) throws PackageManager.NameNotFoundException {
        // Stays null if the package has no signatures or no digest could be computed.
        String sig = null;
        PackageInfo packageInfo = service.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

        for (Signature signature: packageInfo.signatures) {
            try {
                // "SHA" names SHA-1 in Java's MessageDigest, giving a 20-byte digest that NO_WRAP
                // encodes as one 28-character Base64 line.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                sig = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                // Only the first signature that digests successfully is used; later ones are
                // ignored.
                break;
            } catch (NoSuchAlgorithmException e) {
                AppLogger.info(e, "While trying to encode app signature");
            }
        }
        return sig;
    }

    LoginStateHandler getLogin_state() {
        return iamAgentStateHolder.getLogin_state();
    }

    @Override
    public void logout() {

        // All store updates are dispatched before the login state moves to LOGGED_OUT at the end.
        ActionCreator.getInstance().clearAccessToken();
        ActionCreator.getInstance().clearAuthCode();

        ActionCreator.getInstance().setUserLogout(true);
        // A non-primary user is switched back to primary; if the user is already primary, nothing
        // is dispatched.
        if(!((State) Store.getInstance().getState()).userInfo().isPrimaryUser()) {
           ActionCreator.getInstance().setPrimaryUser(true);
        }
        iamAgentStateHolder.getLogin_state().change(LoginState.LOGGED_OUT);
    }


    @Override
    public ManageConnectivityAPIResponse manageConnectivity(ManageConnectivityAPIRequest manageConnectivityAPIRequest) {
        // Each request method passes the expected response class so the manager can return the
        // matching typed response.
        return sitRequestManager.request(manageConnectivityAPIRequest, ManageConnectivityAPIResponse.class);
    }

    @Override
    public MsisdnDataAPIResponse requestMsisdnData(MsisdnDataAPIRequest msisdnDataAPIRequest) {
        return sitRequestManager.request(msisdnDataAPIRequest, MsisdnDataAPIResponse.class);
    }

    @Override
    public ManagePushTokenAPIResponse managePushToken(ManagePushTokenAPIRequest managePushTokenAPIRequest) {
        return sitRequestManager.request(managePushTokenAPIRequest, ManagePushTokenAPIResponse.class);
    }

    @Override
    public SitAPIResponse requestSit(SitAPIRequest sitAPIRequest) {
        return sitRequestManager.request(sitAPIRequest, SitAPIResponse.class);
    }

    @Override
    public AkaAuthAPIResponse requestEapAkaToken(AkaAuthAPIRequest akaAuthAPIRequest) {
        return sitRequestManager.request(akaAuthAPIRequest, AkaAuthAPIResponse.class);
    }

    @Override
    public void setSessionId(String sessionId) {
        // Setting a session id also moves the login state to LOGGED_IN, which is what
        // isAuthenticated reports; the other setters leave the login state alone.
        ActionCreator.getInstance().setSessionId(sessionId);
		iamAgentStateHolder.getLogin_state().change(LoginState.LOGGED_IN);
    }

    @Override
    public void setSessionTtl(String sessionTtl) {
        ActionCreator.getInstance().setSessionTtl(sessionTtl);
    }

    @Override
    public void setFirstName(String firstName) {
        ActionCreator.getInstance().setFirstName(firstName);
    }


    @Override
    public String getSessionId() {
        // Reads from the store's current state, the same state that setSessionId writes through
        // ActionCreator.
        return ((State) Store.getInstance().getState()).accessToken().ssoSessionId();
    }

    @Override
    public String getSessionTtl() {
        return ((State) Store.getInstance().getState()).accessToken().ssoSessionTtl();
    }

    @Override
    public String getFirstName() {
        return ((State) Store.getInstance().getState()).userInfo().firstName();
    }

    @Override
    public int getVersion(){
        return AIDL_VERSION;
    }
}
