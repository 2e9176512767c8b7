package jobs.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.WorkForegroundUpdater;
import androidx.work.impl.utils.WorkProgressUpdater;

import app.auth.carrier.MivaFenAgentImpl;
import app.environment.EnvironmentConfig;
import app.start.FakeAndroidKeyStore;
import app.storage.PreferenceStore;
import auth.feature.AppConfig;

import com.valsaro.familycontrols.R;
import com.valsaro.mivafen.RefreshDatRxWorker;
import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity;
import com.valsaro.nalactivitysdk.NALActivity;

import dat.change.model.DatResponse;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import mivafen.request.init.DatInitRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * SIM/carrier sign-in: the primary account holder's continue button opens the sign-in SDK's
 * own sign-in screen (NAL); its password sign-in first asks the carrier agent for the device token,
 * which on this phone (no carrier SIM) falls back to the token the server issues, signs in at the
 * server with it, and the account holder's screen signs the app in and opens the main screen. The
 * token is then kept fresh by the refresh workers that the fetch schedules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class CarrierSignInJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AuthServer.start();
    }

    @AfterClass
    public static void stopServer() {
        AuthServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        FakeAndroidKeyStore.install();
        AuthServer.newProcess();
        QueuedWork.clear();
        MapProvider.install();
        // a new process: no carrier agent and no WorkManager of an earlier test's Application yet
        MivaFenAgentImpl.instance = null;
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            java.lang.reflect.Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            // (this Application's own, made at its start, stays: a second one would run its work again)
            WorkManagerImpl instance = (WorkManagerImpl) field.get(null);
            if (instance != null && instance.getApplicationContext() != RuntimeEnvironment.getApplication()) {
                field.set(null, null);
            }
        }
        // a normal permission, which the phone grants at install
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
        // what a phone has: the automatic-time settings
        android.provider.Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        android.provider.Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Global.AUTO_TIME_ZONE, 1);
    }

    @Test
    public void continueOpensTheSignInScreenWhosePasswordSignInOpensTheMainScreen() throws Exception {
        Activity holder = Robolectric.buildActivity(TmobilePrimaryAccountHolderActivity.class).setup().windowFocusChanged(true).get();
        NALActivity nal = signIn(holder, AuthServer.PASSWORD);
        Intent main = null;
        for (int i = 0; i < 200 && main == null; i++) {
            QueuedWork.run();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(holder).getNextStartedActivity();
        }
        // the carrier agent obtained the device token (no carrier SIM here: the one the server issues),
        // the SDK signed in with it, and the account holder's screen signed the app in and registered this phone
        String dat = PreferenceStore.getInstance(nal).getString("com.valsaro.mivafen_dat_token");
        assertTrue(dat, dat.endsWith(".stand-in"));
        assertNotNull("the sign-in went nowhere: " + nal.viewModel.errorEvent.getValue(), main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNotNull(AuthServer.storedSession());
        // and linked the user's carrier id (the SDK token's "tmobileid") to the profile in the account's extras
        String account = AuthServer.get("api/account/export", AuthServer.storedSession());
        assertTrue(account, account.contains("\"tmobileId\":\"carrier-"));
    }

    @Test
    public void aWrongPasswordShowsTheSdksErrorOnItsScreen() throws Exception {
        Activity holder = Robolectric.buildActivity(TmobilePrimaryAccountHolderActivity.class).setup().windowFocusChanged(true).get();
        NALActivity nal = signIn(holder, AuthServer.PASSWORD + "x");
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no error shown", ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(nal.isFinishing());
        // a refused password, not a server fault: no fallback web sign-in is offered
        assertEquals(null, nal.viewModel.showFallback.getValue());
        assertEquals(null, AuthServer.storedSession());
    }

    /** Continue on the account holder's screen, then the user's e-mail and password on the SDK's screen. */
    private static NALActivity signIn(Activity holder, String password) throws Exception {
        holder.findViewById(R.id.continue_button).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(holder).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull("continue opened no sign-in screen", next);
        assertEquals(NALActivity.class.getName(), next.getComponent().getClassName());
        NALActivity nal = Robolectric.buildActivity(NALActivity.class, next).setup().windowFocusChanged(true).get();
        nal.phoneInput.setText(AuthServer.USER);
        nal.passwordInput.setText(password);
        nal.signInButton.performClick();
        return nal;
    }

    @Test
    public void theCarriersTokenIsRenewedByTheRefreshWorkersItSchedules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // no token kept from an earlier sign-in: the agent fetches one and schedules its refresh
        PreferenceStore.getInstance(app).putString("com.valsaro.mivafen_dat_token", "");
        // the sign-in screen's token request (BasAuthClientWrapper) as the agent answers it
        DatResponse first = MivaFenAgentImpl.getInstance(app, AppConfig.INSTANCE.environment, "client", "transaction")
                .observeResults().timeout(20, TimeUnit.SECONDS).blockingFirst();
        assertTrue(first.datToken, first.isSuccess());
        // the token goes stale; the daily refresh that the fetch scheduled runs, and the worker it
        // queues fetches a new token from the server
        PreferenceStore.getInstance(app).putString("com.valsaro.mivafen_dat_token", "");
        WorkManagerImpl work = WorkManagerImpl.getInstance(app);
        assertEquals(ListenableWorker.Result.success(), run(work, work.getWorkInfosForUniqueWork("asdk_dat_periodic_work1").get()));
        assertEquals(ListenableWorker.Result.success(), run(work, work.getWorkInfosByTag(RefreshDatRxWorker.class.getName()).get()));
        String renewed = PreferenceStore.getInstance(app).getString("com.valsaro.mivafen_dat_token");
        assertTrue(renewed, renewed.endsWith(".stand-in") && !renewed.equals(first.datToken));
    }

    @Test
    public void theOldDeviceKeyIsKeptUntilTheRegistrationIsAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the key of the device's earlier registration, which the next registration sends along
        AppConfig.INSTANCE.accountId = "old-device-key";
        io.reactivex.Observable registration = (io.reactivex.Observable) new DatInitRequest(null, app).apply(
                EnvironmentConfig.INSTANCE.getConfigValue(AppConfig.INSTANCE.environment, "API_DAT_INIT_REG"));
        // built but not yet answered: a retry must still be able to send it
        assertEquals("old-device-key", AppConfig.INSTANCE.accountId);
        registration.timeout(20, TimeUnit.SECONDS).blockingFirst();
        // the server took the registration: the old key is done with
        assertEquals("", AppConfig.INSTANCE.accountId);
    }

    /** Runs the last queued work of the list once, as WorkManager's runner does (see jobs.background.Work). */
    private static ListenableWorker.Result run(WorkManagerImpl work, List<WorkInfo> infos) throws Exception {
        assertFalse("nothing queued", infos.isEmpty());
        WorkInfo info = infos.get(infos.size() - 1);
        WorkSpec spec = CompletableFuture.supplyAsync(() ->
                work.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString())).get();
        Configuration configuration = work.getConfiguration();
        WorkerParameters parameters = new WorkerParameters(info.getId(), spec.input, info.getTags(),
                new WorkerParameters.RuntimeExtras(), info.getRunAttemptCount(), spec.getGeneration(),
                configuration.getExecutor(), work.getWorkTaskExecutor(), configuration.getWorkerFactory(),
                new WorkProgressUpdater(work.getWorkDatabase(), work.getWorkTaskExecutor()),
                new WorkForegroundUpdater(work.getWorkDatabase(), work.getProcessor(), work.getWorkTaskExecutor()));
        return configuration.getWorkerFactory().createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(),
                spec.workerClassName, parameters).startWork().get(30, TimeUnit.SECONDS);
    }
}
