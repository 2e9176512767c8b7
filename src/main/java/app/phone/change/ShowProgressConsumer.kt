package app.phone.change

import b.l.e.x.h
import io.reactivex.disposables.Disposable
import u2.d.e0.f

class ShowProgressConsumer<T>(val fragment: ChangePhoneNumberFragment2) : f<Disposable> {

    /**
     * Turns the progress indicator on; the received value is not read.
     */
    override fun accept(disposable: Disposable) {
        fragment.setProgressVisible(true)
        h.z0(fragment.activity, fragment.requirePhoneNumberHelper().phoneField)
    }
}
