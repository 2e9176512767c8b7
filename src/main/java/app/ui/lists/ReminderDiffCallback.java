/*
 * Compares the adapter's reminders, as the old list, with a new list. e returns the old size and d
 * the new size. a and b each pass the old and new elements at the given positions to the same S0
 * call, so they always agree.
 */
package app.ui.lists;

import java.util.List;

public class ReminderDiffCallback extends s2.w.e.n.b_2 {
  public final List newList;
  public final ReminderAdapter adapter;

  public ReminderDiffCallback(ReminderAdapter adapter, List newList) {
    this.adapter = adapter;
    this.newList = newList;
  }

  @Override
  public int e() {
    return adapter.reminders.size();
  }

  @Override
  public int d() {
    return newList.size();
  }

  @Override
  public boolean a(int oldItemPosition, int newItemPosition) {
    return b.l.a.a.j.v.b_2.S0(adapter.reminders.get(oldItemPosition), newList.get(newItemPosition));
  }

  @Override
  public boolean b(int oldItemPosition, int newItemPosition) {
    return b.l.a.a.j.v.b_2.S0(adapter.reminders.get(oldItemPosition), newList.get(newItemPosition));
  }
}
