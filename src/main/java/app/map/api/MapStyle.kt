/*
 * The two map styles; Streets is the fallback default.
 */
package app.map.api

enum class MapStyle {
    Streets,
    Hybrid
}
