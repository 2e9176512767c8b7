package com.telleria.circlehome;

/** The list a browsing-history view shows: blocked (filtered) or visited sites. */
public enum HistoryType {
    FILTERED,
    VISITED
}
