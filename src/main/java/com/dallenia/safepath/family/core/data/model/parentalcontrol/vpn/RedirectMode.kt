/*
 * Maps integer redirect codes to named modes; valueOf(Int) scans the entries in declaration order
 * and returns Unknown for any code not listed, for example 9.
 */
package com.dallenia.safepath.family.core.data.model.parentalcontrol.vpn

enum class RedirectMode(private val value: Int) {

    Unknown(-1),
    Filter(0),
    FilterPrek(1),
    FilterKid(2),
    FilterTeen(3),
    FilterAdult(4),

    Pause(5),

    TimeLimit(6),
    Bedtime(7),
    OffTime(8);

    companion object {
        fun valueOf(value: Int): RedirectMode =
                values().find { it.value == value } ?: Unknown
    }
}
