package com.dallenia.safepath.family.core.services.foreground

import android.app.Service
import app.di.component.ServiceComponent
import app.notification.BaseNotification
import app.resources.BaseApplication

/**
 * Base of the app's foreground services: each has its own notification id, gets its service
 * component from the application, and goes foreground with one of the app's notifications.
 */
abstract class BaseForegroundService : Service() {

    abstract val notificationId: Int

    val tag: String = javaClass.simpleName

    val component: ServiceComponent by lazy {
        BaseApplication.instance.appComponent.getServiceComponentBuilder().service(this).build()
    }

    fun startForegroundWith(notification: BaseNotification) {
        startForeground(notificationId, notification.buildNotification())
    }
}
