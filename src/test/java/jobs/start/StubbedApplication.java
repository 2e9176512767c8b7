package jobs.start;

import app.device.settings.DeviceSettings;
import app.network.api2.ApiClient;
import app.start.FakeAndroidKeyStore;

import com.valsaro.familycontrols.DefaultTmobileApplication;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubserver.StubServer;

/**
 * The app as it starts on a phone whose build points at the server: the stand-in server is
 * started first and ApiClient's base URL is the server's before the Application makes its API
 * services (a release build reads the base URL once; only debug builds reread the preference).
 */
public class StubbedApplication extends DefaultTmobileApplication {

    static final String USER = "parent@family.test";
    static final String PASSWORD = "Parent123!";

    static StubServer server;

    @Override
    public void onCreate() {
        FakeAndroidKeyStore.install();
        try {
            server = new StubServer(USER, PASSWORD, "Parent").start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ApiClient.baseUrl = server.baseUrl();
        // A phone starts each Application in a new process; the tests share one, so the settings
        // that DeviceSettings opened for an earlier test's Application are opened again.
        app.resources.BaseApplication.instance = this;
        DeviceSettings.prefs = getSharedPreferences("device_settings", MODE_PRIVATE);
        super.onCreate();
    }
}
