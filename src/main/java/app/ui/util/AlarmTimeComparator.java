/*
 * Orders map entries ascending by the natural order of getTime() on each entry's Alarm value. Any
 * other element type fails with ClassCastException.
 */
package app.ui.util;

import com.dallenia.safepath.family.core.data.model.Alarm;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

public class AlarmTimeComparator implements Comparator, Serializable {

    public AlarmTimeComparator(ContactsSortOrder contactsSortOrder) {

    }

    @Override
    public int compare(Object o1, Object o2) {

        Map.Entry alarm1 = (Map.Entry) o1;
        Map.Entry alarm2 = (Map.Entry) o2;

        return ((Alarm) alarm1.getValue()).getTime().compareTo(((Alarm) alarm2.getValue()).getTime());
    }
}
