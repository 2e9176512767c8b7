package com.telleria.circlehome.filter.model

/** The filter age levels a profile can have, by their server names. */
enum class FilterLevel(val level: String) {
    NONE("None"),
    PRE_K("Pre-K"),
    KID("Kid"),
    TEEN("Teen"),
    ADULT("Adult")
}
