package app.settings

import com.dallenia.safepath.family.core.data.model.Account
import u2.d.e0.c

/**
 * Combines two accounts into a Pair, with t1 first. Both inputs must be Account or the cast
 * throws.
 */
object AccountPairZipper : c<Any?, Any?, Any?> {
    override fun a(t1: Any?, t2: Any?): Any?  {
        return Pair(t1 as Account, t2 as Account)
    }
}
