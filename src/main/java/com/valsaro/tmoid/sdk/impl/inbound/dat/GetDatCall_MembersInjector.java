/*
 * Fills the seven injected fields of GetDatCall, among them an AgentServiceConnection and a
 * RemoteMessageManager, from one javax.inject Provider each. The constructor or create only stores
 * the providers. They are called inside injectMembers, which writes every result directly into the
 * instance's package-private fields. Each static inject method sets a single field in the same
 * way.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetDatCall_MembersInjector implements MembersInjector<GetDatCall> {
  /**
   * Each provider is asked again on every injection, so one injector can supply many GetDatCall
   * instances, and sharing depends on what each provider returns.
   */
  private final Provider<AgentServiceConnection> agentServiceConnectionProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AndroidUtils> androidUtilsProvider;

  private final Provider<RemoteMessageManager> remoteMessageManagerProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  /**
   * The parameter order differs from the FcmService injector, with the connection first and the
   * Context fourth, so arguments must be matched to this order.
   */
  public GetDatCall_MembersInjector(
      Provider<AgentServiceConnection> agentServiceConnectionProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> contextProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<RemoteMessageManager> remoteMessageManagerProvider,
      Provider<RxUtils> rxUtilsProvider) {
    this.agentServiceConnectionProvider = agentServiceConnectionProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.contextProvider = contextProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.remoteMessageManagerProvider = remoteMessageManagerProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  /**
   * This static factory forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<GetDatCall> create(
      Provider<AgentServiceConnection> agentServiceConnectionProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> contextProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<RemoteMessageManager> remoteMessageManagerProvider,
      Provider<RxUtils> rxUtilsProvider) {
    return new GetDatCall_MembersInjector(
        agentServiceConnectionProvider,
        networkUtilsProvider,
        remActionFactoryProvider,
        contextProvider,
        androidUtilsProvider,
        remoteMessageManagerProvider,
        rxUtilsProvider);
  }

  @Override
  public void injectMembers(GetDatCall instance) {
    // Rejecting null up front means no provider runs for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow declaration order, and a provider that throws stops the rest, leaving the
    // earlier fields already set.
    instance.agentServiceConnection = agentServiceConnectionProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.context = contextProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.remoteMessageManager = remoteMessageManagerProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
  }

  /**
   * These single-field setters skip the null check, so a null instance throws a
   * NullPointerException on assignment. Each call gets a fresh value from its provider.
   */
  public static void injectAgentServiceConnection(
      GetDatCall instance, Provider<AgentServiceConnection> agentServiceConnectionProvider) {
    instance.agentServiceConnection = agentServiceConnectionProvider.get();
  }

  public static void injectNetworkUtils(
      GetDatCall instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectRemActionFactory(
      GetDatCall instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectContext(GetDatCall instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectAndroidUtils(
      GetDatCall instance, Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectRemoteMessageManager(
      GetDatCall instance, Provider<RemoteMessageManager> remoteMessageManagerProvider) {
    instance.remoteMessageManager = remoteMessageManagerProvider.get();
  }

  public static void injectRxUtils(GetDatCall instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }
}
