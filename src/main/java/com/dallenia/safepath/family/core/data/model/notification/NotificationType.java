/*
 * Associates each notification kind with a Class object, returned by getDataClass, so the class
 * for a kind's data can be looked up from its constant. Most constants share their class's simple
 * name, but Call maps to DeviceCall and QuestCompleted to Quest.
 */
package com.dallenia.safepath.family.core.data.model.notification;

import com.dallenia.safepath.family.core.data.model.Message;
import com.dallenia.safepath.family.core.data.model.Quest;
import com.dallenia.safepath.family.core.data.model.command.LocateCommand;

public enum NotificationType {
    /**
     * In a class literal such as BatteryStateChanged.class the name is read as a type, so it names
     * the class even while a constant of the same name is being declared.
     */
    BatteryStateChanged(BatteryStateChanged.class),
    CheckInEvent(CheckInEvent.class),
    DeviceListAction(DeviceListAction.class),
    ProfileChanged(ProfileChanged.class),
    LegalDocumentUpdate(LegalDocumentUpdate.class),
    LightSensorStateChanged(LightSensorStateChanged.class),
    LocateCommand(LocateCommand.class),
    LocationResponse(LocationResponse.class),
    LocationUpdate(LocationUpdate.class),
    Message(Message.class),
    PanicAlertEvent(PanicAlertEvent.class),
    PasswordChanged(PasswordChanged.class),
    PlaceVisited(PlaceVisited.class),
    SafeZoneEvent(SafeZoneEvent.class),
    SafeZones(SafeZones.class),
    ShareLocationEnabledChanged(ShareLocationEnabledChanged.class),
    Trip(Trip.class),
    Waypoint(Waypoint.class),
    DraleTorEvent(DraleTorEvent.class),
    DeviceStatus(DeviceStatus.class),
    Call(DeviceCall.class),
    QuestCompleted(Quest.class),
    UninstallAttempt(UninstallAttempt.class),
    AccountChanged(AccountChanged.class);

    /**
     * Set once per constant in the constructor and never changed afterwards.
     */
    private final Class<?> dataClass;

    NotificationType(Class<?> cls) {
        dataClass = cls;
    }

    public Class<?> getDataClass() {
        return dataClass;
    }
}
