/*
 * Identity function that lets flatMapIterable emit each event in a list separately.
 */
package app.callhistory

import com.dallenia.safepath.family.core.data.model.FamilyEvent
import io.reactivex.functions.Function

val CallListMapper = Function<List<FamilyEvent<*>>, List<FamilyEvent<*>>> { list -> list }
