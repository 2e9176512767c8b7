package com.telleria.circlehome.ui.v3;

import com.telleria.circlehome.ui.DomainOptionsActivity;
import com.telleria.circlehome.ui.OptionItem2;
import com.valsaro.familycontrols.R;

import java.util.List;

/**
 * Adds to a site's options sheet the filter states the site can be switched to: allow (view
 * type 2), block (3) and unmanaged (4), leaving out the state it already has.
 */
public class OptionsController {
    private DomainOptionsActivity.OptionsAdapter adapter;

    public void setAdapter(DomainOptionsActivity.OptionsAdapter adapter) {
        this.adapter = adapter;
    }

    /** state is the site's current filter state: "On", "Off" or "Unmanaged". */
    public void handleInitData(String state) {
        List<OptionItem2> items = adapter.getData();
        if (!"On".equalsIgnoreCase(state)) {
            items.add(new OptionItem2(R.string.allow, 2));
        }
        if (!"Off".equalsIgnoreCase(state)) {
            items.add(new OptionItem2(R.string.notallowed, 3));
        }
        if (!"Unmanaged".equalsIgnoreCase(state)) {
            items.add(new OptionItem2(R.string.unmanaged, 4));
        }
    }
}
