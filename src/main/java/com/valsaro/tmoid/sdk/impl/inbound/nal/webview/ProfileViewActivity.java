/*
 * Shows a profile page in a JavaScript-enabled WebView. The address is built from the configured
 * web view base and a "TOKEN" extra on the launching intent.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.webkit.WebView;

import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ProfileViewActivity extends AppCompatActivity {

    private String token;
    private WebView webView;
    private String profileUrl;
    private Configuration configuration;
    private Map<String, String> oauthParams = new HashMap<>();

    @Inject
    IAMAgentStateHolder iamAgentStateHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_view);
        // Must run before the next line, which reads the injected state holder.
        Injection.instance().getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
        webView = (WebView) this.findViewById(R.id.profile_web_view);
        // The intent must carry extras, and the token is read from the key "TOKEN".
        token = getIntent().getExtras().getString("TOKEN");

        if (token != null) {
            profileUrl = configuration.getWEBVIEW() + "/profile" + "/?token=" + token + "&display=sdk";
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

        webView.loadUrl(profileUrl);

    }
}
