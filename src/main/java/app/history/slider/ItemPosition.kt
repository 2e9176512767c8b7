/*
 * Where an item sits in a timeline; ONLY makes updateTimelineLine hide the line.
 */
package app.history.slider

enum class ItemPosition {
    START,
    MIDDLE,
    END,
    ONLY;

    companion object
}
