package app.main.listeners;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.InternetMode;

public final class SetInternetModeFunction implements io.reactivex.functions.Function {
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
        // The account is changed in place: filterMode true sets Filter, false sets Pause, then
        // sent as the account's update.
        account.getData().setMode(filterMode ? InternetMode.Filter : InternetMode.Pause);
        return mainPresenterState.settings.updateAccount(account);
    }
}
