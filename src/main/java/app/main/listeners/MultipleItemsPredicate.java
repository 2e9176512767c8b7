/*
 * Maps an emitted list to Boolean true when it holds at least two elements; a single-element or
 * empty list gives false.
 */
package app.main.listeners;

import java.util.List;

public final class MultipleItemsPredicate implements io.reactivex.functions.Function {
    public static final MultipleItemsPredicate INSTANCE = new MultipleItemsPredicate();

    public MultipleItemsPredicate() {
    }

    @Override
    public final Object apply(Object obj) {
        return Boolean.valueOf(((List) obj).size() > 1);
    }
}
