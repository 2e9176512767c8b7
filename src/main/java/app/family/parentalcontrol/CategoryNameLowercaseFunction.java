/*
 * Maps a category to its lowercased name. String.toLowerCase() with no argument uses the default
 * locale, and a null name throws NullPointerException.
 */
package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

import java.util.function.Function;

public final class CategoryNameLowercaseFunction implements Function<ParentalControlCategory, String>
{
    public static final CategoryNameLowercaseFunction INSTANCE = new CategoryNameLowercaseFunction();

    @Override
    public final String apply(ParentalControlCategory category)
    {
        return category.getName().toLowerCase();
    }
}
