/*
 * RxJava consumer that fills the child education screen's description with a welcome title
 * formatted with the received profile's name.
 */
package app.expired;

import com.dallenia.safepath.family.core.activity.ChildEducationActivity;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;

import app.resources.StringResources;
import io.reactivex.functions.Consumer;

public final class ChildProfileConsumer implements Consumer {
    public final ChildEducationActivity activity;

    public ChildProfileConsumer(ChildEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ChildEducationActivity activity = this.activity;
        Profile profile = (Profile) obj;
        // A null profile, or a profile of any type other than Child, leaves the description as it
        // was.
        if (profile != null && profile.getType() == ProfileType.Child) {
            // The profile name fills the resource string's format specifier. A format that needs
            // two or more arguments would throw MissingFormatArgumentException.
            activity.binding.description.setText(String.format(activity.getString(StringResources.child_device_welcome_screen_title), profile.getName()));
        }
    }
}
