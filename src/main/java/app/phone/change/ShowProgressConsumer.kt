/*
 * Runs on subscribe of a phone change. It shows progress, then calls h.z0 with the activity and
 * the phone field.
 */
package app.phone.change

import b.l.e.x.h
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShowProgressConsumer<T>(val fragment: ChangePhoneNumberFragment2) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        fragment.setProgressVisible(true)
        h.z0(fragment.activity, fragment.requirePhoneNumberHelper().phoneField)
    }
}
