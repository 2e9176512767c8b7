/*
 * RxJava mapping step that turns a raw category list into the flat row list the category screen
 * shows. The None age group gives an empty list. Any other group gives a header row, then the
 * categories sorted by name. Each category gets a state, either from the stored profile or from
 * age-group defaults. Each is then sorted into the privacy-and-safety, platform, regular or
 * non-visible bucket. The activity's buildSectionItems turns the first three buckets into titled
 * row groups.
 */
package app.family.parentalcontrol;

import app.resources.StringResources;
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileBlockableState;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategorySection;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public final class CategoryListLoader implements io.reactivex.functions.Function
{
    public final ParentalControlCategoryListActivity activity;
    public final ProfileAgeGroup ageGroup;
    /**
     * When true, each category's state is copied from the stored profile. When false, it is
     * derived from the age group's defaults.
     */
    public final boolean useProfileStates;

    public CategoryListLoader(ParentalControlCategoryListActivity activity,
                              ProfileAgeGroup ageGroup,
                              boolean useProfileStates)
    {
        this.activity = activity;
        this.ageGroup = ageGroup;
        this.useProfileStates = useProfileStates;
    }

    @Override
    public final Object apply(Object o)
    {
        List<ParentalControlCategory> categories = (List<ParentalControlCategory>) o;
        // The profile id is read from the activity when apply runs, not when the loader is built.
        Long profileId = this.activity.profileId;
        List<ParentalControlCategory> result = new ArrayList<>();
        // For the None group no header and no sections are built, so the result stays empty.
        if (this.ageGroup != ProfileAgeGroup.None)
        {
            ParentalControlCategory header = new ParentalControlCategory();
            String headerName;
            // Ordinals 0, 1 and 2 pick the kid, teen and adult description strings. Any other
            // ordinal leaves the header name null.
            switch (this.ageGroup.ordinal())
            {
                case 0:
                    headerName = this.activity.getString(StringResources.parental_control_category_age_level_kid_description_text);
                    break;
                case 1:
                    headerName = this.activity.getString(StringResources.parental_control_category_age_level_teen_description_text);
                    break;
                case 2:
                    headerName = this.activity.getString(StringResources.parental_control_category_age_level_adult_description_text);
                    break;
                default:
                    headerName = null;
                    break;
            }
            header.setName(headerName);
            // The view type selects the row layout. This loader uses 0 for the header, 2 for
            // platforms, 3 for regular categories and 4 for privacy-and-safety categories.
            header.setViewType(0);
            result.add(header);

            ParentalControlService service = this.activity.service;
            ParentalControlCategorySection section = new ParentalControlCategorySection();
            if (categories != null && !categories.isEmpty())
            {
                // Sort categories by name
                HashMap<String, ParentalControlCategory> categoriesByName = new HashMap<>();
                // The TreeSet yields names in natural String order and keeps each name once. If
                // two categories share a name, the map keeps only the one seen last, so the other
                // is dropped from the list.
                TreeSet<String> names = new TreeSet<>();
                for (ParentalControlCategory category : categories)
                {
                    names.add(category.getName());
                    categoriesByName.put(category.getName(), category);
                }
                Iterator<String> iterator = names.iterator();
                // The profile is looked up once, before the loop, and reused for every category's
                // state and membership checks.
                Profile profile = service.profileStore.findProfile(profileId);
                while (iterator.hasNext())
                {
                    ParentalControlCategory category = categoriesByName.get(iterator.next());
                    if (category != null)
                    {
                        if (this.useProfileStates)
                        {
                            category.setState(profile.getData().getStateForCategory(category.getId()));
                        }
                        else if (category.isDefaultOffForAgeLevel(this.ageGroup))
                        {
                            // A privacy-and-safety category has its default inverted. If it is
                            // default-off for this age group it is set On, while a regular
                            // default-off category is set Off.
                            category.setState(ParentalControlCategoryUtils.isPrivacyAndSafetyCategory(category.getId())
                                    ? ProfileBlockableState.On : ProfileBlockableState.Off);
                        }
                        else
                        {
                            // When the category is not default-off, the same inversion applies: a
                            // privacy-and-safety category gets Off and any other category gets On.
                            category.setState(ParentalControlCategoryUtils.isPrivacyAndSafetyCategory(category.getId())
                                    ? ProfileBlockableState.Off : ProfileBlockableState.On);
                        }
                    }
                    // Category id 192 is never listed
                    if (category != null && 192 != category.getId())
                    {
                        // A platform is kept if it is visible at this filter level or already in
                        // the profile. Otherwise it is kept only if one of the profile's platforms
                        // matches VisibleCategoryPredicate. It is skipped if the profile data or
                        // its platform list is null.
                        if (ParentalControlCategoryUtils.isCategoryPlatform(category.getId()))
                        {
                            if (!category.isVisibleForFilterLevel(this.ageGroup) && !service.isCategoryInProfile(category, profile))
                            {
                                boolean anyMatch;
                                if (profile.getData() != null && profile.getData().getPlatforms() != null)
                                {
                                    // Tells the predicate whether the profile's stored age group
                                    // equals the one being shown.
                                    boolean sameAgeGroup = profile.getData().getAgeGroup() == this.ageGroup;
                                    anyMatch = profile.getData().getPlatforms().stream()
                                            .anyMatch(new VisibleCategoryPredicate(category, sameAgeGroup));
                                }
                                else
                                {
                                    anyMatch = false;
                                }
                                if (!anyMatch)
                                {
                                    continue;
                                }
                            }
                            category.setViewType(2);
                            section.getPlatforms().add(category);
                            continue;
                        }
                        // An id outside the valid category range is logged and dropped. The
                        // exception is a category the profile already contains, which is kept.
                        if (!ParentalControlCategoryUtils.isCategory(category.getId()) && !service.isCategoryInProfile(category, profile))
                        {
                            timber.log.Timber.e("Category is not in valid range", new Object[0]);
                            continue;
                        }
                        // Type 3 is set before the visibility test, so categories placed in the
                        // non-visible bucket also carry it.
                        category.setViewType(3);
                        if (category.isVisibleForFilterLevel(this.ageGroup))
                        {
                            if (ParentalControlCategoryUtils.isPrivacyAndSafetyCategory(category.getId()))
                            {
                                category.setViewType(4);
                                section.getPrivacyAndSafetyCategories().add(category);
                                continue;
                            }
                            section.getCategories().add(category);
                            continue;
                        }
                        section.getNonVisibleCategories().add(category);
                    }
                }
            }
            // The order of these three calls sets the on-screen order: privacy and safety first,
            // then platforms, then regular categories. Each group gets its own header text.
            result.addAll(this.activity.buildSectionItems(section.getPrivacyAndSafetyCategories(),
                    this.activity.getString(StringResources.parental_control_category_privacy_and_safety_header_text)));
            result.addAll(this.activity.buildSectionItems(section.getPlatforms(),
                    this.activity.getString(StringResources.parental_control_category_platforms_header_text)));
            result.addAll(this.activity.buildSectionItems(section.getCategories(),
                    this.activity.getString(StringResources.parental_control_category_header_text)));
        }
        return result;
    }
}
