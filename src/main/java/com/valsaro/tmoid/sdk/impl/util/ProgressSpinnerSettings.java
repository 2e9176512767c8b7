/*
 * Reads two progress-spinner flags from the global Store state on each call; the constructor only
 * runs component injection for the given context.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

public class ProgressSpinnerSettings
{
    public ProgressSpinnerSettings(Context context)
    {
        Injection.create(context).getComponent().inject(this);
    }

    public boolean isClearBackgroundEnabled()
    {
        return Store.getInstance().getState().progressClearBackground();
    }
    public boolean isSpinnerOff() { return Store.getInstance().getState().removeProgressSpinner(); }
}
