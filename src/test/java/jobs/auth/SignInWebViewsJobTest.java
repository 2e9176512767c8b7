package jobs.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import app.auth.login.ActionsWebViewSource;
import app.auth.login.AuthSession;
import app.auth.login.ForgotPasswordTokenSource;
import app.auth.login.SignUpAuthCodeSingle;
import app.auth.model2.UserInfo;
import app.start.FakeAndroidKeyStore;
import auth.feature.AccessTokenResponse;
import auth.feature.RasAuthcodeResponse;

import com.dallenia.safepath.family.core.activity.auth.LoginActivity;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.forgotpassword.webview.WebViewActivity;
import com.valsaro.signupsdk.view.SignUpWebViewActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import signup.model.ApiRequest;

/**
 * Sign-in and sign-up through the sign-in SDK's web views: forgot password, sign-up and a sign-in's
 * server actions open their web view on the page the stand-in serves (the SDK's environment
 * settings point there), and the page's redirect to the flow's redirect_uri hands the session or
 * code it carries back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class SignInWebViewsJobTest {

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
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
    }

    @Test
    public void forgotPasswordWebViewHandsBackTheNewSession() throws Exception {
        List<Object> results = new ArrayList<>();
        WebViewActivity screen = openForgotPassword(results);

        // the page's own links load with the run's token, as the first page did
        redirect(screen.webView, AuthServer.server.baseUrl() + "pages/reset-password");
        assertEquals("dat", shadowOf(screen.webView).getLastAdditionalHttpHeaders().get("authorization"));
        // the page: the password is reset, the user signed in, and the page goes to redirect_uri
        String token = post("oauth2/v1/token", "{\"username\":\"" + AuthServer.USER + "\",\"password\":\"" + AuthServer.PASSWORD + "\"}");
        redirect(screen.webView, "https://localhost/forgot?access_token=" + URLEncoder.encode(token, "UTF-8"));

        assertTrue(screen.isFinishing());
        assertTrue(results.toString(), results.size() == 1 && results.get(0) instanceof AccessTokenResponse);
        String accessToken = ((AccessTokenResponse) results.get(0)).accessToken.getAccessToken();
        assertEquals(200, AuthServer.status("POST", "ras/v1/profile", accessToken, "{}"));
    }

    @Test
    public void signUpWebViewHandsBackTheAuthorizationCode() throws Exception {
        AuthSession session = signInScreen();
        List<Object> results = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("redirect_uri", "https://localhost/signup");
        io.reactivex.Observable.create(new SignUpAuthCodeSingle(session, "dat", new ApiRequest(AuthServer.USER, "SignUp", "family", params)))
                .subscribe(results::add, results::add);
        Intent next = shadowOf(session.activity).getNextStartedActivity();
        assertNotNull("sign-up opened no screen", next);
        SignUpWebViewActivity screen = Robolectric.buildActivity(SignUpWebViewActivity.class, next).setup().get();
        String page = shadowOf(screen.webView).getLastLoadedUrl();
        assertNotNull("no page loaded: " + results, page);
        assertTrue(page, page.startsWith(AuthServer.server.baseUrl() + "pages/webview-code?") && page.contains("flow=signup"));

        // the page: the account is made and the page goes to redirect_uri with its one-time code
        String code = AuthServer.get("ras/v3/code?username=" + URLEncoder.encode(AuthServer.USER, "UTF-8"), "dat");
        redirect(screen.webView, "https://localhost/signup?code=" + URLEncoder.encode(code, "UTF-8"));

        assertTrue(screen.isFinishing());
        assertTrue(results.toString(), results.size() == 1 && results.get(0) instanceof RasAuthcodeResponse);
        String handedBack = ((RasAuthcodeResponse) results.get(0)).authCode.code;
        assertEquals(200, AuthServer.status("POST", "oauth2/v1/token", null, "{\"code\":\"" + handedBack + "\"}"));
    }

    @Test
    public void signUpWebViewEndsTheFlowOnAnEmptyCode() throws Exception {
        AuthSession session = signInScreen();
        List<Object> results = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("redirect_uri", "https://localhost/signup");
        io.reactivex.Observable.create(new SignUpAuthCodeSingle(session, "dat", new ApiRequest(AuthServer.USER, "SignUp", "family", params)))
                .subscribe(results::add, results::add);
        SignUpWebViewActivity screen = Robolectric.buildActivity(SignUpWebViewActivity.class, shadowOf(session.activity).getNextStartedActivity()).setup().get();

        // the page goes to redirect_uri with a code parameter that has no value
        redirect(screen.webView, "https://localhost/signup?code=");

        assertTrue(screen.isFinishing());
        assertTrue(results.toString(), results.size() == 1 && results.get(0) instanceof Throwable);
    }

    @Test
    public void serverActionsWebViewCompletesTheSignIn() throws Exception {
        AuthSession session = signInScreen();
        List<Object> results = new ArrayList<>();
        // the sign-in's answer asked for actions in a web page, which returns to redirect_uri
        String actions = "{\"web_view_url\":\"" + AuthServer.server.baseUrl() + "pages/actions?redirect_uri=https%3A%2F%2Flocalhost%2Factions\"}";
        io.reactivex.Observable.create(new ActionsWebViewSource(session, AuthServer.USER, "dat", new HashMap<>(), actions))
                .subscribe(holder -> results.add(holder.value), results::add);
        Intent next = shadowOf(session.activity).getNextStartedActivity();
        assertNotNull("the actions opened no screen", next);
        com.valsaro.actions.webview.WebViewActivity screen = Robolectric.buildActivity(com.valsaro.actions.webview.WebViewActivity.class, next).setup().get();
        String page = shadowOf(screen.webView).getLastLoadedUrl();
        assertNotNull("no page loaded: " + results, page);
        assertTrue(page, page.startsWith(AuthServer.server.baseUrl() + "pages/actions?"));

        String token = post("oauth2/v1/token", "{\"username\":\"" + AuthServer.USER + "\",\"password\":\"" + AuthServer.PASSWORD + "\"}");
        redirect(screen.webView, "https://localhost/actions?access_token=" + URLEncoder.encode(token, "UTF-8"));

        assertTrue(screen.isFinishing());
        assertTrue(results.toString(), results.size() == 1 && results.get(0) instanceof AccessTokenResponse);
        assertEquals(200, AuthServer.status("POST", "ras/v1/profile", ((AccessTokenResponse) results.get(0)).accessToken.getAccessToken(), "{}"));
    }

    @Test
    public void forgotPasswordPageErrorReachesTheCallerWithItsStatus() throws Exception {
        List<Object> results = new ArrayList<>();
        WebViewActivity screen = openForgotPassword(results);

        redirect(screen.webView, "https://localhost/forgot?error="
                + URLEncoder.encode("{\"statusCode\":400,\"error_description\":\"link expired\"}", "UTF-8"));

        assertTrue(screen.isFinishing());
        assertTrue(results.toString(), results.size() == 1 && results.get(0) instanceof ASDKException);
        assertEquals("400", ((ASDKException) results.get(0)).getCode());
    }

    /** Forgot password as the sign-in starts it (its token source): its web view, on the stand-in's page. */
    private static WebViewActivity openForgotPassword(List<Object> results) throws Exception {
        AuthSession session = signInScreen();
        HashMap<String, String> oAuthParams = new HashMap<>();
        oAuthParams.put("redirect_uri", "https://localhost/forgot");
        io.reactivex.Observable.create(new ForgotPasswordTokenSource(session, session.activity, "dat", AuthServer.USER, oAuthParams))
                .subscribe(results::add, results::add);
        Intent next = shadowOf(session.activity).getNextStartedActivity();
        assertNotNull("forgot password opened no screen", next);
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        String page = shadowOf(screen.webView).getLastLoadedUrl();
        assertNotNull("no page loaded: " + results, page);
        assertTrue(page, page.startsWith(AuthServer.server.baseUrl() + "pages/webview-token?") && page.contains("flow=forgotpassword"));
        return screen;
    }

    /** The sign-in's session on its screen, as the sign-in's view model holds it. */
    private static AuthSession signInScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return new AuthSession(login, new UserInfo(login));
    }

    /** The page going to another address, as the web view hands it to its client. */
    private static void redirect(WebView webView, String url) {
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
    }

    private static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AuthServer.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
