/*
 * Pairs an event name with an optional payload; toString leaves out a null payload.
 */
package app.event

class NamedEvent(val name: String, val payload: EventPayload?) {
    override fun toString(): String {
        return if (payload != null) "$name: $payload" else name
    }
}
