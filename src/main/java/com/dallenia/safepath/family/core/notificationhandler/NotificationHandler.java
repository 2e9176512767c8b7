package com.dallenia.safepath.family.core.notificationhandler;

/**
 * Acts on one push notification; NotificationHandlerFactory picks the implementation from the
 * notification type.
 */
public interface NotificationHandler {

    void handle();
}
