package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.helperlib.impl.WebRequest;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioDialog;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioDialog;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewActivity;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinner;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import javax.inject.Inject;

/**
 * The native sign-in screen. RatCall starts it with the request under "apiRequest"; NalPresenter
 * fills it from the store and runs the login, and every way out returns a response to the agent.
 */
public class NalActivity extends AppCompatActivity implements INalView {

    public static final String EXTRA_API_REQUEST = "apiRequest";

    @Inject
    NetworkUtils networkUtils;
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    @Inject
    AndroidUtils androidUtils;
    @Inject
    RxUtils rxUtils;
    @Inject
    AuthCodeSerializer authCodeSerializer;
    @Inject
    AsyncCallRunner asyncCallRunner;
    @Inject
    RemActionFactory remActionFactory;
    @Inject
    AccessTokenSerializer accessTokenSerializer;
    @Inject
    IAMHttpUtils iamHttpUtils;

    private NalPresenter presenter;
    private APIRequest request;

    private TextView headerImage;
    private TextView headerText;
    private TextView returnHeaderText;
    private EditText userIdInput;
    private EditText passwordInput;
    private CheckBox klmiCheckBox;
    private TextView signUpText;
    private TextView notMeText;
    private Button backButton;
    private ProgressSpinner progressSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.create(this).getComponent().inject(this);
        setContentView(buildContentView());
        presenter = new NalPresenter(this);
        request = getIntent().getParcelableExtra(EXTRA_API_REQUEST);
        if (request != null) {
            presenter.updateView(request);
        }
        presenter.remNalRendered();
    }

    private View buildContentView() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        backButton = new Button(this);
        backButton.setText("Back");
        backButton.setOnClickListener(v -> onBackPressed());
        headerImage = new TextView(this);
        headerImage.setTextSize(32);
        headerText = new TextView(this);
        headerText.setTextSize(20);
        returnHeaderText = new TextView(this);
        userIdInput = new EditText(this);
        userIdInput.setHint("Phone number or email");
        userIdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        passwordInput = new EditText(this);
        passwordInput.setHint("Password");
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        klmiCheckBox = new CheckBox(this);
        klmiCheckBox.setText("Keep me logged in");
        Button signInButton = new Button(this);
        signInButton.setText("Sign in");
        signInButton.setOnClickListener(v -> presenter.callLogin(request,
                userIdInput.getText().toString().trim(), passwordInput.getText().toString()));
        signUpText = new TextView(this);
        signUpText.setText("Get an ID");
        signUpText.setOnClickListener(v -> startWebView(3, null));
        notMeText = new TextView(this);
        notMeText.setOnClickListener(v -> presenter.attemptNotmeLogin());

        View[] views = {backButton, headerImage, headerText, returnHeaderText, userIdInput,
                passwordInput, klmiCheckBox, signInButton, signUpText, notMeText};
        for (View view : views) {
            layout.addView(view);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        return scrollView;
    }

    /**
     * Opens the sign-in web view for the given action, with the server's answer for a server
     * action.
     */
    private void startWebView(int action, String serverAction) {
        WebRequest webRequest = new WebRequest(
                request == null ? "" : request.getUserId(), action,
                request == null ? "" : request.getClientId(),
                request == null ? "" : request.getTransId(),
                request == null ? null : request.getOauthParameters());
        Intent intent = new Intent(this, IAMWebViewActivity.class);
        intent.putExtra(EXTRA_API_REQUEST, webRequest);
        if (serverAction != null) {
            intent.putExtra("server_action", serverAction);
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        showProgress(false);
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void enableUserid(boolean enable) {
        userIdInput.setEnabled(enable);
    }

    @Override
    public void showUserid(boolean show) {
        userIdInput.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserID(String userId) {
        userIdInput.setText(userId);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public boolean isKlmiChecked() {
        return klmiCheckBox.getVisibility() == View.VISIBLE && klmiCheckBox.isChecked();
    }

    @Override
    public void showKlmi(boolean show) {
        klmiCheckBox.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The header image shows the initial of the returning user. */
    @Override
    public void setDefaultReturnHeaderImage(String name) {
        headerImage.setText(name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
    }

    @Override
    public void setHeaderImage() {
        headerImage.setText("");
    }

    @Override
    public void setDefaultReturnHeaderText(String name, CharSequence returnHeaderText) {
        headerText.setText("Welcome back, " + name);
        this.returnHeaderText.setText(returnHeaderText);
    }

    @Override
    public void setHeaderText(CharSequence text) {
        headerText.setText(text);
    }

    @Override
    public void setReturnHeaderText(CharSequence text) {
        returnHeaderText.setText(text);
    }

    @Override
    public void setSignInReturnText() {
        passwordInput.requestFocus();
    }

    @Override
    public void showBackButton(boolean show) {
        backButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNotme(boolean show, String name) {
        notMeText.setText("Not " + name + "?");
        notMeText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSignup(boolean show) {
        signUpText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            if (progressSpinner == null && !isFinishing()) {
                progressSpinner = new ProgressSpinner(this, false);
                progressSpinner.show();
            }
        } else if (progressSpinner != null) {
            progressSpinner.dismiss();
            progressSpinner = null;
        }
    }

    @Override
    public void showSelroVoStatus(String status) {
        showProgress(false);
        new AlertDialog.Builder(this)
                .setMessage(status)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .setOnDismissListener(dialog -> finish())
                .show();
    }

    @Override
    public void popAlertDialog(String message, String errorType) {
        showProgress(false);
        new AlertDialog.Builder(this)
                .setTitle(errorType)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void showBioRegisterAlertDialog() {
        new AlertDialog.Builder(this)
                .setMessage("Use your fingerprint to sign in next time?")
                .setPositiveButton(android.R.string.yes, (dialog, which) ->
                        new RegisterBioDialog(0, this, request == null ? null
                                : new IAMUser(request.getTransId(), request.getUserId(), null,
                                isKlmiChecked(), request.getClientId(), request.getOauthParameters()), true))
                .setNegativeButton(android.R.string.no, (dialog, which) -> finish())
                .show();
    }

    @Override
    public void startBioDeRegister() {
        presenter.deregisterBioWithMail(this, true);
    }

    @Override
    public void validateBioAuthentication() {
        new AuthenticateBioDialog(0, this, request == null ? null
                : new IAMUser(request.getTransId(), request.getUserId(), null, isKlmiChecked(),
                request.getClientId(), request.getOauthParameters()), true, true);
    }

    @Override
    public void startSelroVoWeb(String deepLinkUrl) {
        Intent intent = new Intent(this, IAMWebViewActivity.class);
        intent.putExtra(EXTRA_API_REQUEST, new WebRequest(
                request == null ? "" : request.getUserId(), 8,
                request == null ? "" : request.getClientId(),
                request == null ? "" : request.getTransId(), null));
        intent.putExtra("notification_url", deepLinkUrl);
        startActivity(intent);
        finish();
    }

    @Override
    public void serverActionType(String actionType, String response) {
        startServerAction(response, 4);
    }

    /**
     * Hands a server action the login answered with to the web view: 4 for a sign-in, 7 for a
     * biometric sign-in.
     */
    public void startServerAction(String response, int action) {
        showProgress(false);
        startWebView(action, response);
        finish();
    }
}
