package com.dallenia.safepath.family.core.data.model;

/** The parent's answers to a pick-me-up request, as a notification action sends them to DraleTorReceiver. */
public enum DraleTorNotificationAction {
    ACCEPT, DECLINE, CHANGE, DISMISS
}
