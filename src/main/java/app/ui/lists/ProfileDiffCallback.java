/*
 * Compares the adapter's current profiles, as the old list, with a new list by position. e returns
 * the old size and d the new size. a tells whether two entries are equal, and b whether they have
 * the same profile id.
 */
package app.ui.lists;

import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.List;
import java.util.Objects;

public class ProfileDiffCallback extends s2.w.e.n.b_2 {
  public final List newList;
  public final ProfileFilterAdapter adapter;

  public ProfileDiffCallback(ProfileFilterAdapter adapter, List newList) {
    this.adapter = adapter;
    this.newList = newList;
  }

  @Override
  public int e() {
    return adapter.profiles.size();
  }

  @Override
  public int d() {
    return newList.size();
  }

  @Override
  public boolean a(int oldItemPosition, int newItemPosition) {
    return Objects.equals(adapter.profiles.get(oldItemPosition), newList.get(newItemPosition));
  }

  @Override
  public boolean b(int oldItemPosition, int newItemPosition) {
    // Entries in the new list must be Profile instances for this cast. Objects.equals compares the
    // two ids by value, including when both are null.
    return Objects.equals(adapter.profiles.get(oldItemPosition).getId(),
      ((Profile) newList.get(newItemPosition)).getId());
  }
}
