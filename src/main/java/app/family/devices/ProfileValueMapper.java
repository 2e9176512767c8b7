package app.family.devices;

import io.reactivex.functions.Function;

public final class ProfileValueMapper implements Function {
    public static final ProfileValueMapper INSTANCE = new ProfileValueMapper();

    /**
     * The input must be an AvatarGroupSource; any other type throws ClassCastException.
     */
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return ((AvatarGroupSource) obj).refresh(true);
    }
}
