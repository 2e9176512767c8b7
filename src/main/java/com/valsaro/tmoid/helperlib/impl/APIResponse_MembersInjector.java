/*
 * Fills an APIResponse's two @Inject serializer fields from Dagger providers. injectMembers sets
 * both fields on a non-null instance, calling each provider once per injection, so a provider that
 * returns new objects gives every response its own serializers. The static helpers set one field
 * each from a given provider.
 */
package com.valsaro.tmoid.helperlib.impl;

import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class APIResponse_MembersInjector implements MembersInjector<APIResponse> {
  private final Provider<AccessTokenSerializer> accessTokenSerializerProvider;
  private final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  public APIResponse_MembersInjector(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider) {
	this.accessTokenSerializerProvider = accessTokenSerializerProvider;
	this.authCodeSerializerProvider = authCodeSerializerProvider;
  }

  public static MembersInjector<APIResponse> create(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    return new APIResponse_MembersInjector(accessTokenSerializerProvider, authCodeSerializerProvider);
  }

  @Override
  public void injectMembers(APIResponse instance) {
    // Fails with a descriptive message instead of a bare NullPointerException on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  /**
   * A null instance here throws NullPointerException on the field write, without the message
   * injectMembers gives.
   */
  public static void injectAccessTokenSerializer(APIResponse instance, Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }

  public static void injectAuthCodeSerializer(APIResponse instance, Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }
}
