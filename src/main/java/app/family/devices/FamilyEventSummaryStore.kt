/*
 * Gives a CRUD repository of event-summary lists, keyed by c values typed on FamilyEventKey and
 * FamilyEventSource, to device-list code.
 */
package app.family.devices

import app.family.repository.impl.CrudRepository
import com.dallenia.safepath.family.core.data.model.FamilyEventKey
import com.dallenia.safepath.family.core.data.model.FamilyEventSource
import com.dallenia.safepath.family.core.data.model.FamilyEventSummary
import s2.j.l.c

/**
 * The body adds nothing beyond the public repository property.
 */
public class FamilyEventSummaryStore(val summaryRepository: CrudRepository<c<FamilyEventKey, FamilyEventSource>, List<FamilyEventSummary>>) : DeviceListContract {
}
