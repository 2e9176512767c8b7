/*
 * Combines two emitted values into a Pair of accounts by casting each one, so any input that is
 * not an Account throws ClassCastException.
 */
package app.settings

import com.dallenia.safepath.family.core.data.model.Account
import io.reactivex.functions.BiFunction

object AccountPairZipper : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any  {
        return Pair(t1 as Account, t2 as Account)
    }
}
