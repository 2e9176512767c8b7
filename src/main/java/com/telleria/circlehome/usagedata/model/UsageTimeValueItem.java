package com.telleria.circlehome.usagedata.model;

/**
 * One choice of the usage screen's time list: its label, how far back it lies (0 is the current
 * day, week or month) and its time unit (0 day, 1 week, 2 month).
 */
public class UsageTimeValueItem {

    private final String name;
    private final int timeValue;
    private final int timeUnit;

    public UsageTimeValueItem(String name, int timeValue) {
        this(name, timeValue, 0);
    }

    public UsageTimeValueItem(String name, int timeValue, int timeUnit) {
        this.name = name;
        this.timeValue = timeValue;
        this.timeUnit = timeUnit;
    }

    public String getName() {
        return name;
    }

    public int getTimeValue() {
        return timeValue;
    }

    public int getTimeUnit() {
        return timeUnit;
    }
}
