package app.family.repository.impl;

import api.InviteApi;
import com.dallenia.safepath.family.core.data.model.Invite;

import java.util.List;

/**
 * Only save and update are supported; every other CRUD call throws UnsupportedOperationException.
 */
public class InviteRepositoryImpl
  implements CrudRepository
{
  public InviteApi remote;
  
  public InviteRepositoryImpl(InviteApi paramInviteApi)
  {
    remote = paramInviteApi;
  }
  
  @Override
  public u2.d.b_2 clearAll()
  {
    throw new UnsupportedOperationException("Not implemented");
  }
  
  @Override
  public u2.d.b_2 delete(Object paramObject)
  {
    throw new UnsupportedOperationException("Not implemented");
  }
  
  @Override
  public u2.d.h<Invite> get(Object paramObject)
  {
    throw new UnsupportedOperationException("Not implemented");
  }
  
  @Override
  public u2.d.h<List<Invite>> getAll()
  {
    throw new UnsupportedOperationException("Not implemented");
  }
  
  /**
   * save resends an existing invite by its udid, while update sends a new one from
   * getInvitationRequest; each passes the same Invite to its mapper.
   */
  @Override
  public u2.d.l save(Object paramObject)
  {
    Invite paramInvite = (Invite) paramObject;
    return remote.resendInvite(paramInvite.getUdid()).n(new InvitationResponseMapper(paramInvite)).q(RemoteErrorWrapper.INSTANCE);
  }
  
  @Override
  public u2.d.l update(Object paramObject)
  {
    Invite paramInvite = (Invite) paramObject;
    return remote.sendInvite(paramInvite.getInvitationRequest()).n(new InvitationResponseMapper2(paramInvite)).q(ErrorToSingleMapper3.INSTANCE);
  }
}
