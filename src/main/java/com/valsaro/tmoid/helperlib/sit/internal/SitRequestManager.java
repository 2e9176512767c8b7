package com.valsaro.tmoid.helperlib.sit.internal;

import android.content.Context;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;

import java.lang.reflect.Method;

/**
 * Runs the helper library's SIT requests through a {@link SitRequestWorker}. A failure comes
 * back inside the response (hasErrors), and the AKA token and phone number it gets are kept in
 * the store.
 */
public class SitRequestManager {

    ActionCreator actionCreator;

    private final SitRequestWorker worker;

    public SitRequestManager(Context context) {
        Injection.create(context.getApplicationContext()).getComponent().inject(this);
        if (actionCreator == null) {
            actionCreator = ActionCreator.getInstance();
        }
        worker = new SitRequestWorker();
    }

    public <T> T request(Object request, Class<T> responseType) {
        T response;
        try {
            response = worker.send(request, responseType);
        } catch (AgentException e) {
            response = errorResponse(responseType, e);
        }
        if (response instanceof AkaAuthAPIResponse && !((AkaAuthAPIResponse) response).hasErrors()) {
            actionCreator.setAkaToken(((AkaAuthAPIResponse) response).getAkaToken());
        } else if (response instanceof MsisdnDataAPIResponse && !((MsisdnDataAPIResponse) response).hasErrors()
                && ((MsisdnDataAPIResponse) response).getMsisdnData() != null) {
            actionCreator.setMsisdn(((MsisdnDataAPIResponse) response).getMsisdnData().getMsisdn());
        }
        return response;
    }

    /** Each SIT response type has a no-argument constructor and setAgentException. */
    private static <T> T errorResponse(Class<T> responseType, AgentException error) {
        try {
            T response = responseType.getDeclaredConstructor().newInstance();
            Method setter = responseType.getDeclaredMethod("setAgentException", AgentException.class);
            setter.invoke(response, error);
            return response;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not a SIT response type: " + responseType, e);
        }
    }
}
