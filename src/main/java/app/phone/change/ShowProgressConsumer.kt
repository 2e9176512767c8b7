package app.phone.change

import b.l.e.x.h
import u2.d.c0.c
import u2.d.e0.f

class ShowProgressConsumer<T>(val fragment: ChangePhoneNumberFragment) : f<c> {

    /**
     * Turns the progress indicator on; the received value is not read.
     */
    override fun accept(disposable: c) {
        fragment.setProgressVisible(true)
        h.z0(fragment.activity, fragment.requirePhoneNumberHelper().phoneNumberEditText)
    }
}
