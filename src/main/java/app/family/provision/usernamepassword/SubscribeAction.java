/*
 * Starts the account load for the provisioning activity by subscribing to the account stream from
 * the presenter's deviceService. The subscription is added to the activity's disposables, so it is
 * disposed along with them.
 */
package app.family.provision.usernamepassword;

import com.dallenia.safepath.family.core.activity.provision.usernamepassword.UsernamePasswordProvisionActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;

public final class SubscribeAction implements Action {
    public final UsernamePasswordProvisionActivity activity;

    @Override
    public final void run() {
        UsernamePasswordProvisionActivity usernamePasswordProvisionActivity = this.activity;
        CompositeDisposable compositeDisposable = usernamePasswordProvisionActivity.disposables;
        ProvisionDependencies provisionDependencies = usernamePasswordProvisionActivity.presenter;
        // The stream is subscribed on the default dispatcher and observed on the io dispatcher.
        // Progress shows on subscribe, each account goes to LinkedAccountsConsumer and errors go
        // to ErrorConsumer. Completion is ignored, and RequestMax requests an unbounded count.
        compositeDisposable.add(provisionDependencies.deviceService.observeAccount().subscribeOn(provisionDependencies.sessionManager.defaultDispatcher()).observeOn(provisionDependencies.sessionManager.ioDispatcher()).doOnSubscribe(new ShowProgressConsumer(usernamePasswordProvisionActivity)).subscribe(new LinkedAccountsConsumer(usernamePasswordProvisionActivity), new ErrorConsumer(usernamePasswordProvisionActivity), io.reactivex.internal.functions.Functions.EMPTY_ACTION, RequestMax.INSTANCE));
    }

    public SubscribeAction(UsernamePasswordProvisionActivity activity) {
        this.activity = activity;
    }
}
