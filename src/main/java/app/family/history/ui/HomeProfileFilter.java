/*
 * Returns a new list without the profiles that HomeProfilePredicate matches, leaving the input
 * list as it was; refreshAll applies it before EventsConsumer.
 */
package app.family.history.ui;

import java.util.ArrayList;
import java.util.List;

public final class HomeProfileFilter implements io.reactivex.functions.Function {
    public static final HomeProfileFilter INSTANCE = new HomeProfileFilter();

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        int noPosition = HistoryFragment.noPosition;
        ArrayList arrayList = new ArrayList<>(list);
        arrayList.removeIf(HomeProfilePredicate.INSTANCE);
        return arrayList;
    }
}
