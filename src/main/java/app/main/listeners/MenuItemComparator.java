/*
 * Orders bottom menu items ascending by the Integer a map holds under each item's id.
 */
package app.main.listeners;

import ui.bottommenu.BottomMenuItemView;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import java.util.Comparator;
import java.util.Map;

public final class MenuItemComparator implements Comparator {
    public final Map itemOrder;

    public MenuItemComparator(Map map) {
        this.itemOrder = map;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Map map = this.itemOrder;
        BottomMenuItemView.BottomMenuItem bottomMenuItem = (BottomMenuItemView.BottomMenuItem) obj;
        BottomMenuItemView.BottomMenuItem bottomMenuItem2 = (BottomMenuItemView.BottomMenuItem) obj2;
        int i = MainActivity.DEFAULT_MODE;
        // Map values must be Integers, or this cast throws ClassCastException. Example: with
        // {PAUSE_INTERNET=2, CHECK_IN=1}, CHECK_IN sorts first, and an item with no entry (0)
        // sorts before both.
        Integer num = (Integer) map.get(bottomMenuItem.getId());
        Integer num2 = (Integer) map.get(bottomMenuItem2.getId());
        // Items without an order entry sort as 0
        return (num == null ? Integer.valueOf(0) : num).compareTo(num2 == null ? Integer.valueOf(0) : num2);
    }
}
