/*
 * Rx function that pairs each incoming FileUrl with a name and phone number captured at
 * construction, and passes all three to the activity's updateAvatarUrl.
 */
package app.family.profile;

import com.dallenia.safepath.family.core.activity.profile.OwnProfileActivity;
import com.dallenia.safepath.family.core.data.model.FileUrl;
import com.google.i18n.phonenumbers.Phonenumber;

public final class AvatarUrlMapper implements io.reactivex.functions.Function {
    public final OwnProfileActivity activity;
    public final Phonenumber.PhoneNumber phoneNumber;
    public final String name;

    public AvatarUrlMapper(OwnProfileActivity activity, String name, Phonenumber.PhoneNumber phoneNumber) {
        this.activity = activity;
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final Object apply(Object obj) {
        // The upstream must emit FileUrl values; any other type fails the cast with a
        // ClassCastException.
        return this.activity.updateAvatarUrl((FileUrl) obj, this.name, this.phoneNumber);
    }
}
