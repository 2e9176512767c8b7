package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Run by StartProgram (not a unit test): starts the stand-in server, points the app at it through
 * the debug base-URL preference, launches the manifest's launcher activity, follows the screens it
 * opens and prints the text of the screen that stays, with a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    private static final int MAX_SCREENS = 5;

    @Test
    public void start() throws Exception {
        FakeAndroidKeyStore.install();
        StubServer server = new StubServer(System.getProperty("stub.user", "parent@family.test"),
                System.getProperty("stub.password", "Parent123!"), System.getProperty("stub.name", "Parent"));
        server.start(0);
        try {
            Application application = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + application.getClass().getName());
            application.getSharedPreferences("shared_configuration", Context.MODE_PRIVATE).edit()
                    .putString("PREFS_DEBUG_BASE_URL", server.baseUrl()).commit();
            // The pref is read only in debug builds; otherwise the URL the app read at its start stays.
            app.network.api2.ApiClient.setBaseUrl(server.baseUrl());
            System.out.println("Server stand-in: " + server.baseUrl());

            Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            if (intent == null) {
                throw new AssertionError("The manifest declares no launcher activity");
            }
            Activity activity = null;
            for (int screen = 0; screen < MAX_SCREENS && intent != null; screen++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("Opening " + type.getName());
                activity = Robolectric.buildActivity(type, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("Started outside the app: " + intent);
                    intent = null;
                }
            }
            System.out.println("First screen: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root, "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                printTexts(dialog.getWindow().getDecorView(), "  ");
            }
            File png = new File(System.getProperty("start.screenshot", "target/first-screen.png"));
            if (saveScreenshot(root, png)) {
                System.out.println("Screenshot: " + png.getAbsolutePath());
            }
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private static boolean saveScreenshot(View root, File file) {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            System.out.println("No screenshot: " + e);
            return false;
        }
    }
}
