package jobs.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.data.model.authentication.UsernamePasswordCredential;

import java.lang.reflect.Field;

import app.di.component.DaggerAppComponent;
import app.di.component.ObjectGraph;
import app.resources.BaseApplication;
import app.start.FakeAndroidKeyStore;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Token handling: when the server no longer accepts the stored access token (401), the app's
 * authenticator renews the session with the stored refresh token, keeps the new tokens and
 * repeats the call, which then succeeds.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AuthServer.start();
    }

    @AfterClass
    public static void stopServer() {
        AuthServer.stop();
    }

    @Test
    public void refusedAccessTokenIsRenewedWithTheRefreshToken() throws Exception {
        FakeAndroidKeyStore.install();
        AuthServer.newProcess();
        MapProvider.install();
        ObjectGraph graph = graph();
        AuthenticationResult session = graph.get(app.family.devices.AccountAuthService.class)
                .authenticate(UsernamePasswordCredential.newInstance(AuthServer.USER, AuthServer.PASSWORD)).blockingGet();
        b.l.e.x.h.Y0(session);
        // the server ends the session (sign-out elsewhere); the last renewal is long past
        assertEquals(200, AuthServer.status("GET", "api/auth/logout", session.getAccessToken(), null));
        RuntimeEnvironment.getApplication().getSharedPreferences("device_settings", Context.MODE_PRIVATE).edit()
                .putLong("X-phonenear-refreshtoken-timestamp", 0L).commit();

        Throwable[] error = new Throwable[1];
        Thread call = new Thread(() -> error[0] = graph.get(app.family.devices.DeviceRepository.class).refreshDeviceState().blockingGet());
        call.start();
        call.join(30_000);

        assertNull(String.valueOf(error[0]), error[0]);
        String renewed = AuthServer.storedSession();
        assertNotEquals(session.getAccessToken(), renewed);
        assertEquals(200, AuthServer.status("GET", "api/device", renewed, null));
    }

    private static ObjectGraph graph() throws Exception {
        DaggerAppComponent component = (DaggerAppComponent) ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        Field field = DaggerAppComponent.class.getDeclaredField("graph");
        field.setAccessible(true);
        return (ObjectGraph) field.get(component);
    }
}
