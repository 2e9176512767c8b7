package app.main.listeners;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.InternetMode;

import java.util.Objects;

import app.ui.util.DeviceUtils;

public final class SetInternetModeFunction implements u2.d.e0.i {
    public final MainPresenterState mainPresenter;
    public final boolean filterMode;

    public SetInternetModeFunction(MainPresenterState mainPresenterState, boolean filterMode) {
        this.mainPresenter = mainPresenterState;
        this.filterMode = filterMode;
    }

    @Override
    public final Object apply(Object obj) {
        MainPresenterState mainPresenterState = this.mainPresenter;
        boolean filterMode = this.filterMode;
        Account account = (Account) obj;
        // The account is changed in place: filterMode true sets Filter, false sets Pause, before
        // the patch is built.
        account.getData().setMode(filterMode ? InternetMode.Filter : InternetMode.Pause);
        // The patch is built from the changed account against the patchable form of the current
        // settings.
        u2.d.l update = mainPresenterState.settings.update(account.getId(), DeviceUtils.createJsonPatch(account, mainPresenterState.settings.get().toPatchable()));
        // A null update throws NullPointerException here, not later in the chain.
        Objects.requireNonNull(update);
        return new u2.d.f0.e.c.q<>(update);
    }
}
