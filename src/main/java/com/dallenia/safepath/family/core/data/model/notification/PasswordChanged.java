package com.dallenia.safepath.family.core.data.model.notification;

/** Data of a notification that the account's password was changed; the event itself is the message. */
public class PasswordChanged {
}
