/*
 * Chooses and builds the handler for a JSON notification. The JSON is parsed into a Notification,
 * and the notification type's name is looked up as a field of StringResources. That resource's
 * string is loaded as a class name and instantiated through its (Context, Notification)
 * constructor. If any step fails or yields nothing, a FallbackNotificationHandler is returned, so
 * callers never get null.
 */
package com.dallenia.safepath.family.core.notificationhandler;

import android.content.Context;

import app.resources.StringResources;

import b.l.e.x.h;

import com.google.gson.JsonSyntaxException;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.gson.NotificationDeserializer;
import com.dallenia.safepath.family.core.notificationhandler.core.FallbackNotificationHandler;

import timber.log.Timber;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class NotificationHandlerFactory {

    private static Notification<?> fromJson(String json) {
        Notification<?> notification = null;
        try {
            // Only JsonSyntaxException is caught; malformed JSON is logged and gives a null
            // notification, which leads to the fallback handler.
            notification = h.X().fromJson(json, NotificationDeserializer.notificationType);
        } catch (JsonSyntaxException e) {
            Timber.w(e);
        }
        return notification;
    }

    public static NotificationHandler getNotificationHandler(Context context, String json) {
        return getNotificationHandler(context, fromJson(json));
    }

    private static NotificationHandler getNotificationHandler(Context context, Notification<?> notification) {
        NotificationHandler handler = null;
        if (null != notification) {
            Timber.w("handle notification: %s", notification.getType());

            if (context != null && notification.getType() != null) {
                try {
                    // The handler class name is kept in a string resource named after the notification type
                    Field messageKeyField = StringResources.class.getDeclaredField(notification.getType().toString());
                    // The field is static, so the object passed to getInt is ignored and the
                    // resource id is read.
                    int messageKey = messageKeyField.getInt(messageKeyField);
                    // Valid resource ids are positive, so a zero or negative value skips
                    // instantiation and falls through to the fallback.
                    if (messageKey > 0) {
                        // getConstructor finds only a public constructor with exactly (Context,
                        // Notification). A ClassCastException from a class that is not a
                        // NotificationHandler is not among the caught types and propagates.
                        handler = (NotificationHandler)
                            Class.forName(context.getString(messageKey))
                                    .getConstructor(new Class[]{Context.class, Notification.class})
                                    .newInstance(context, notification);
                    }
                } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException | InstantiationException | ClassNotFoundException | NoSuchMethodException | InvocationTargetException e) {
                    Timber.e(e, "Error instantiating notification handler: %s", e.getMessage());
                }
            }
        }

        // This also runs when parsing failed, so the fallback can receive a null notification.
        if (null == handler) {
            handler = new FallbackNotificationHandler(context, notification);
        }

        return handler;
    }
}
