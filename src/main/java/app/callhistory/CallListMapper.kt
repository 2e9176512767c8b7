package app.callhistory

import com.dallenia.safepath.family.core.data.model.FamilyEvent
import u2.d.e0.Function

/**
 * Identity step; flatMapIterable then emits each event of the list on its own.
 */
val CallListMapper = Function<List<FamilyEvent<*>>, List<FamilyEvent<*>>> { list -> list }
