/*
 * Maps an emitted list to Boolean true when it holds three or more elements; two, one or none give
 * false.
 */
package app.main.listeners;

import java.util.List;

public final class MoreThanTwoPredicate implements io.reactivex.functions.Function {
    public static final MoreThanTwoPredicate INSTANCE = new MoreThanTwoPredicate();

    public MoreThanTwoPredicate() {
    }

    @Override
    public final Object apply(Object obj) {
        return Boolean.valueOf(((List) obj).size() > 2);
    }
}
