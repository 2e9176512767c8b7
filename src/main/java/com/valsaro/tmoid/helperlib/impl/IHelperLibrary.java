package com.valsaro.tmoid.helperlib.impl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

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

/**
 * The helper library's service interface, which HelperLibraryService binds out. The agent runs
 * in this app's process (LOCAL mode), so the binder hands out the implementation itself.
 */
public interface IHelperLibrary extends IInterface {

    String DESCRIPTOR = "com.valsaro.tmoid.helperlib.IHelperLibrary";

    boolean isAuthenticated() throws RemoteException;

    String getAuthenticatedUserIdentifier() throws RemoteException;

    void logout() throws RemoteException;

    ManageConnectivityAPIResponse manageConnectivity(ManageConnectivityAPIRequest request) throws RemoteException;

    MsisdnDataAPIResponse requestMsisdnData(MsisdnDataAPIRequest request) throws RemoteException;

    ManagePushTokenAPIResponse managePushToken(ManagePushTokenAPIRequest request) throws RemoteException;

    SitAPIResponse requestSit(SitAPIRequest request) throws RemoteException;

    AkaAuthAPIResponse requestEapAkaToken(AkaAuthAPIRequest request) throws RemoteException;

    void setSessionId(String sessionId) throws RemoteException;

    void setSessionTtl(String sessionTtl) throws RemoteException;

    void setFirstName(String firstName) throws RemoteException;

    String getSessionId() throws RemoteException;

    String getSessionTtl() throws RemoteException;

    String getFirstName() throws RemoteException;

    int getVersion() throws RemoteException;

    /**
     * The binder side of the interface. asInterface gives the implementation bound in this
     * process.
     */
    abstract class Stub extends Binder implements IHelperLibrary {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * @return the implementation of a binder of this process; another process's binder is
         * refused, as the remote agent app is not part of this build
         */
        public static IHelperLibrary asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IHelperLibrary) {
                return (IHelperLibrary) local;
            }
            throw new IllegalStateException("remote helper library is not supported");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
