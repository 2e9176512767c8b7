/*
 * Contract giving avatar groups as a plain list, plus a Completable refresh that takes a force
 * flag.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.AvatarGroup;

import java.util.List;

import io.reactivex.Completable;

public interface AvatarGroupSource {
    List<AvatarGroup> get();

    Completable refresh(boolean force);

}
