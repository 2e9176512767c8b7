/*
 * Implements CrudRepository for invites on top of InviteApi, supporting only save and update.
 * clearAll, delete, get and getAll throw UnsupportedOperationException as soon as they are called,
 * before any subscription. save asks the server to resend an invite for the invite's udid. update
 * sends the invite's invitation request. Each maps the reply into a Maybe through its own mapper
 * and recovers from errors with its own error function.
 */
package app.family.repository.impl;

import api.InviteApi;
import com.dallenia.safepath.family.core.data.model.Invite;

import java.util.List;

public class InviteRepositoryImpl
  implements CrudRepository
{
  public InviteApi remote;
  
  public InviteRepositoryImpl(InviteApi paramInviteApi)
  {
    remote = paramInviteApi;
  }
  
  @Override
  public io.reactivex.Completable clearAll()
  {
    throw new UnsupportedOperationException("Not implemented");
  }
  
  @Override
  public io.reactivex.Completable delete(Object paramObject)
  {
    throw new UnsupportedOperationException("Not implemented");
  }
  
  @Override
  public io.reactivex.Flowable<Invite> get(Object paramObject)
  {
    throw new UnsupportedOperationException("Not implemented");
  }
  
  @Override
  public io.reactivex.Flowable<List<Invite>> getAll()
  {
    throw new UnsupportedOperationException("Not implemented");
  }
  
  @Override
  public io.reactivex.Maybe save(Object paramObject)
  {
    Invite paramInvite = (Invite) paramObject;
    return remote.resendInvite(paramInvite.getUdid()).flatMapMaybe(new InvitationResponseMapper(paramInvite)).onErrorResumeNext(RemoteErrorWrapper.INSTANCE);
  }
  
  @Override
  public io.reactivex.Maybe update(Object paramObject)
  {
    Invite paramInvite = (Invite) paramObject;
    return remote.sendInvite(paramInvite.getInvitationRequest()).flatMapMaybe(new InvitationResponseMapper2(paramInvite)).onErrorResumeNext(ErrorToSingleMapper3.INSTANCE);
  }
}
