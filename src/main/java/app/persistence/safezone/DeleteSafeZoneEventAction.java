/*
 * Shared stateless action whose a method deletes the PersistentSafeZoneEvent passed as its first
 * argument and ignores the second; any other object type fails the cast.
 */
package app.persistence.safezone;

import b.r.a.a.g.j.h;
import b.r.a.a.g.j.l.e;

import com.dallenia.safepath.family.core.data.model.PersistentSafeZoneEvent;

public final class DeleteSafeZoneEventAction implements e.b_2 {
    public static final DeleteSafeZoneEventAction instance = new DeleteSafeZoneEventAction();

    @Override
    public final void a(Object event, h helper) {
        ((PersistentSafeZoneEvent) event).delete();
    }
}
