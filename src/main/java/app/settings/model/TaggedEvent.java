/*
 * Value object identified only by its tag string. Equality and hashing use the tag alone, and
 * because getClass is compared, a subclass instance never equals a plain TaggedEvent with the same
 * tag.
 */
package app.settings.model;

import java.util.Objects;

public class TaggedEvent {

    public final String tag;

    public TaggedEvent(final String tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TaggedEvent taggedEvent = (TaggedEvent) o;
        return Objects.equals(tag, taggedEvent.tag);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts a null tag, which keeps it consistent with equals, where two null
        // tags compare equal.
        return Objects.hash(tag);
    }

    @Override
    public String toString() {
        // Prints Event{tag='x'} with the fixed word Event, even for subclasses, and prints null
        // for a missing tag.
        return "Event" +
                '{' +
                "tag='" + tag + '\'' +
                '}';
    }

}
