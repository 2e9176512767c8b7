/*
 * Extends the category record with a state string, an enabled flag, description, time-limit text
 * and two lists of age-level names: levels the filter is visible for and levels where it is off by
 * default. The filter-level checks match names exactly, ignoring case, while
 * isActionableForAgeLevel compares levels numerically through AgeLevel. The state string must be
 * non-null before equals or the is-methods run.
 */
package com.telleria.circlehome.filter.model;

import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;

import java.util.Locale;

/**
 * Filter setting for a category: its state and the age levels it is visible for or off by default.
 */
public class FilterSetting extends CategoryInfo
{
    private static final String TAG = FilterSetting.class.getCanonicalName();

    protected boolean mEnabled;				//whether this filter setting should be used
    protected String mState; 				//"On" "Off" "Unmanaged"
    protected String[] mVisibleFor; 		//age levels that show filter
    protected String[] mDefaultOffFor; 		//age levels for which the filter is off by default
    protected String mDescription;
    protected String mTimeLimits;

    /**
     * Starts enabled and "On" with both age-level lists null, so every visibility check returns
     * false until they are set.
     */
    public FilterSetting() {
        mId = -1;
        mEnabled = true;
        mState = "On";
    }
    
    /**
     * Trims both sides and ignores case, so " teen " in the array matches "Teen"; once the array
     * is non-null, filterLevel and each entry must be non-null.
     */
    private boolean arrayContainsFilterLevel(final String[] array, final String filterLevel)
    {
        boolean containsFilterLevel = false;
        if (array != null) {
            final String filterLevelString = filterLevel.trim();
            for (final String levelString: array) {
                if (levelString.trim().equalsIgnoreCase(filterLevelString)) {
                   return true;
                }
            }
        }
        return containsFilterLevel;
    }

    @Override
    public boolean equals(Object object)
    {
        if (!(object instanceof FilterSetting)) {
            return false;
        }

        final FilterSetting otherFilter = (FilterSetting) object;

        // Name, enabled flag and age-level lists are ignored, so settings equal in id, state and
        // view type are equal even if those differ.
        return (mId == otherFilter.mId && mState.equals(otherFilter.mState) && getViewType() == otherFilter.getViewType());
    }

    public String[] getDefaultOffFor() {
        return mDefaultOffFor;
    }
    public String getDescription() {
        return mDescription;
    }
    public boolean getEnabled() {
        return mEnabled;
    }
    public String getState() {
        return mState;
    }
    public String getTimeLimits() {
        return mTimeLimits;
    }
    public String[] getVisibleFor() {
        return mVisibleFor;
    }

    /** Checks if this is an actionable filter for the specified ageLevel. This means:
     * - inactive if none or unknown age level
     * - active if visible on request, or an age level in visibleFor is at or below ageLevel
     */
    public boolean isActionableForAgeLevel(final String ageLevel)
    {
        // Runs before the OnRequest check, so even an on-request filter is not actionable without
        // a level.
        if (!Validation.isNotNullOrEmpty(ageLevel)) {
            Logger2.d(TAG, "isActionableForAgeLevel ageLevel null/empty");
            return false;
        }
        // Special case to make sure age level None is not actionable
        else if (ageLevel.equalsIgnoreCase("None")) {
        	// Because this comes before isVisibleOnRequest, a "None" level in any case stays
        	// non-actionable even for an on-request filter.
        	Logger2.d(TAG, "isActionableForAgeLevel none age level retval=false");
        	return false;
        }
        else if (isVisibleOnRequest()) {
            Logger2.d(TAG, "isActionableForAgeLevel isVisibleOnRequest retval=true");
            return true;
        }
        // Compare visibleFor array
        else {
            final String[] visibleFor = getVisibleFor();
            if (visibleFor == null) {
            	Logger2.d(TAG, "isActionableForAgeLevel visibleFor[] null retval=false");
                return false;
            }
            // Worked case: if the given level maps to 2 and an entry maps to 1, then 2 >= 1
            // returns true; entries mapping to -1 are skipped, and with none at or below 2 the
            // result is false.
            final AgeLevel ageLevelObj = new AgeLevel(ageLevel);
            final int ageLevelInt = ageLevelObj.getAgeLevelInt();
            if (ageLevelInt == -1) {
            	Logger2.d(TAG, "isActionableForAgeLevel age level unknown retval=false");
                return false;
            }
            Logger2.d(TAG, "isActionableForAgeLevel ageLevelInt=" + ageLevelInt);
            for (int i=0; i<visibleFor.length; i++) {
                final String curComparisonLevel = visibleFor[i];
                final AgeLevel compAgeLevelObj = new AgeLevel(curComparisonLevel);
                final int compLevelInt = compAgeLevelObj.getAgeLevelInt();
                Logger2.d(TAG, "isActionableForAgeLevel compLevelInt=" + compLevelInt);
                if (compLevelInt != -1) {
                    if (ageLevelInt >= compLevelInt) {
                    	Logger2.d(TAG, "isActionableForAgeLevel TRUE ageLevelInt=" + ageLevelInt + ", compLevelInt=" + compLevelInt);
                        return true;
                    }
                }
            }
            // No comparison level matched
            return false;
        }
    }

    public boolean isDefaultOffForFilterLevel(final String filterLevel)
    {
        if (mDefaultOffFor == null) {
            return false;
        }
        else {
            return arrayContainsFilterLevel(mDefaultOffFor, filterLevel);
        }
    }

    /**
     * Ignores case, so "off" and "OFF" both count; mState must be non-null, which the
     * four-argument constructor does not ensure.
     */
    public boolean isOff() {
        if(mState.equalsIgnoreCase("Off")) return true; else return false;
    }
    public boolean isOn(){
        if(mState.equalsIgnoreCase("On")) return true; else return false;
    }
    public boolean isUnmanaged() {
        if(mState.equalsIgnoreCase("Unmanaged")) return true; else return false;
    }

    /**
     * Unlike the filter-level checks, entries are not trimmed, so " Kid" does not match; a list
     * holding only "OnRequest" returns false here. Entries must be non-null.
     */
    public boolean isVisibleByDefault()
    {
        boolean retval = false;

        if (mVisibleFor != null) {
            for (int i = 0; i < mVisibleFor.length; i++) {
                final String visibleString = mVisibleFor[i];
                if (visibleString.equalsIgnoreCase("Pre-K") ||
                    visibleString.equalsIgnoreCase("Kid") ||
                    visibleString.equalsIgnoreCase("Teen") ||
                    visibleString.equalsIgnoreCase("Adult")) {
                    retval = true;
                    break;
                }
            }
        }

        return retval;
    }

    /**
     * Needs an exact name match after trimming, with no numeric comparison of levels, unlike
     * isActionableForAgeLevel.
     */
    public boolean isVisibleForFilterLevel(final String filterLevel)
    {
        if (mVisibleFor == null) {
            return false;
        }
        else {
            return arrayContainsFilterLevel(mVisibleFor, filterLevel);
        }
    }

    public boolean isVisibleOnRequest() {
        boolean visibleOnRequest = false;
        if(mVisibleFor != null) {
            for(int i=0; i< mVisibleFor.length; i++){
                if(mVisibleFor[i].equalsIgnoreCase("OnRequest")) return true;
            }
        }
        return visibleOnRequest;
    }

    /**
     * Logs the passed arguments, not this object's fields, as text shaped like Java source: the
     * two arrays as quoted literals, then a constructor call with name, time limits and
     * description unquoted.
     */
    public void printConstructorCall(final int id, final String name, final String[] visibleFor, final String[] defaultOffFor, final String timeLimits, final String description)
    {
        Logger2.d(TAG, "visibleFor = new String[] {" + joinQuoted(visibleFor) + "};");
        Logger2.d(TAG, "defaultOffFor = new String[] {" + joinQuoted(defaultOffFor) + "};");
        Logger2.d(TAG, String.format(Locale.US, "FilterSetting(%d, %s, visibleFor, defaultOffFor, %s, %s)", id, name, timeLimits, description));
    }

    /**
     * For {"Kid", "Teen"} it yields the two values in double quotes separated by a comma and
     * space; a null or empty array yields an empty string.
     */
    private static String joinQuoted(final String[] values) {
        final StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (i > 0) sb.append(", ");
                sb.append('"').append(values[i]).append('"');
            }
        }
        return sb.toString();
    }

    public void setDefaultOffFor(String[] defaultOffFor) {
        mDefaultOffFor = defaultOffFor;
    }
    public void setDescription(String description) {
        mDescription = description;
    }
    public void setEnabled(final boolean enabled) {
        mEnabled = enabled;
    }
    public void setState(String state) {
        mState = state;
    }
    public void setTimeLimits(String timeLimits) {
        mTimeLimits = timeLimits;
    }
    public void setVisibleFor(String[] visibleFor) {
        mVisibleFor = visibleFor;
    }

    @Override 
    public String toString() {
        return String.format(Locale.US, "FilterSetting(%d, %s, %s, %b)", mId, mName, mState, mEnabled);
    }
    
    /**
     * State always starts as "On"; parentCatId arrives as text, so "12" becomes 12, while null or
     * text such as "abc" makes parseInt throw NumberFormatException, caught below to store -1.
     */
    public FilterSetting(final int id, final String name, final String[] visibleFor, final String[] defaultOffFor, final String timeLimits, final String description, final String parentCatId, final int viewType, final boolean enabled) {
        super(id, name);
        mState = "On";
        mVisibleFor = visibleFor;
        mDefaultOffFor = defaultOffFor;
        mTimeLimits = timeLimits;
        mDescription = description;
        mViewType = viewType;
        mEnabled = enabled;

        try {
            mParentCategoryId = Integer.parseInt(parentCatId);
        }
        catch (NumberFormatException ex) {
            mParentCategoryId = -1;
        }
    }
    
    
    /**
     * Leaves both age-level lists null and view type and parent id at -1, so visibility checks
     * return false; the state is stored as given and may be null.
     */
    public FilterSetting(final int id, final String name, final String state, final boolean enabled) {
        mId = id;
        mName = name;
        mState = state;
        mEnabled = enabled;
    }


    /**
     * Copy constructor
     */
    public FilterSetting(final FilterSetting other){
        // The age-level arrays are shared by reference, so changing an element through one setting
        // shows in the other; the base copy shares the child list too.
        super(other);

        this.mVisibleFor = other.mVisibleFor;
        this.mDefaultOffFor = other.mDefaultOffFor;
        this.mTimeLimits = other.mTimeLimits;
        this.mDescription = other.mDescription;
        this.mState = other.mState;
        this.mEnabled = other.mEnabled;
    }
}
