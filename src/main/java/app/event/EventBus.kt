/*
 * Holds a single RxJava PublishSubject of NamedEvent objects as a registry component, and logs
 * each creation through AppLogger.
 */
package app.event

import app.log2.AppLogger
import app.registry.BusComponent
import io.reactivex.subjects.PublishSubject

class EventBus : BusComponent {

    /**
     * Subscribers get only the events pushed after they subscribe.
     */
    val subject:PublishSubject<NamedEvent>

    init {
        this.subject = PublishSubject.create<NamedEvent>()
        AppLogger.info(StringBuilder("Created ").append(EventBus::class.java.simpleName).toString())
    }
}
