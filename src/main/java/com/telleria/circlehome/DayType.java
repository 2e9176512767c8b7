package com.telleria.circlehome;

/** The two kinds of day that time limits and bedtimes are set for. */
public enum DayType {
    WEEKDAY,
    WEEKEND
}
