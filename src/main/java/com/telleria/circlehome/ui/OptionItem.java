package com.telleria.circlehome.ui;

import android.view.View;

/**
 * One row of an options sheet: its text (a literal string, or else a string resource), its view
 * type (the adapter's row kind) and what a tap on it does.
 */
public class OptionItem {
    private final String displayStr;
    private final int strResId;
    private final int viewType;
    private View.OnClickListener clickListener;

    public OptionItem(String displayStr, int viewType) {
        this.displayStr = displayStr;
        this.strResId = 0;
        this.viewType = viewType;
    }

    public OptionItem(int strResId, int viewType) {
        this.displayStr = null;
        this.strResId = strResId;
        this.viewType = viewType;
    }

    public OptionItem(int strResId, int viewType, View.OnClickListener clickListener) {
        this(strResId, viewType);
        this.clickListener = clickListener;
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

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
