package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

import java.util.function.Predicate;

/**
 * Stateless predicate that rejects categories whose view type is 1 and keeps every other view
 * type. ProfileUpdateMapper2 uses it to filter rows before collecting blockables.
 */
public final class NonHeaderCategoryPredicate implements Predicate<ParentalControlCategory>
{
    public static final NonHeaderCategoryPredicate INSTANCE = new NonHeaderCategoryPredicate();

    @Override
    public final boolean test(ParentalControlCategory category)
    {
        return category.getViewType() != 1;
    }
}
