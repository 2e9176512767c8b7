package com.valsaro.tmoid.sdk;

import android.content.Context;

import com.talradex.APIGuard;
import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.helperlib.impl.exception.AgentNotFoundException;
import com.valsaro.tmoid.sdk.impl.AgentImpl;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RemoteMessageManager;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DevLog;
import com.valsaro.tmoid.sdk.impl.util.NetworkTimeManager;
import com.valsaro.tmoid.sdk.impl.util.NetworkTimeUtil;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;
import com.valsaro.tmoid.sdk.impl.util.SimChangeReceiver;

import javax.inject.Inject;

/**
 * Entry point of the sign-in SDK. getAgentServiceStatus checks the app's ids and sets up the
 * SDK's component and store once; connectAgent then binds the helper library and hands back the
 * {@link Agent} through which every sign-in call runs.
 */
public class AgentService {

    public static final NetworkTimeManager timeManager = new NetworkTimeManager();

    private static AgentService instance;

    @Inject
    AgentServiceConnection agentServiceConnection;
    @Inject
    DevLog devLog;
    @Inject
    AndroidUtils androidUtils;
    @Inject
    AsyncCallRunner asyncCallRunner;
    @Inject
    RemoteMessageManager remoteMessageManager;
    @Inject
    Context context;
    @Inject
    RxUtils rxUtils;
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    @Inject
    NetworkTimeUtil networkTimeUtil;
    @Inject
    ShapeUtil shapeUtil;
    @Inject
    SimChangeReceiver simChangeReceiver;

    private Agent agent;
    private APIGuard apiGuard;

    /**
     * Told once the agent is connected.
     */
    public interface ConnectAgentCallback {
        void onSuccess(Agent agent);
    }

    private AgentService(Context context) {
        Injection.create(context.getApplicationContext()).getComponent().inject(this);
        devLog.init();
        timeManager.init(networkTimeUtil);
        ActionCreator.getInstance().setServiceContext(context);
    }

    /**
     * Checks the ids the app gives and, when all are there, creates the service and stores them.
     *
     * @return the code of an {@link AgentServiceStatus}
     */
    public static int getAgentServiceStatus(Context context, String clientId, String transactionId,
                                            PushType pushType) {
        if (context == null) {
            return AgentServiceStatus.NO_CONTEXT.getCode();
        }
        if (clientId == null || clientId.isEmpty()) {
            return AgentServiceStatus.NO_CLIENT_ID.getCode();
        }
        if (transactionId == null || transactionId.isEmpty()) {
            return AgentServiceStatus.NO_TRANSACTION_ID.getCode();
        }
        if (instance == null) {
            instance = new AgentService(context);
        }
        ActionCreator.getInstance().setClientId(clientId);
        ActionCreator.getInstance().setTransId(transactionId);
        ActionCreator.getInstance().setPushType(pushType == null ? PushType.PushFcmService : pushType);
        return AgentServiceStatus.SUCCESS.getCode();
    }

    /**
     * @return the service, or null before a successful getAgentServiceStatus or after destroy
     */
    public static AgentService getInstance() {
        return instance;
    }

    /**
     * Binds the helper library in the given mode; the callback gets the agent once it is bound,
     * the error listener a failure to find the requested agent.
     */
    public void connectAgent(AgentServiceConnectionMode mode, final ConnectAgentCallback callback,
                             ErrorListener errorListener) {
        try {
            agentServiceConnection.connectAgent(context, new AgentServiceConnection.ConnectedCallback() {
                @Override
                public void onServiceConnected(AgentServiceConnection sc) {
                    agent = new AgentImpl(sc);
                    simChangeReceiver.registerSimChangeReceiver();
                    ActionCreator.getInstance().connectAgent();
                    if (callback != null) {
                        callback.onSuccess(agent);
                    }
                }
            }, mode == null ? AgentServiceConnectionMode.LOCAL : mode);
        } catch (AgentNotFoundException e) {
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
    }

    public Agent getAgent() {
        return agent;
    }

    public Configuration getConfiguration() {
        return iamAgentStateHolder.getConfiguration();
    }

    /**
     * @return the API protection client, created on first use
     */
    public APIGuard getApiGuard() {
        if (apiGuard == null) {
            apiGuard = new APIGuard();
        }
        return apiGuard;
    }

    public void clearAccessToken() {
        ActionCreator.getInstance().clearAccessToken();
    }

    /**
     * Unbinds the agent and drops the service and its component; the next
     * getAgentServiceStatus sets them up again.
     */
    public void destroy() {
        asyncCallRunner.stop();
        simChangeReceiver.unregisterSimChangeReceiver();
        agentServiceConnection.disconnectAgent();
        agent = null;
        instance = null;
        Injection.destroy();
    }
}
