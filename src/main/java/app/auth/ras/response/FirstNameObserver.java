package app.auth.ras.response;

import app.helpers.Helpers;
import u2.d.c0.b_2;
import u2.d.c0.c;
import u2.d.u;

public final class FirstNameObserver implements u<String> {

	public final b_2 subscription;

	public FirstNameObserver(b_2 s) {
		subscription = s;
	}

	@Override
	public void a(Throwable e) {
		// The error is only logged. Nothing is rethrown.
		timber.log.Timber.e(e);
	}

	@Override
	public void b() {
		if (subscription != null) {
			subscription.h();
			subscription.d();
		}
	}

	@Override
	public void c(c d) {
		// Requires a non-null subscription. The null guard covers only b().
		subscription.b(d);
	}

	@Override
	public void d(String firstName) {
		timber.log.Timber.v(Helpers.concatStrings("firstName: ", firstName), new Object[0]);
	}

}
