/*
 * Lists the six kinds of device command; each DeviceCommand subclass passes one of them to the
 * base constructor.
 */
package com.dallenia.safepath.family.core.data.model.command;

public enum DeviceCommandType {
    CheckIn,
    Locate,
    Ring,
    Shutdown,
    Sos,
    Message
}
