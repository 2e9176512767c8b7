package app.family.provision.usernamepassword;

import com.dallenia.safepath.family.core.activity.provision.usernamepassword.UsernamePasswordProvisionActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import u2.d.f0.e.b.z;

/**
 * Fetches the linked accounts and sends the outcome on: progress is shown by ShowProgressConsumer,
 * results go to LinkedAccountsConsumer and errors go to ErrorConsumer.
 */
public final class SubscribeAction implements Action {
    public final UsernamePasswordProvisionActivity activity;

    @Override
    public final void run() {
        UsernamePasswordProvisionActivity usernamePasswordProvisionActivity = this.activity;
        // The subscription is handed to the activity's disposables.
        CompositeDisposable compositeDisposable = usernamePasswordProvisionActivity.disposables;
        ProvisionDependencies provisionDependencies = usernamePasswordProvisionActivity.presenter;
        compositeDisposable.add(provisionDependencies.deviceService.observeAccount().G(provisionDependencies.sessionManager.defaultDispatcher()).y(provisionDependencies.sessionManager.ioDispatcher()).k(new ShowProgressConsumer(usernamePasswordProvisionActivity)).D(new LinkedAccountsConsumer(usernamePasswordProvisionActivity), new ErrorConsumer(usernamePasswordProvisionActivity), io.reactivex.internal.functions.Functions.EMPTY_ACTION, z.INSTANCE));
    }

    public SubscribeAction(UsernamePasswordProvisionActivity activity) {
        this.activity = activity;
    }
}
