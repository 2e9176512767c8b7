/*
 * Stateless shared function that maps an avatar group source to the result of its refresh(true)
 * call.
 */
package app.family.devices;

import io.reactivex.functions.Function;

public final class EnabledConfigMapper implements Function {
    public static final EnabledConfigMapper INSTANCE = new EnabledConfigMapper();

    @Override
    public final Object apply(Object obj) {
        AvatarGroupSource it = (AvatarGroupSource) obj;
        return it.refresh(true);
    }
}
