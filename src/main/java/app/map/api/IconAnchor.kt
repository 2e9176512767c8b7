/*
 * Anchor point of a marker icon; MarkerOptions uses Center unless set.
 */
package app.map.api

enum class IconAnchor { Center, Bottom }
