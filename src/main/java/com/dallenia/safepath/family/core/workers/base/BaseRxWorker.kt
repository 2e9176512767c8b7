package com.dallenia.safepath.family.core.workers.base

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.resources.BaseApplication
import app.di.component.WorkerComponent
import io.reactivex.Single

/**
 * Base [RxWorker] class for worker classes.
 * It brings the feature of [WorkerComponent] creation that is necessary for
 * an injection of all dependencies.
 *
 * Then it requires worker classes to implement [onCreateWork] method instead of
 * [RxWorker.createWork] and provides template with [workerName] and
 * created [workerComponent].
 */
abstract class BaseRxWorker(appContext: Context, workerParams: WorkerParameters)
    : RxWorker(appContext, workerParams) {

    /**
     * This is the runtime subclass name, for example "SyncWorker", and it is used as a log tag.
     */
    val workerName: String = this::class.java.simpleName

    /**
     * Implement [onCreateWork] instead.
     */
    final override fun createWork(): Single<Result> {
        // A new component is built on every run before onCreateWork, so subclasses can inject
        // there. Reading workerComponent earlier throws.
        workerComponent = BaseApplication.instance.appComponent
            .workerComponentBuilder.setWorker(this).build()
        return onCreateWork()
    }

    abstract fun onCreateWork(): Single<Result>

    lateinit var workerComponent: WorkerComponent
}
