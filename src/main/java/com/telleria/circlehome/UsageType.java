package com.telleria.circlehome;

/** The span an internet-usage view covers. */
public enum UsageType {
    DAY,
    WEEK,
    MONTH
}
