/*
 * Wraps the helper library obtained from an AgentServiceConnection and exposes its session calls
 * (session id, session TTL, first name and logout) to the SDK. The constructor injects itself
 * through the Injection component and then captures the helper library once, so every later call
 * goes to that same object. Each call turns a RemoteException, or a NullPointerException such as
 * one from a null helper library, into an AuthenticationException, so callers handle one checked
 * exception.
 */
package com.valsaro.tmoid.sdk.impl;

import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.Session;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SsoManager {

    @Inject
    AgentServiceConnection agentServiceConnection;

    /**
     * Set only in the constructor; the shown code never reassigns it, even if the connection later
     * hands out a different helper library.
     */
    IHelperLibrary helperlib;


    /**
     * Self-injection must come first, because agentServiceConnection is read on the next line to
     * capture helperlib.
     */
    @Inject
    public SsoManager() {
        Injection.instance().getComponent().inject(this);
        helperlib = agentServiceConnection.getHelperLibrary();

    }

    public void setSessionId(String sessionId) throws AuthenticationException {
        try {
            helperlib.setSessionId(sessionId);
        } catch (RemoteException | NullPointerException e) {
            throw new AuthenticationException(e);
        }
    }

    public String getSessionId() throws AuthenticationException {
        try {
            return helperlib.getSessionId();
        } catch (RemoteException | NullPointerException e) {
            throw new AuthenticationException(e);
        }
    }

    public void setSessionTtl(String sessionTtl) throws AuthenticationException {
        try {
            helperlib.setSessionTtl(sessionTtl);
        } catch (RemoteException | NullPointerException e) {
            throw new AuthenticationException(e);
        }
    }

    public String getSessionTtl() throws AuthenticationException {
        try {
            return helperlib.getSessionTtl();
        } catch (RemoteException | NullPointerException e) {
            throw new AuthenticationException(e);
        }
    }

    public void setFirstName(String firstName) throws AuthenticationException {
        try {
            helperlib.setFirstName(firstName);
        } catch (RemoteException | NullPointerException e) {
            throw new AuthenticationException(e);
        }
    }

    public String getFirstName() throws AuthenticationException {

        try {
            return helperlib.getFirstName();
        } catch (RemoteException | NullPointerException e) {
            throw  new AuthenticationException(e);
        }
    }


    /**
     * Makes three separate helper-library calls, in the order id, TTL, first name; if any one
     * throws, no Session is built and the AuthenticationException propagates.
     */
    public Session getSession()throws AuthenticationException {
        return new Session(getSessionId(),getSessionTtl(),getFirstName());
    }

    /**
     * Failures during logout are reported the same way as for the getters and setters, as an
     * AuthenticationException wrapping the cause.
     */
    public void logout() throws AuthenticationException {
        try {
            helperlib.logout();
        } catch (RemoteException | NullPointerException e) {
            throw new AuthenticationException(e);
        }

    }

}
