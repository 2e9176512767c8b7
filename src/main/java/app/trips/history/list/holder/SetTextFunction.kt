package app.trips.history.list.holder

import android.widget.TextView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to TextView.setText, with the given view as receiver.
 */
internal class SetTextFunction(view: TextView) : FunctionReferenceImpl(1, view, TextView::class.java, "setText", "setText(Ljava/lang/CharSequence;)V", 0), (CharSequence?) -> Unit {
    override fun invoke(p1: CharSequence?) {
        (receiver as TextView).text = p1
    }
}
