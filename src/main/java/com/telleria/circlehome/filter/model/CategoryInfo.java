/*
 * Holds one node of a category tree: a numeric id, name, view type, parent id, website and
 * time-limit id, plus a parent object link and a list of children that callers fill through
 * addChildCategory. The integer constants give view-type, tab, type and platform codes, and
 * HIDDEN_CATEGORIES collects ids as strings. Defaults of -1 for id, view type and parent id mark
 * values that have not been set.
 */
package com.telleria.circlehome.filter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CategoryInfo implements Serializable {
    private static final long serialVersionUID = 9092291087404396321L;

    public static final int VIEWTYPE_FILTERLISTHEADER = 0;
    public static final int VIEWTYPE_FILTERCATEGORYDESCRIPTION = 4;
    public static final int VIEWTYPE_COUNT = 7;

    public static final int TYPE_FILTERPLATFORM = 1;
    public static final int TYPE_FILTERCATEGORY = 2;

    public static final int VIEWTYPE_AGECATEGORYDESCRIPTIONBLUE = 3;
    public static final int VIEWTYPE_AGECATEGORYDESCRIPTIONWHITE = 6;

    public static final int TAB_APPSANDSITES = 0;
    public static final int TAB_CATEGORIES = 1;

    public static final int VIEWTYPE_FILTERLEVELS = 5;

    public static final int VIEWTYPE_EMPTYSTATE = 9;
    public static final int FACEBOOK_PLATFORM_ID = 64;
    public static final int INSTAGRAM_PLATFORM_ID = 66;

    public static final int TYPE_PRIVACYANDSAFETY = 8;
    
    public static final String ID_ADBLOCKING = "192";

    /**
     * Filled once when the class loads; its members are id strings, so a numeric id must be turned
     * into text before a lookup.
     */
    public static final HashSet<String> HIDDEN_CATEGORIES = new HashSet<String>();
    static{
    	HIDDEN_CATEGORIES.add(ID_ADBLOCKING);
    }

    protected String mTimeLimitId = null;
    protected int mId = -1;
    protected int mViewType = -1;
    protected int mParentCategoryId = -1;
    protected String mWebsite;

    protected String mName;
    
    /**
     * Kept apart from mParentCategoryId; each has its own setter, so setting one does not update
     * the other.
     */
    private CategoryInfo mParentCategory;
    /**
     * Starts empty for every instance and has no setter, so getChildCategories never returns null.
     */
    private List<CategoryInfo> mChildCategories = new ArrayList<CategoryInfo>();

    public CategoryInfo(){
    }

    public CategoryInfo(int id, String name){
        this();
        this.mId = id;
        this.mName = name;
    }

    /**
     * Copy constructor
     */
    public CategoryInfo(final CategoryInfo other){
        // Field-by-field copy in which the child list and parent reference are shared, not
        // duplicated, so adding a child to the copy also adds it to the original.
        this.mId = other.mId;
        this.mTimeLimitId = other.mTimeLimitId;
        this.mName = other.mName;
        this.mViewType = other.mViewType;
        this.mParentCategoryId = other.mParentCategoryId;
        this.mWebsite = other.mWebsite;
        this.mParentCategory = other.mParentCategory;
        this.mChildCategories = other.mChildCategories;
    }

	public void addChildCategory(final CategoryInfo category){
    	mChildCategories.add(category);
    }
    /**
     * Returns the live list, so changes made by the caller show up in this category.
     */
    public List<CategoryInfo> getChildCategories(){
    	return mChildCategories;
    }
    public int getId() {
        return mId;
    }
    public String getName() {
        return mName;
    }
    public int getParentCatId() {
        return mParentCategoryId;
    }
    public CategoryInfo getParentCategory() {
        return mParentCategory;
    }
    public String getTimeLimitId() {
        return mTimeLimitId;
    }
    public int getViewType() {
        return mViewType;
    }
    public String getWebsite(){
    	return mWebsite;
    }

    public void setId(int catId) {
        mId = catId;
    }
    public void setName(String name) {
        mName = name;
    }
    public void setParentCatId(int parentCatId) {
        mParentCategoryId = parentCatId;
    }
    public void setParentCategory(CategoryInfo parentCat){
    	mParentCategory = parentCat;
    }
    public void setTimeLimitId(String newTimeLimitId) {
        mTimeLimitId = newTimeLimitId;
    }
    public void setViewType(int newViewType){
    	mViewType = newViewType;
    }
    public void setWebsite(String website){
    	mWebsite = website;
    }
}
