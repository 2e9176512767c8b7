package com.dallenia.safepath.family.shared.data.model;

/**
 * Base of what the phone sends to a paired watch as JSON: the time it was made and its data type,
 * which picks the data path the watch reads it from.
 */
public abstract class DataWearable {
    public static final String SESSION_DATA_TYPE = "SESSION_DATA_TYPE";
    public static final String NOTIFICATION_DATA_TYPE = "NOTIFICATION_DATA_TYPE";
    public static final String ACCOUNT_INFO_DATA_TYPE = "ACCOUNT_INFO_DATA_TYPE";

    private final String time;
    private final String dataType;

    protected DataWearable(String time, String dataType) {
        this.time = time;
        this.dataType = dataType;
    }

    public String getTime() {
        return time;
    }

    public String getDataType() {
        return dataType;
    }
}
