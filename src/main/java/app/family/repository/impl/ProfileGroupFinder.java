/*
 * Searches a list of DeviceProvisionGroup for the first group whose identifier, parsed with
 * ProfileType.fromString, equals the captured profile type. It emits that group alone, or nothing.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;
import com.dallenia.safepath.family.core.data.model.ProfileType;

import java.util.Iterator;
import java.util.List;

public final class ProfileGroupFinder implements io.reactivex.functions.Function {
    /**
     * equals is invoked on this object, so it must not be null. A group matches when this value
     * equals the ProfileType parsed from the group's identifier.
     */
    public final Object profileType;

    public ProfileGroupFinder(Object profileType) {
        this.profileType = profileType;
    }

    @Override
    public final Object apply(Object obj) {
        Iterator it = ((List) obj).iterator();
        while (it.hasNext()) {
            DeviceProvisionGroup deviceProvisionGroup = (DeviceProvisionGroup) it.next();
            // Iteration stops at the first match, so later groups that parse to the same type are
            // ignored.
            if (this.profileType.equals(ProfileType.fromString(deviceProvisionGroup.getIdentifier()))) {
                int bufferSize = io.reactivex.Flowable.bufferSize();
                return new io.reactivex.internal.operators.flowable.FlowableJust<>(deviceProvisionGroup);
            }
        }
        // An empty list or a list with no match gives Flowable.empty().
        int bufferSize = io.reactivex.Flowable.bufferSize();
        return io.reactivex.Flowable.empty();
    }
}
