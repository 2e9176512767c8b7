/*
 * Compares the adapter's current categories, as the old list, with a new list of categories. a
 * holds when the two items are equal by equals, b when their ids match. d gives the new list's
 * size and e the old one's.
 */
package app.parentalcontrol.category;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

import java.util.List;
import java.util.Objects;

import s2.w.e.n;

public class CategoryDiffCallback extends n.b_2 {

  // region Fields
  public final CategoryAdapter adapter;

  /**
   * A raw list; b casts each element to ParentalControlCategory, so it must hold only those.
   */
  public final List categories;
  // endregion

  // region Constructor
  public CategoryDiffCallback(CategoryAdapter adapter, List categories) {
    this.adapter = adapter;
    this.categories = categories;
  }
  // endregion

  // region Implemented methods
  @Override
  public boolean a(int oldItemPosition, int newItemPosition) {
    return Objects.equals(
        adapter.categories.get(oldItemPosition),
        categories.get(newItemPosition)
    );
  }

  @Override
  public boolean b(int oldItemPosition, int newItemPosition) {
    return Objects.equals(
        adapter.categories.get(oldItemPosition).getId(),
        ((ParentalControlCategory) categories.get(newItemPosition)).getId()
    );
  }

  @Override
  public int d() {
    return categories.size();
  }

  @Override
  public int e() {
    return adapter.categories.size();
  }
  // endregion
}
