/*
 * Injection provider that builds a new InviteRepositoryImpl on every get call, using the InviteApi
 * the wrapped provider returns at that moment.
 */
package app.family.repository.impl;

import api.InviteApi;

public final class InviteRepositoryProvider
  implements javax.inject.Provider
{
  public final javax.inject.Provider<InviteApi> remoteProvider;
  
  public InviteRepositoryProvider(javax.inject.Provider<InviteApi> paramProvider)
  {
    remoteProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    return new InviteRepositoryImpl((InviteApi)remoteProvider.get());
  }
}
