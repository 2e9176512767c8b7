/*
 * Maps a list of InternetUsageItem to one Duration for use as an RxJava function. It scans the
 * list in order and returns the duration of the first item whose id is "all". If no item matches,
 * including when the list is empty, it returns Duration.ZERO.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.InternetUsageItem;

import java.time.Duration;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public final class AllUsageDurationFinder implements io.reactivex.functions.Function {
    public static final AllUsageDurationFinder INSTANCE = new AllUsageDurationFinder();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Duration duration;
        List<InternetUsageItem> list = (List) obj;
        Type type = InternetUsageRepository.USAGE_LIST_TYPE;
        Iterator<InternetUsageItem> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                duration = Duration.ZERO;
                break;
            }
            InternetUsageItem next = it.next();
            // The constant goes first in the comparison, so an item with a null id is skipped and
            // does not throw.
            if ("all".equals(next.getId())) {
                duration = next.getDuration();
                break;
            }
        }
        return duration;
    }
}
