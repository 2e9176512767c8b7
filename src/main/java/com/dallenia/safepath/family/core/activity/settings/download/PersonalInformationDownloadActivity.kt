/*
 * Lets the user request a download of their personal information. A click logs an event and builds
 * an RxJava Completable. On Android Q and later it fetches the account settings and writes the
 * response to a file; below Q it first requests the storage write permission and continues for
 * each permission result. The stream is subscribed with start, terminate, success and error
 * callbacks that receive the activity. Its Disposable is kept in a CompositeDisposable that
 * onDestroy disposes, so a download still running when the screen closes is cancelled.
 */
package com.dallenia.safepath.family.core.activity.settings.download

import android.Manifest
import android.os.Build
import android.os.Bundle
import activitybase.BaseActivity
import app.family.settings.download.DownloadDependencies
import app.family.settings.download.DownloadErrorConsumer
import app.family.settings.download.DownloadStartConsumer
import app.family.settings.download.PermissionDownloadFunction
import app.family.settings.download.WriteResponseToFileFunction
import app.analytics.userprops.AnalyticsTracker
import app.family.devices.AccountRepository
import app.family.core.common.main.databinding.ActivityPersonalInformationDownloadBinding
import app.family.devicetracking.ToolbarBuilder
import app.ui.util.DispatcherProvider
import javax.inject.Inject
import s2.s.c0
import unnamed.PersonalInfoDownloadRunnable

class PersonalInformationDownloadActivity : BaseActivity() {

    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var viewModelFactory: c0
    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var dispatcherProvider: DispatcherProvider
    @Inject lateinit var viewModel: DownloadDependencies
    lateinit var binding: ActivityPersonalInformationDownloadBinding
    /**
     * Holds every subscription made by download clicks; after dispose, any Disposable added later
     * is disposed at once.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.of(this)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectPersonalInformationDownload(this)
        super.onCreate(savedInstanceState)

        binding = ActivityPersonalInformationDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.downloadButton.setOnClickListener {
            analytics.logEvent("DownloadRequestBtn")
            // Each click adds a new subscription to the composite.
            disposables.add(
                    with(viewModel) {
                        // Android Q and later download through the account service; older versions need the write permission first
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Inside with(viewModel), a plain this is the DownloadDependencies
                            // instance, so WriteResponseToFileFunction gets the dependencies and
                            // the activity; getAccountSettings' single result is turned into the
                            // Completable that function returns, with subscription on the io
                            // scheduler.
                            b.d.b.a.a.h(
                                    schedulerProvider,
                                    io.reactivex.internal.operators.single.SingleFlatMapCompletable(
                                            accountService.getAccountSettings(),
                                            WriteResponseToFileFunction(this, this@PersonalInformationDownloadActivity)
                                    ).subscribeOn(schedulerProvider.io()),
                                    "downloadAndSaveFileAndro\u2026n(schedulerProvider.ui())"
                            )
                        } else {
                            // Each emitted permission result is mapped to a Completable by
                            // PermissionDownloadFunction; the false argument means the first error
                            // ends the stream at once instead of being held until completion.
                            b.d.b.a.a.h(
                                    schedulerProvider,
                                    io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable(
                                            rxPermissions
                                                    .get()
                                                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                            PermissionDownloadFunction(this),
                                            false
                                    ).subscribeOn(schedulerProvider.io()),
                                    "ensureWritePermissionsGr\u2026n(schedulerProvider.ui())"
                            )
                        }
                    }
                            .doOnSubscribe(DownloadStartConsumer(this))
                            .doOnTerminate(PersonalInfoDownloadRunnable(0, this))
                            .subscribe(
                                    PersonalInfoDownloadRunnable(1, this),
                                    DownloadErrorConsumer(this)
                            )
            )
        }
    }

    /** The name the download's completion action hides the progress by. */
    fun showLoading(show: Boolean, onCancel: android.content.DialogInterface.OnCancelListener?) = setProgressVisible(show, onCancel)

    /**
     * Disposing here cancels any download still in flight, so its callbacks do not reach a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "PrivacyDownloadRequestPgView", null)
    }
}
