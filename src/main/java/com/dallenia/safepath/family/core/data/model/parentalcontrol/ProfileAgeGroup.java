/*
 * Six profile age groups, each tagged via @c; PreK's tag is Pre-K.
 */
package com.dallenia.safepath.family.core.data.model.parentalcontrol;

import b.l.f.o.c;

public enum ProfileAgeGroup {
    @c("Kid")Kid,
    @c("Teen")Teen,
    @c("Adult")Adult,
    @c("OnRequest")OnRequest,
    @c("Pre-K")PreK,
    @c("None")None,
}
