/*
 * Stateless function, shared through INSTANCE, that wraps one Avatars value in a single-element
 * list and emits it as a one-item Flowable.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.model.Avatars;

import java.util.Collections;

public final class AvatarsToListMapper implements io.reactivex.functions.Function {

    public static final AvatarsToListMapper INSTANCE = new AvatarsToListMapper();

    @Override
    public final Object apply(Object obj) {
        Avatars avatars = (Avatars) obj;
        return io.reactivex.Flowable.just(Collections.singletonList(avatars));
    }
}
