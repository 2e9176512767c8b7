/*
 * Handle to a drawn polyline, identified by id, whose only operation is removal.
 */
package app.map.api

abstract class Polyline(val id: String) {
    abstract fun remove()
}
