/*
 * Process-wide map of named BusComponent instances, with each single call synchronized.
 */
package app.registry

import java.util.Collections
import java.util.HashMap

object ServiceRegistry {
    val subscribers = Collections.synchronizedMap(HashMap<String, BusComponent>())
}
