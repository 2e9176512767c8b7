/*
 * Shared stateless function that turns a list of profiles into a list of their ids, keeping order
 * and duplicates; an empty list gives an empty list.
 */
package app.devicemap;

import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.List;
import java.util.stream.Collectors;

public final class ProfileIdMapper implements io.reactivex.functions.Function {
    public static final ProfileIdMapper INSTANCE = new ProfileIdMapper();

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        return (List) ((List<Profile>) list).stream().map(Profile::getId).collect(Collectors.toList());
    }
}
