/*
 * Creates GetProfileDetailsCall instances for Dagger: get builds one with two strings from a
 * single provider, then applies the members injector, which sets the @Inject fields again after
 * the constructor's own injection.
 */
package com.valsaro.tmoid.sdk.impl.userInfoDetails;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetProfileDetailsCall_Factory implements Factory<GetProfileDetailsCall> {
  private final MembersInjector<GetProfileDetailsCall>
      getProfileDetailsCallMembersInjector;

  /**
   * One provider supplies both constructor strings, so trans_id and id_token are two successive
   * results of the same provider.
   */
  private final Provider<String> id_tokenAndTrans_idProvider;

  public GetProfileDetailsCall_Factory(
      MembersInjector<GetProfileDetailsCall> getProfileDetailsCallMembersInjector,
      Provider<String> id_tokenAndTrans_idProvider) {
    this.getProfileDetailsCallMembersInjector = getProfileDetailsCallMembersInjector;
    this.id_tokenAndTrans_idProvider = id_tokenAndTrans_idProvider;
  }

  @Override
  public GetProfileDetailsCall get() {
    // Arguments are evaluated left to right, so the first get() becomes trans_id and the second
    // id_token; the injected instance is then returned.
    return MembersInjectors.injectMembers(
        getProfileDetailsCallMembersInjector,
        new GetProfileDetailsCall(
            id_tokenAndTrans_idProvider.get(), id_tokenAndTrans_idProvider.get()));
  }

  public static Factory<GetProfileDetailsCall> create(
      MembersInjector<GetProfileDetailsCall> getProfileDetailsCallMembersInjector,
      Provider<String> id_tokenAndTrans_idProvider) {
    return new GetProfileDetailsCall_Factory(
        getProfileDetailsCallMembersInjector, id_tokenAndTrans_idProvider);
  }
}
