package app.family.devices;

import com.dallenia.safepath.family.core.data.model.AvatarGroup;

import java.util.List;

import u2.d.b_2;

public interface AvatarGroupSource {
    List<AvatarGroup> get();

    /**
     * Only refresh returns b_2; get hands back its list directly.
     */
    b_2 refresh(boolean force);

}
