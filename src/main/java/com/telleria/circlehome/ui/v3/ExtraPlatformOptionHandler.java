package com.telleria.circlehome.ui.v3;

import com.telleria.circlehome.ui.OptionItem;
import com.telleria.circlehome.ui.PlatformOptionsActivity;
import com.telleria.circlehome.ui.PlatformOptionsDelegate;
import com.valsaro.familycontrols.R;

/**
 * The filter rows of a platform's options sheet: the states the platform can be switched to,
 * allow (view type 5), block (4) and unmanaged (3), leaving out the one it has. A platform the
 * profile does not list gets none (the sheet offers to add it).
 */
public class ExtraPlatformOptionHandler implements PlatformOptionsDelegate {
    private PlatformOptionsActivity.PlatformOptionsAdapter adapter;

    @Override
    public void setAdapter(PlatformOptionsActivity.PlatformOptionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleInitData(String platformState) {
        if (platformState == null) {
            return;
        }
        if (!"On".equalsIgnoreCase(platformState)) {
            adapter.getData().add(new OptionItem(R.string.allow, 5));
        }
        if (!"Off".equalsIgnoreCase(platformState)) {
            adapter.getData().add(new OptionItem(R.string.notallowed, 4));
        }
        if (!"Unmanaged".equalsIgnoreCase(platformState)) {
            adapter.getData().add(new OptionItem(R.string.unmanaged, 3));
        }
    }
}
