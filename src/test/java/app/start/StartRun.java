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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.valsaro.nalactivitysdk.NALActivity;

import jobs.auth.QueuedWork;
import stubserver.StubServer;

/**
 * Run by StartProgram (not a unit test): starts the stand-in server, points the app at it, launches
 * the manifest's launcher activity and follows the screens it opens; with no session, signs in with
 * the stand-in's account on the sign-in SDK's screen that the account holder's continue opens, and
 * prints the text of the screen that stays (the main screen with the family's members), with a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = QueuedWork.class)
public class StartRun {

    private static final int MAX_SCREENS = 5;

    private static String user;
    private static String password;
    private static StubServer server;

    /**
     * The stand-in starts before the Application, and the app's address for its server is the
     * stand-in's, as on a phone whose build points at it: the app's services take the address when
     * they are made.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        FakeAndroidKeyStore.install();
        user = System.getProperty("stub.user", "parent@family.test");
        password = System.getProperty("stub.password", "Parent123!");
        server = new StubServer(user, password, System.getProperty("stub.name", "Parent")).start(0);
        app.network.api2.ApiClient.baseUrl = server.baseUrl();
        // the home router's find step pings this machine, where a router's stand-in would answer (not the broadcast address)
        System.setProperty("homebase.ping.address", System.getProperty("homebase.ping.address", "127.0.0.1"));
        System.setProperty("homebase.hotspot.address", System.getProperty("homebase.hotspot.address", "127.0.0.1"));
        // -Dstub.members=Kid,...: the family's other members (children's profiles), added at the stand-in
        String token = null;
        for (String member : System.getProperty("stub.members", "Kid").split(",")) {
            if (!member.isBlank()) {
                if (token == null) {
                    JsonObject credential = new JsonObject();
                    credential.addProperty("username", user);
                    credential.addProperty("password", password);
                    token = JsonParser.parseString(post("api/auth/login", null, credential)).getAsJsonObject()
                            .get("accessToken").getAsString();
                }
                JsonObject profile = new JsonObject();
                profile.addProperty("name", member.trim());
                profile.addProperty("type", "Child");
                post("api/profile", token, profile);
            }
        }
    }

    private static String post(String path, String token, JsonObject json) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        c.getOutputStream().write(json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void start() throws Exception {
        try {
            Application application = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + application.getClass().getName());
            // the address goes into the debug base-URL preference too (shared_configuration), which debug builds read
            app.network.api2.ApiClient.setBaseUrl(server.baseUrl());
            System.out.println("Server stand-in: " + server.baseUrl());

            // what a phone has and Robolectric lacks: the manifest's INTERNET and ACCESS_NETWORK_STATE (granted at
            // install), a WebView, the automatic-time settings
            shadowOf(application).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
            shadowOf(application.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_WEBVIEW, true);
            android.provider.Settings.Global.putInt(application.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
            android.provider.Settings.Global.putInt(application.getContentResolver(), android.provider.Settings.Global.AUTO_TIME_ZONE, 1);

            Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            if (intent == null) {
                throw new AssertionError("The manifest declares no launcher activity");
            }
            Activity activity = follow(intent);
            if (activity instanceof com.dallenia.safepath.family.core.activity.AppUpgradeRequiredActivity) {
                // the stand-in serves no app older than -Dstub.app.minimum: its calls are answered 426
                System.out.println("Screen that stays: " + activity.getClass().getName());
                printTexts(activity.getWindow().getDecorView(), "  ");
                System.out.println("Update");
                activity.findViewById(com.valsaro.familycontrols.R.id.app_upgrade_required_button).performClick();
                Intent store = awaitStarted(activity);
                System.out.println("Started outside the app: " + (store == null ? null : store.getAction() + " " + store.getData()));
                return;
            }
            String session = application.getSharedPreferences("device_settings", Context.MODE_PRIVATE)
                    .getString("X-phonenear-token", null);
            if (session == null) {
                activity = signIn(activity, user, password);
            }
            activity = setUpLater(activity);
            System.out.println("Screen that stays: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root, "  ");
            printMembers(root);
            printWork(application);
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

    /** Opens each screen that the previous one starts, from the given Intent on; answers the last. */
    private static Activity follow(Intent intent) throws Exception {
        Activity activity = null;
        for (int screen = 0; screen < MAX_SCREENS && intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Opening " + type.getName());
            // the screen on show has the window's focus, as on a phone
            activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
            intent = awaitStarted(activity);
            if (intent != null && intent.getComponent() == null) {
                System.out.println("Started outside the app: " + intent);
                intent = null;
            }
        }
        return activity;
    }

    /**
     * With no session the launcher stops at the carrier account holder's screen: its continue opens
     * the sign-in SDK's screen (NALActivity), where the user signs in with the account the stand-in
     * was started with; the account holder's screen then registers this phone and opens the next.
     */
    private static Activity signIn(Activity holder, String user, String password) throws Exception {
        System.out.println("Stopped at " + holder.getClass().getName() + " (no session); continue");
        holder.findViewById(com.valsaro.familycontrols.R.id.continue_button).performClick();
        Intent next = null;
        for (int i = 0; i < 3 && next == null; i++) {
            next = awaitStarted(holder);
        }
        if (next == null) {
            System.out.println("Continue opened no screen");
            return holder;
        }
        NALActivity nal = (NALActivity) follow(next);
        System.out.println("Signing in as " + user);
        nal.phoneInput.setText(user);
        nal.passwordInput.setText(password);
        nal.signInButton.performClick();
        next = null;
        for (int i = 0; i < 10 && next == null; i++) {
            QueuedWork.run();
            next = awaitStarted(holder);
        }
        if (next == null) {
            System.out.println("Sign-in opened no screen: " + nal.viewModel.errorMessage.getValue());
            return nal;
        }
        return follow(next);
    }

    /**
     * The setup screens (package ...activity.permission) that the main screen sends a new parent
     * through are answered "later" (or "skip"), as the parent may; each goes on to the next and the
     * last back to the main screen.
     */
    private static Activity setUpLater(Activity activity) throws Exception {
        for (int screen = 0; screen < MAX_SCREENS && (activity.getClass().getName().contains(".activity.permission.")
                || activity.getClass().getName().endsWith(".activity.privacy.PrivacyStatementActivity")); screen++) {
            View later = findLater(activity.getWindow().getDecorView());
            String answer = "Later on ";
            if (activity.getClass().getName().endsWith(".PrivacyStatementActivity")) {
                // the privacy statement a new parent accepts on this phone: tick, continue
                ((android.widget.CheckBox) activity.findViewById(com.valsaro.familycontrols.R.id.terms_policy_check_box)).setChecked(true);
                later = activity.findViewById(com.valsaro.familycontrols.R.id.continue_button);
                answer = "Accept on ";
            }
            if (later == null) {
                break;
            }
            System.out.println(answer + activity.getClass().getSimpleName());
            later.performClick();
            Intent next = awaitStarted(activity);
            if (next == null) {
                break;
            }
            activity = follow(next);
        }
        return activity;
    }

    private static View findLater(View view) {
        if (view.getId() > 0 && view.isShown() && view.hasOnClickListeners()) {
            String name = view.getResources().getResourceEntryName(view.getId());
            if (name.endsWith("later_button") || name.endsWith("_skip")) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findLater(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next screen the activity starts, waiting up to two seconds for its background work. */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The family's members as the main screen's hub shows them (one cell each). */
    private static void printMembers(View view) {
        if (view instanceof app.ui.slider.profile.ProfileCellView) {
            app.ui.slider.profile.ProfileCellView cell = (app.ui.slider.profile.ProfileCellView) view;
            if (cell.getProfileWithDefaultDevice() != null) {
                System.out.println("Family member: " + cell.getBinding().nameTextView.getText()
                        + " (" + cell.getProfileWithDefaultDevice().getProfile().getType() + ")");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printMembers(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The work the app queued, as its WorkManager holds it (WorkManager runs it by itself: the phone has a network). */
    private static void printWork(Context context) throws Exception {
        for (String name : new String[] {"client_configuration_worker_tag", "periodic_client_configuration_worker_tag",
                "periodic_localization_worker_tag", "periodic_account_worker_tag", "periodic_data_worker_tag"}) {
            for (androidx.work.WorkInfo work : androidx.work.WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()) {
                System.out.println("Queued work: " + name + " " + work.getState() + " (runs: " + work.getRunAttemptCount() + ")");
            }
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
