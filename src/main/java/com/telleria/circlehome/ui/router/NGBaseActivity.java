package com.telleria.circlehome.ui.router;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.net.NGSOAPClient;
import com.telleria.circlehome.net.NGSOAPClient.RequestFactory;
import com.telleria.circlehome.net.NGSOAPClient.RequestType;
import com.telleria.circlehome.net.NGSOAPClient.ResponseCallback;
import com.telleria.circlehome.ui.BaseActivity2;
import com.valsaro.familycontrols.R;

import java.util.HashMap;

/**
 * Base of the router sign-in screen: the router's admin name and password fields with a login and
 * a cancel button, and the router session that later screens share. The name and password entered
 * last are kept (userName, password), so ngAuthenticate can sign in again from any screen.
 */
public abstract class NGBaseActivity extends BaseActivity2 {

    /** The router admin name and password of the last sign-in. */
    protected static String userName;
    protected static String password;

    /** The router's settings as last queried (raw answer and parsed values); null: query again. */
    public static String cachedRouterData;
    public static HashMap<String, String> cachedRouterInfo;

    protected View headerView;
    protected ImageView logoView;
    protected TextView messageView;
    protected EditText nameInput;
    protected EditText passwordInput;
    protected Button loginButton;
    protected Button cancelButton;

    /** Signs in to the router with the name and password entered last. */
    public static void ngAuthenticate(ResponseCallback callback) {
        NGSOAPClient.sendRequest(RequestFactory.create(RequestType.AUTHORIZE, userName, password), callback);
    }

    /** Sets the texts and listeners of the views; runs once the views are bound. */
    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nglogin);
        headerView = findViewById(R.id.txtHeader);
        logoView = findViewById(R.id.imgTitle);
        messageView = findViewById(R.id.txtMsg);
        nameInput = findViewById(R.id.etUserName);
        passwordInput = findViewById(R.id.etPassword);
        loginButton = findViewById(R.id.btnPrimary);
        cancelButton = findViewById(R.id.btnCancel);
        initViews();
    }
}
