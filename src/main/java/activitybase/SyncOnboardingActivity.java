/*
 * Base activity that makes sure device settings and legal documents are synced before onboarding
 * moves on. onCreate builds a non-cancelable retry dialog, runs checkSyncState and refreshes the
 * PIN background stamp. checkSyncState proceeds at once when both parts are synced; otherwise it
 * merges both sync calls on the io scheduler and reports back on the ui scheduler through the
 * progress, finish and error helpers. proceedToNextStep sends a logged-in device through the
 * router's next activity, starts a foreground sync with a blocking dialog when leftover tokens
 * exist, and otherwise opens the presentation screen. SYNC_DONE events dismiss that dialog and
 * call proceedToNextStep again.
 */
package activitybase;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.AppBootstrap;
import app.core.PinCodeManager;
import app.core.SecureTokenStore;
import app.device.settings.DeviceSettings;
import app.family.devices.AppSettings;
import app.family.devices.LegalDocumentSource;
import app.family.devicetracking.OnboardingRouter;
import app.helpers.Helpers;
import app.model.result.ErrorResult;
import app.model.result.ServerErrorException;
import app.network.api.error.ErrorType;
import app.resources.BoolRes;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.util.DispatcherProvider;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dallenia.safepath.family.core.services.foreground.circle.SyncForegroundService;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SyncOnboardingActivity extends BaseActivity {

    /**
     * Blocking dialog shown while the foreground sync service runs; it stays null until
     * proceedToNextStep creates it, so the event handlers check for null before dismissing.
     */
    public AlertDialog syncDialog;
    public static final int SYNC_TIMEOUT = 0;

    /**
     * Holds the sync and routing subscriptions; disposing it in onDestroy cancels any still
     * running, so their callbacks no longer reach a destroyed activity.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public AppSettings deviceRepository;
    public LegalDocumentSource circleRepository;
    public DispatcherProvider schedulers;
    public OnboardingRouter syncStatusStore;
    public AppBootstrap progressTracker;
    public PinCodeManager preferences;
    public b3.d.a.c eventBusRegistry;
    public SecureTokenStore sessionStore;
    /**
     * Built once in onCreate and shown by SyncErrorConsumer after a failed sync.
     */
    public MaterialDialog retryDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come first because checkSyncState below uses the injected repositories
        // and schedulers.
        getActivityComponent().injectSyncOnboardingActivity(this);
        super.onCreate(savedInstanceState);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this, "context");
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.cornerRadius(6.0F, null);
        // Not cancelable, so the dialog closes only through retry, later, or the debug button.
        dialog.cancelable(false);
        dialog.title(StringResources.setup_settings_title, null);
        dialog.message(StringResources.setup_settings_description, null, null);
        dialog.positiveButton(StringResources.retry, null, new RetryDialogCallback(this));
        dialog.negativeButton(StringResources.later, null, new ExitOrContinueCallback(this));
        retryDialog = dialog;
        // The Debug button is added only when the debug_enabled boolean resource is true.
        if (getResources().getBoolean(BoolRes.debug_enabled)) {
            MaterialDialog debugDialog = retryDialog;
            debugDialog.neutralButton(null, "Debug", new StartActivityFunction(this));
        }
        checkSyncState();
        refreshBackgroundStamp();
        eventBusRegistry.k(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBusRegistry.f(this)) {
            eventBusRegistry.m(this);
        }
        disposables.dispose();
    }

    /**
     * Called at creation and after each SYNC_DONE event; without a PIN nothing is written.
     */
    public final void refreshBackgroundStamp() {
        PinCodeManager prefs = preferences;
        if (prefs.hasPinCode()) {
            Helpers.putLongPreference(prefs.prefs, "PREFS_APPLICATION_BACKGROUND_TIME_STAMP", -1L);
        }
    }

    public final void checkSyncState() {
        // Fast path: when both parts are already synced, no sync work or progress UI runs.
        if (deviceRepository.isSettingsSynced() && circleRepository.areDocumentsSynced()) {
            proceedToNextStep();
        } else {
            // Settings and documents sync in parallel; the merged completable completes only after
            // both complete and fails on the first error.
            io.reactivex.CompletableSource[] syncTasks = {deviceRepository.syncSettings(), circleRepository.syncDocuments()};
            // Progress is shown on subscribe and hidden on completion before FinishSyncAction
            // runs; on error, SyncErrorConsumer shows the retry dialog instead.
            disposables.add(new io.reactivex.internal.operators.completable.CompletableMergeArray(syncTasks)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .doOnSubscribe(new ProgressShowConsumer(this))
                    .doOnComplete(new DismissDialogAction(this))
                    .subscribe(new FinishSyncAction(this), new SyncErrorConsumer(this)));
        }
    }

    public void proceedToNextStep() {
        String avatarRefreshToken = DeviceSettings.prefs.getString("X-phonenear-token", null);
        // Same logged-in test as FinishSyncAction and SecureActivity: a stored token plus the
        // login-completed flag.
        boolean tryUnlockState = ((avatarRefreshToken != null) && DeviceSettings.prefs.getBoolean("X-phonenear-login-completed", false));
        if (tryUnlockState) {
            // The router's result is handled on the ui scheduler with ShowSyncScreenConsumer,
            // ErrorConsumer and OpenMainRunnable as handlers, and the subscription is kept in
            // disposables.
            disposables.add(syncStatusStore.getNextActivity()
                    .o(schedulers.ui())
                    .r(new ShowSyncScreenConsumer(this), new ErrorConsumer(this), new OpenMainRunnable(this)));
        } else {
            // The device is not logged in but tokens remain, so leftover data is synced in a
            // foreground service and the screen stays blocked until a SYNC_DONE event arrives.
            if (sessionStore.getTokens() != null) {
                timber.log.Timber.w("SharePreferences has tokens from Circle", new Object[0]);
                int retryCount = SyncForegroundService.retryCount;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this, "context");
                Intent intent = new Intent(this, SyncForegroundService.class);
                // From API 26 a service must be started with startForegroundService to run as a
                // foreground service.
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                View inflate = getLayoutInflater().inflate(LayoutIds.dialog_sync_circle_data_base_to_safepath, null, false);
                // Check that the required views exist, as generated view binding does
                int viewId = ViewIds.sync_pop_up_icon;
                // A failed lookup leaves viewId on the missing view, so the exception below names
                // it; a missing loading indicator, for example, reports sync_pop_up_loading.
                if (((ImageView) inflate.findViewById(viewId)) != null) {
                    viewId = ViewIds.sync_pop_up_loading;
                    if (((CircularProgressIndicator) inflate.findViewById(viewId)) != null) {
                        viewId = ViewIds.sync_pop_up_title;
                        if (((TextView) inflate.findViewById(viewId)) != null) {
                            // The layout's root must be a ConstraintLayout or this cast throws.
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setView(constraintLayout);
                            syncDialog = builder.create();
                            syncDialog.setCancelable(false);
                            syncDialog.show();
                            // Returning here keeps the presentation screen below from starting
                            // while the sync dialog is shown.
                            return;
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            // With no login and no leftover tokens, the presentation screen opens and this
            // activity is closed.
            startActivityById(StringResources.PresentationActivity);
            finish();
        }
    }

    @b3.d.a.l(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorResult errorEvent) {
        // Events with any other message are ignored.
        if ("SYNC_DONE".equals(errorEvent.message)) {
            // A no-connection result asks the user to retry or stop; every other error type is
            // treated as a finished sync and onboarding continues.
            if (ErrorType.NO_CONNECTION.equals(errorEvent.error)) {
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(StringResources.pop_up_title_error_on_sync_process)
                        .setMessage(b.l.e.x.h.j0(this, errorEvent.error))
                        .setPositiveButton(StringResources.retry, new ConfirmClickListener(this))
                        .setNegativeButton(StringResources.later, new FinishClickListener(this))
                        .show();
            } else {
                refreshBackgroundStamp();
                if (syncDialog != null) {
                    syncDialog.dismiss();
                }
                proceedToNextStep();
            }
        }
    }

    @b3.d.a.l(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerErrorException errorEvent) {
        // Server errors tagged SYNC_DONE always continue onboarding, with no retry prompt.
        if ("SYNC_DONE".equals(errorEvent.message)) {
            refreshBackgroundStamp();
            if (syncDialog != null) {
                syncDialog.dismiss();
            }
            proceedToNextStep();
        }
    }
}
