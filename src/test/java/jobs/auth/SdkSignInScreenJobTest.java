package jobs.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;

import app.auth.model2.UserInfo;
import app.auth.ras.response.SessionPrefs;
import app.forgotpassword.ForgotPasswordAgent;
import app.start.FakeAndroidKeyStore;

import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import com.valsaro.familycontrols.R;
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity;
import com.valsaro.nalactivitysdk.NALActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Sign-in on the sign-in SDK's own screen (NAL, as the account holder's continue opens it; the device
 * token comes from the app's own carrier agent): biometric sign-in, and forgot password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class SdkSignInScreenJobTest {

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
        MapProvider.install();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // what a phone has: the automatic-time settings (the device token's requests read them)
        android.provider.Settings.Global.putInt(app.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        android.provider.Settings.Global.putInt(app.getContentResolver(), android.provider.Settings.Global.AUTO_TIME_ZONE, 1);
    }

    /**
     * For an account registered for fingerprint sign-in, on a phone with an enrolled finger, the
     * fingerprint button starts the biometric sign-in, which asks the biometric SDK for the phone's
     * FIDO client: the SDK's stand-in has none, and the screen shows that answer.
     */
    @Test
    public void theFingerprintButtonStartsBiometricSignInAndShowsTheSdksAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        // what the fingerprint registration leaves: biometric sign-in on and registered
        new SessionPrefs(app).putBoolean("com.valsaro.rassdk.isBasEnabled", true);
        UserInfo.getInstance(app).setBasRegistered(true);

        NALActivity nal = openSignInScreen();
        assertEquals(View.VISIBLE, nal.fingerprintIcon.getVisibility());
        nal.fingerprintIcon.performClick();
        for (int i = 0; i < 200 && nal.viewModel.errorMessage.getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer from the biometric SDK: " + nal.viewModel.errorMessage.getValue(),
                String.valueOf(nal.viewModel.errorMessage.getValue()).contains("not available"));
    }

    /** Forgot password opens the reset page for the user typed in, with the device token. */
    @Test
    public void forgotPasswordOpensTheResetPageForTheTypedUser() throws Exception {
        // the phone's WebView, which the reset page needs
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
        NALActivity nal = openSignInScreen();
        nal.phoneInput.setText(AuthServer.USER);
        nal.forgotPasswordText.performClick();
        Intent reset = null;
        for (int i = 0; i < 200 && reset == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            reset = shadowOf(nal).getNextStartedActivity();
        }
        assertNotNull("forgot password opened nothing", reset);
        assertEquals(com.valsaro.forgotpassword.webview.WebViewActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(AuthServer.USER, reset.getStringExtra("user_id"));
        assertNotNull(reset.getStringExtra("dat_token"));
    }

    /**
     * When the reset page fails with a network error (an exception with no code and no message),
     * the sign-in screen gets that error and closes; the app does not crash.
     */
    @Test
    public void forgotPasswordNetworkErrorOnTheResetPageReachesTheScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
        NALActivity nal = openSignInScreen();
        nal.phoneInput.setText(AuthServer.USER);
        nal.forgotPasswordText.performClick();
        Intent reset = null;
        for (int i = 0; i < 200 && reset == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            reset = shadowOf(nal).getNextStartedActivity();
        }
        assertNotNull("forgot password opened nothing", reset);
        // the reset page reports its network failure to its listener, as its view model does
        ForgotPasswordAgent.getInstance().onError(new SDKIOException(new java.io.IOException()));
        for (int i = 0; i < 100 && nal.viewModel.errorEvent.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the screen did not get the network error: " + nal.viewModel.errorEvent.getValue(),
                nal.viewModel.errorEvent.getValue() instanceof SDKIOException);
        assertTrue("the sign-in screen stayed open after the error", nal.isFinishing());
    }

    private static NALActivity openSignInScreen() throws Exception {
        Activity holder = Robolectric.buildActivity(TmobilePrimaryAccountHolderActivity.class).setup().windowFocusChanged(true).get();
        holder.findViewById(R.id.continue_button).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(holder).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull("continue opened no sign-in screen", next);
        return Robolectric.buildActivity(NALActivity.class, next).setup().get();
    }
}
