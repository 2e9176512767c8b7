/*
 * Serves avatar groups from a reactive cache. Each read blocks on the cache's first emission, and
 * falls back to an Avatars with an empty group list when the cache emits nothing. refresh reads
 * the current revision and avatars, clears the cache, and then passes both to AvatarsUpdateAction
 * once the clear completes. notifyIfRevised dispatches AVATARS_REFRESHED through the analytics
 * object when a refresh was manual or the cached revision moved forward.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.AvatarGroup;
import com.dallenia.safepath.family.core.data.model.Avatars;

import app.family.repository.impl.CrudRepository;
import app.helpers.Helpers;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Completable;

public class AvatarRepository implements AvatarGroupSource {
    /**
     * Returned by the read methods when the cache emits no item; the constructor gives it an empty
     * group list.
     */
    public Avatars fallbackAvatars;
    public CrudRepository<Object, Avatars> avatarCache;
    public b3.d.a.c analytics;

    public AvatarRepository(CrudRepository<Object, Avatars> avatarCache, b3.d.a.c analytics) {
        this.fallbackAvatars = new Avatars();
        this.avatarCache = avatarCache;
        this.analytics = analytics;
        this.fallbackAvatars.setGroups(Collections.emptyList());
    }

    @Override
    public Completable refresh(boolean force) {
        timber.log.Timber.d("Refresh force:%s", Boolean.valueOf(force));
        // Both reads run before clearAll, so the action receives the revision and avatars from
        // before the clear. Each currentAvatars call blocks on the cache separately.
        Date revision = currentAvatars().getRevision();
        Avatars stale = currentAvatars();
        return avatarCache.clearAll().doOnComplete(new AvatarsUpdateAction(this, stale, revision, force));
    }

    public final Avatars currentAvatars() {
        try {
            // blockingFirst waits for the first emitted list. A stream that completes with no
            // items makes it throw NoSuchElementException, which the catch below turns into the
            // fallback. Only index 0 is used.
            List avatars = (List) avatarCache.getAll().onErrorResumeNext((io.reactivex.functions.Function) EmptyErrorMapper.INSTANCE).blockingFirst();
            return (Avatars) avatars.get(0);
        } catch (NoSuchElementException e) {
            timber.log.Timber.w(e);
            return fallbackAvatars;
        }
    }

    // Posts the refresh event when forced or when the stored revision is newer than the given one.
    public final void notifyIfRevised(Date previousRevision, boolean manual) {
        Date revision = currentAvatars().getRevision();
        // Example: previous revision 10:00 and cached 10:05 with manual false gives after true, so
        // the action is dispatched. Equal times dispatch only when manual is true.
        if (manual || revision.after(previousRevision)) {
            Helpers.dispatchAction("AVATARS_REFRESHED", analytics);
        }
    }

    @Override
    public List<AvatarGroup> get() {
        try {
            // Reads the entry stored under a null key, blocking as currentAvatars does, and
            // returns only its groups.
            return ((Avatars) avatarCache
                    .get(null)
                    .onErrorResumeNext((io.reactivex.functions.Function) EmptyErrorMapper.INSTANCE)
                    .blockingFirst())
                    .getGroups();
        } catch (NoSuchElementException e) {
            timber.log.Timber.w(e);
            return fallbackAvatars.getGroups();
        }
    }
}
