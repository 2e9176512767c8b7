package com.dallenia.safepath.family.core.data.model;

import java.util.Date;
import java.util.Map;

/**
 * A wearable (watch): its contacts, alarms, reminders, preset messages, quiet modes and quests, each kept
 * in a map by id, the last panic alert, and the limits the device sets on each of them.
 */
public class WearableSubDevice extends SubDevice
{
    private Map<String, Contact>       contacts;
    private Map<String, Alarm>         alarms;
    private Map<String, Reminder>      reminders;
    private Map<String, PresetMessage> belmeTor;
    private Map<String, QuietMode>     quietModes;
    private Map<String, Quest>         quests;
    private Date    lastPanicAlertDate;
    private boolean canRing;
    private int     maxNumberOfContacts;
    private int     maxNumberOfAlarms;
    private int     maxNumberOfReminders;
    private int     maxNumberOfBelmeTor;
    private int     maxLengthOfPresetMessage;
    private int     maxNumberOfMessages;
    private int     maxLengthOfMessage;
    private int     maxVoiceMessageLength;
    private int     maxNumberOfCallHistoryDays;
    private int     maxNumberOfQuests;
    private int     maxLengthOfQuestTitle;
    private int     maxLengthOfReward;
    private int     maxNumberOfRewardStars;
    private int     maxNumberOfQuietModes;
    private boolean daytimeEnabled;
    private long    enterGeofenceUpdatePeriod;
    private long    exitGeofenceUpdatePeriod;
    private boolean enterGeofenceUpdatePeriodEnabled;
    private boolean exitGeofenceUpdatePeriodEnabled;
    private boolean ringEnabled;
    private String  firmwareVersion;
    private Map<String, String> info;

    public Map<String, Contact> getContacts() { return contacts; }

    public void setContacts( final Map<String, Contact> contacts ) { this.contacts = contacts; }

    public Map<String, Alarm> getAlarms() { return alarms; }

    public void setAlarms( final Map<String, Alarm> alarms ) { this.alarms = alarms; }

    public Map<String, Reminder> getReminders() { return reminders; }

    public void setReminders( final Map<String, Reminder> reminders ) { this.reminders = reminders; }

    public Map<String, PresetMessage> getBelmeTor() { return belmeTor; }

    public void setBelmeTor( final Map<String, PresetMessage> belmeTor ) { this.belmeTor = belmeTor; }

    public Map<String, QuietMode> getQuietModes() { return quietModes; }

    public void setQuietModes( final Map<String, QuietMode> quietModes ) { this.quietModes = quietModes; }

    public Map<String, Quest> getQuests() { return quests; }

    public Date getLastPanicAlertDate() { return lastPanicAlertDate; }

    public boolean getCanRing() { return canRing; }

    public int getMaxNumberOfContacts() { return maxNumberOfContacts; }

    public int getMaxNumberOfAlarms() { return maxNumberOfAlarms; }

    public int getMaxNumberOfReminders() { return maxNumberOfReminders; }

    public int getMaxNumberOfBelmeTor() { return maxNumberOfBelmeTor; }

    public int getMaxLengthOfPresetMessage() { return maxLengthOfPresetMessage; }

    public int getMaxNumberOfMessages() { return maxNumberOfMessages; }

    public int getMaxLengthOfMessage() { return maxLengthOfMessage; }

    public int getMaxVoiceMessageLength() { return maxVoiceMessageLength; }

    public int getMaxNumberOfCallHistoryDays() { return maxNumberOfCallHistoryDays; }

    public int getMaxNumberOfQuests() { return maxNumberOfQuests; }

    public int getMaxLengthOfQuestTitle() { return maxLengthOfQuestTitle; }

    public int getMaxLengthOfReward() { return maxLengthOfReward; }

    public int getMaxNumberOfRewardStars() { return maxNumberOfRewardStars; }

    public int getMaxNumberOfQuietModes() { return maxNumberOfQuietModes; }

    public boolean isDaytimeEnabled() { return daytimeEnabled; }

    public void setDaytimeEnabled( final boolean daytimeEnabled ) { this.daytimeEnabled = daytimeEnabled; }

    public long getEnterGeofenceUpdatePeriod() { return enterGeofenceUpdatePeriod; }

    public void setEnterGeofenceUpdatePeriod( final long period ) { this.enterGeofenceUpdatePeriod = period; }

    public long getExitGeofenceUpdatePeriod() { return exitGeofenceUpdatePeriod; }

    public void setExitGeofenceUpdatePeriod( final long period ) { this.exitGeofenceUpdatePeriod = period; }

    public boolean isEnterGeofenceUpdatePeriodEnabled() { return enterGeofenceUpdatePeriodEnabled; }

    public void setEnterGeofenceUpdatePeriodEnabled( final boolean enabled ) { this.enterGeofenceUpdatePeriodEnabled = enabled; }

    public boolean isExitGeofenceUpdatePeriodEnabled() { return exitGeofenceUpdatePeriodEnabled; }

    public void setExitGeofenceUpdatePeriodEnabled( final boolean enabled ) { this.exitGeofenceUpdatePeriodEnabled = enabled; }

    public boolean isRingEnabled() { return ringEnabled; }

    public void setRingEnabled( final boolean ringEnabled ) { this.ringEnabled = ringEnabled; }

    public String getFirmwareVersion() { return firmwareVersion; }

    /** Device facts such as "imei". */
    public Map<String, String> getInfo() { return info; }
}
