package app.family.repository.impl;

import api.InviteApi;

public final class InviteRepositoryProvider
  implements v2.a.a
{
  public final v2.a.a<InviteApi> remoteProvider;
  
  public InviteRepositoryProvider(v2.a.a<InviteApi> paramProvider)
  {
    remoteProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    // Each call builds a fresh repository with whatever api the provider returns.
    return new InviteRepositoryImpl((InviteApi)remoteProvider.get());
  }
}
