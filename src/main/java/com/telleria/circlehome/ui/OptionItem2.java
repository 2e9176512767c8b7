package com.telleria.circlehome.ui;

/**
 * One row of a site's options sheet: its text (a literal string, or else a string resource) and
 * its view type (0 title, 1 visit, 2 allow, 3 block, 4 unmanaged).
 */
public class OptionItem2 {
    private final String displayStr;
    private final int strResId;
    private final int viewType;

    public OptionItem2(String displayStr, int viewType) {
        this.displayStr = displayStr;
        this.strResId = 0;
        this.viewType = viewType;
    }

    public OptionItem2(int strResId, int viewType) {
        this.displayStr = null;
        this.strResId = strResId;
        this.viewType = viewType;
    }

    public String getDisplayStr() {
        return displayStr;
    }

    public int getStrResId() {
        return strResId;
    }

    public int getViewType() {
        return viewType;
    }
}
