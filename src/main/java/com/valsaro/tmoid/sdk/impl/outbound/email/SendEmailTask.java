/*
 * Network task that sends a JSON notification request to the BRAS send-email endpoint with a POST.
 * getUrl settles the auth type: it asks AuthUtil first, forces DAT whenever the store holds a DAT
 * token, and throws for any other type, so only DAT requests go out. prepare reads the type that
 * getUrl stored, so getUrl must run first. prepare then sets the connection to POST with output,
 * builds the body from the store and the user, and signs it with headers for that type. postStream
 * writes that same stored body.
 */
package com.valsaro.tmoid.sdk.impl.outbound.email;

import app.log2.AppLogger;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.StringNetworkCallable;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import org.json.JSONException;
import org.json.JSONObject;

public class SendEmailTask extends StringNetworkCallable {
    private final IAMUser user;
    private String postBody;
    private Configuration configuration;
    /**
     * Sent as notification_process when the user is not bio-registered.
     */
    private final String BIO_AUTH_UPDATE = "BIO_AUTH_CHANGE";
    /**
     * Sent as notification_process when the user is already bio-registered.
     */
    private final String BIO_REG_ADD = "BIO_AUTH_CREATION";
    AuthUtil.Type type;
    private AuthUtil authUtil;

    public SendEmailTask(IAMUser user, Configuration configuration) {
        super();
        Injection.instance().getComponent().inject(this);
        this.user = user;
        this.configuration = configuration;
        this.authUtil = new AuthUtil();
    }

    @Override
    public String getUrl() {
        // The type is recomputed on every call, and prepare reuses the stored value when signing.
        type = authUtil.decideAuthType();
        // A DAT token in the store overrides whatever AuthUtil chose.
        if(Store.getInstance().getState().datInfo().status() == DatInfo.Status.HasDatToken)
            type = AuthUtil.Type.DAT;

        switch (type) {
            case DAT:
                return configuration.getBRAS()+ "/nse/v1/sendEmail";
            default:
                // Any type other than DAT throws; for example, with no DAT token held, a non-DAT
                // choice from AuthUtil ends the task here.
                throw new IllegalStateException("case not handled: " + type);
        }
    }

    @Override
    protected void prepare(HttpURLConnection urlConnection) throws AgentException {
        super.prepare(urlConnection);
        try {
            urlConnection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            throw new AgentException(e);
        }

        // Needed so the body can be written through the output stream in postStream.
        urlConnection.setDoOutput(true);

        // Stays empty when neither token has a non-empty uuid; the access token's uuid takes
        // precedence over the auth code's.
        String uuid = "";

        if(Store.getInstance().getState().accessToken()!=null && Store.getInstance().getState().accessToken().uuid() != null && !Store.getInstance().getState().accessToken().uuid().isEmpty())
            uuid = Store.getInstance().getState().accessToken().uuid();
        else if(Store.getInstance().getState().authCode() != null && Store.getInstance().getState().authCode().uuid() != null && !Store.getInstance().getState().authCode().uuid().isEmpty())
            uuid =  Store.getInstance().getState().authCode().uuid();

        JSONObject json = new JSONObject();
        try {
            // A bio-registered user gets BIO_AUTH_CREATION; anyone else gets BIO_AUTH_CHANGE.
            json.put("notification_process",
                    Store.getInstance().getState().userInfo().isBioRegistered() ? BIO_REG_ADD :
                            BIO_AUTH_UPDATE);
            json.put("client_id", user.getClientId());
            json.put("client", "SDK");
            json.put("platform", AndroidUtils.PLATFORM);
            json.put("trans_id", user.getTransId());
            json.put("uuid", uuid);
        } catch (JSONException e) {
            // A JSON failure stops preparation, so no request is sent and no headers are set.
            throw new AgentException("Cannot build email body", e);
        }
        // Kept in a field because postStream writes it later, and the auth headers below are
        // computed over this exact string.
        postBody = json.toString();

        // Headers must be set here, before the output stream is opened, because HttpURLConnection
        // accepts no request properties once it is connected.
        authUtil.addAuthHeaders(urlConnection, postBody, null, type);
    }

    @Override
    protected void postStream(OutputStream os) throws AgentException {

        PrintWriter writer = new PrintWriter(os);
        writer.print(postBody);
        // Closing the writer flushes the body and closes the connection's output stream.
        writer.close();
        AppLogger.d("POST BODY=" + postBody);
    }
}
