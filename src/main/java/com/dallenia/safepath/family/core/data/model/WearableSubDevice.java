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
}
