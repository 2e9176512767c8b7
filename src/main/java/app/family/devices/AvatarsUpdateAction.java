/*
 * Action that asks the avatar repository to notify about a revision at the stored date. The
 * notification is forced when the avatars captured at construction differ from the repository's
 * current ones.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Avatars;

import java.util.Date;
import java.util.Objects;

public final class AvatarsUpdateAction implements io.reactivex.functions.Action {
    public final AvatarRepository avatarRepository;
    public final Date date;
    public final boolean force;
    public final Avatars currentAvatars;

    @Override
    public final void run() {
        AvatarRepository avatarRepository2 = this.avatarRepository;
        Avatars newAvatars = this.currentAvatars;
        Date date2 = this.date;
        boolean force2 = this.force;
        // Objects.equals treats two nulls as equal, so a null snapshot with null current avatars
        // falls through to the caller's force flag.
        if (!Objects.equals(newAvatars, avatarRepository2.currentAvatars())) {
            Object[] objArr = new Object[0];
            timber.log.Timber.d("New avatars are different from the previous ones", objArr);
            avatarRepository2.notifyIfRevised(date2, true);
            return;
        }
        // The avatars are unchanged, so the notification is forced only if the caller passed force
        // true.
        avatarRepository2.notifyIfRevised(date2, force2);
    }

    public AvatarsUpdateAction(AvatarRepository avatarRepository2, Avatars avatars, Date date2, boolean force) {
        this.avatarRepository = avatarRepository2;
        this.currentAvatars = avatars;
        this.date = date2;
        this.force = force;
    }
}
