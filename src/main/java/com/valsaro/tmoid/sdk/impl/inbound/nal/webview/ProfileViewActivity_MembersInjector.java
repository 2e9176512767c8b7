/*
 * Sets the single injected IAMAgentStateHolder field of a ProfileViewActivity. This happens either
 * through injectMembers on an injector from create or the constructor, or through the static
 * injectIamAgentStateHolder with any Provider.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileViewActivity_MembersInjector implements MembersInjector<ProfileViewActivity> {
  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public ProfileViewActivity_MembersInjector(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {  
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  public static MembersInjector<ProfileViewActivity> create(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new ProfileViewActivity_MembersInjector(iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(ProfileViewActivity instance) {
    // Null is rejected before the Provider is asked, so no state holder is fetched for a missing
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectIamAgentStateHolder(
      ProfileViewActivity instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
