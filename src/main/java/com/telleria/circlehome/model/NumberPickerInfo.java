package com.telleria.circlehome.model;

import java.util.ArrayList;
import java.util.List;

/** The rows of a number picker: for each row index, the value it stands for and the text it shows. */
public class NumberPickerInfo {
    private final List<Integer> vals = new ArrayList<>();
    private final List<String> displayVals = new ArrayList<>();

    public void add(int val, String displayVal) {
        vals.add(val);
        displayVals.add(displayVal);
    }

    public List<String> getDisplayVals() {
        return displayVals;
    }

    /** The value of a row; -1 outside the rows. */
    public int getValForIdx(int idx) {
        return idx >= 0 && idx < vals.size() ? vals.get(idx) : -1;
    }

    /** The row of a value: the last row whose value is at most val, or 0 when there is none. */
    public int getIdxForVal(int val) {
        int idx = 0;
        for (int i = 0; i < vals.size(); i++) {
            if (vals.get(i) <= val) {
                idx = i;
            }
        }
        return idx;
    }

    /** The text of the row showing this value ("" when no row shows it). */
    public String getDisplayValForVal(int val) {
        int idx = vals.indexOf(val);
        return idx >= 0 ? displayVals.get(idx) : "";
    }
}
