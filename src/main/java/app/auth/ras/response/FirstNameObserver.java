/*
 * Logs the first name emitted by an RxJava stream and tracks the stream's subscription in a shared
 * CompositeDisposable, which it disposes and empties once the stream completes.
 */
package app.auth.ras.response;

import app.helpers.Helpers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class FirstNameObserver implements Observer<String> {

	public final CompositeDisposable subscription;

	public FirstNameObserver(CompositeDisposable s) {
		subscription = s;
	}

	@Override
	public void onError(Throwable e) {
		timber.log.Timber.e(e);
	}

	@Override
	public void onComplete() {
		if (subscription != null) {
			subscription.dispose();
			subscription.clear();
		}
	}

	@Override
	public void onSubscribe(Disposable d) {
		subscription.add(d);
	}

	@Override
	public void onNext(String firstName) {
		// The value is only logged at verbose level; nothing is stored or returned to the caller.
		timber.log.Timber.v(Helpers.concatStrings("firstName: ", firstName), new Object[0]);
	}

}
