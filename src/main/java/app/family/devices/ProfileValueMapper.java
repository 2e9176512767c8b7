package app.family.devices;

import u2.d.e0.i;

public final class ProfileValueMapper implements i {
    public static final ProfileValueMapper INSTANCE = new ProfileValueMapper();

    /**
     * The input must be an AvatarGroupSource; any other type throws ClassCastException.
     */
    @Override // u2.d.e0.i
    public final Object apply(Object obj) {
        return ((AvatarGroupSource) obj).refresh(true);
    }
}
