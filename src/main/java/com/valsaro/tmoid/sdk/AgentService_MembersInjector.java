package com.valsaro.tmoid.sdk;

import android.content.Context;

import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RemoteMessageManager;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DevLog;
import com.valsaro.tmoid.sdk.impl.util.NetworkTimeUtil;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;
import com.valsaro.tmoid.sdk.impl.util.SimChangeReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgentService_MembersInjector implements MembersInjector<AgentService> {
  private final Provider<AgentServiceConnection> agentServiceConnectionProvider;
  private final Provider<DevLog> devLogProvider;
  private final Provider<AndroidUtils> androidUtilsProvider;
  private final Provider<AsyncCallRunner> asyncCallRunnerProvider;
  private final Provider<RemoteMessageManager> remoteMessageManagerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<RxUtils> rxUtilsProvider;
  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;
  private final Provider<NetworkTimeUtil> networkTimeUtilProvider;
  private final Provider<ShapeUtil> shapeUtilProvider;
  private final Provider<SimChangeReceiver> simChangeReceiverProvider;

  public AgentService_MembersInjector(
      Provider<AgentServiceConnection> agentServiceConnectionProvider,
      Provider<DevLog> devLogProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RemoteMessageManager> remoteMessageManagerProvider,
      Provider<Context> contextProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<NetworkTimeUtil> networkTimeUtilProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<SimChangeReceiver> simChangeReceiverProvider) {
    this.agentServiceConnectionProvider = agentServiceConnectionProvider;
    this.devLogProvider = devLogProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.remoteMessageManagerProvider = remoteMessageManagerProvider;
    this.contextProvider = contextProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.networkTimeUtilProvider = networkTimeUtilProvider;
    this.shapeUtilProvider = shapeUtilProvider;
    this.simChangeReceiverProvider = simChangeReceiverProvider;
  }

  public static MembersInjector<AgentService> create(
      Provider<AgentServiceConnection> agentServiceConnectionProvider,
      Provider<DevLog> devLogProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RemoteMessageManager> remoteMessageManagerProvider,
      Provider<Context> contextProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<NetworkTimeUtil> networkTimeUtilProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<SimChangeReceiver> simChangeReceiverProvider) {
    return new AgentService_MembersInjector(agentServiceConnectionProvider, devLogProvider,
        androidUtilsProvider, asyncCallRunnerProvider, remoteMessageManagerProvider, contextProvider,
        rxUtilsProvider, iamAgentStateHolderProvider, networkTimeUtilProvider, shapeUtilProvider,
        simChangeReceiverProvider);
  }

  @Override
  public void injectMembers(AgentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.agentServiceConnection = agentServiceConnectionProvider.get();
    instance.devLog = devLogProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.remoteMessageManager = remoteMessageManagerProvider.get();
    instance.context = contextProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.networkTimeUtil = networkTimeUtilProvider.get();
    instance.shapeUtil = shapeUtilProvider.get();
    instance.simChangeReceiver = simChangeReceiverProvider.get();
  }
}
