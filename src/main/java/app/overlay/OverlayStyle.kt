/*
 * Two overlay styles, NONE and FADE, declared in that ordinal order.
 */
package app.overlay

enum class OverlayStyle {
    NONE,
    FADE
};
