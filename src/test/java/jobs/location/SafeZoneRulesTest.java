package jobs.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.events.SafeZoneEventQueue;
import b.l.e.x.h;
import com.dallenia.safepath.family.core.data.model.SafeZone;
import com.dallenia.safepath.family.core.data.model.SafeZoneEventType;
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent;

/**
 * The rules the safe-zone jobs rest on: a location is in a zone within its radius of the centre,
 * the zone it is in is named in an IN event, an event that contradicts its location is told apart,
 * and a transition repeated for the same zone (or older than the last one) is out of sequence.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeZoneRulesTest {

    private static Location at(double latitude, double longitude, long time) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        return location;
    }

    private static SafeZone zone(String id, String name, double latitude, double longitude, float radius) {
        SafeZone zone = new SafeZone();
        zone.setId(id);
        zone.setName(name);
        zone.setLocation(at(latitude, longitude, 0));
        zone.setRadius(radius);
        return zone;
    }

    // about 111 m a thousandth of a degree of latitude
    private final SafeZone school = zone("school", "School", 52.5200, 13.4050, 200);
    private final SafeZone home = zone("home", "Home", 52.5300, 13.4050, 200);

    @Test
    public void aLocationWithinTheRadiusIsInTheZoneAndNamesIt() {
        Location nearSchool = at(52.5210, 13.4050, 1000);
        SafeZoneEvent event = h.i(nearSchool, Arrays.asList(home, school));
        assertEquals(SafeZoneEventType.IN, event.getEvent());
        assertEquals("school", event.getSafeZoneId());
        assertEquals("School", event.getSafeZoneName());
        assertEquals(new Date(1000), event.getDate());
        assertTrue(h.w0(nearSchool, school));
        assertFalse(h.x0(nearSchool, school));
    }

    @Test
    public void aLocationBeyondEveryRadiusIsInNoZone() {
        Location between = at(52.5250, 13.4050, 1000);
        assertNull(h.i(between, Arrays.asList(home, school)));
        assertTrue(h.x0(between, school));
        assertTrue(h.x0(between, home));
    }

    @Test
    public void anEventContradictingItsLocationIsToldApart() {
        SafeZoneEvent in = h.E(SafeZoneEventType.IN, at(52.5250, 13.4050, 1000), school);
        assertTrue("IN while outside", h.v0(in, school));
        SafeZoneEvent out = h.E(SafeZoneEventType.OUT, at(52.5201, 13.4050, 1000), school);
        assertTrue("OUT while inside", h.v0(out, school));
        SafeZoneEvent inside = h.E(SafeZoneEventType.IN, at(52.5201, 13.4050, 1000), school);
        assertFalse(h.v0(inside, school));
    }

    @Test
    public void aRepeatedOrOlderTransitionIsOutOfSequence() {
        SafeZoneEvent entered = h.E(SafeZoneEventType.IN, at(52.5201, 13.4050, 1000), school);
        SafeZoneEvent enteredAgain = h.E(SafeZoneEventType.IN, at(52.5201, 13.4050, 2000), school);
        SafeZoneEvent left = h.E(SafeZoneEventType.OUT, at(52.5250, 13.4050, 3000), school);
        SafeZoneEvent leftEarlier = h.E(SafeZoneEventType.OUT, at(52.5250, 13.4050, 500), school);
        SafeZoneEvent enteredHome = h.E(SafeZoneEventType.IN, at(52.5300, 13.4050, 2000), home);
        assertTrue(SafeZoneEventQueue.isValidSequence(null, entered));
        assertFalse(SafeZoneEventQueue.isValidSequence(entered, enteredAgain));
        assertTrue(SafeZoneEventQueue.isValidSequence(entered, left));
        assertFalse(SafeZoneEventQueue.isValidSequence(entered, leftEarlier));
        assertTrue(SafeZoneEventQueue.isValidSequence(entered, enteredHome));
    }
}
