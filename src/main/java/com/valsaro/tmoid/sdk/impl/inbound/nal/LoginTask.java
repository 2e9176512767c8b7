/*
 * Network call that posts a user's credentials plus device details to the token endpoint. getUrl
 * picks the endpoint, prepare sets POST, builds the body and adds auth headers, and postStream
 * writes that body. prepare must run before postStream, since postBody stays null until prepare
 * builds it.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import app.log2.AppLogger;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.StringNetworkCallable;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends StringNetworkCallable {
  private final IAMUser user;
  private Configuration configuration;
  private AuthUtil authUtil;
  private String postBody;

  public LoginTask(IAMUser user, Configuration configuration) {
    // Fills the inherited injected fields, including the context that prepare hands to
    // IAMHttpUtils.
    Injection.instance().getComponent().inject(this);
    this.user = user;
    this.configuration = configuration;
    this.authUtil = new AuthUtil();
  }

  @Override
  public String getUrl() {
    // Only the DAT auth type yields a URL; any other value throws IllegalStateException, and
    // decideAuthType is called again to build the message.
    switch (authUtil.decideAuthType()) {
      case DAT:
        return configuration.getBRAS() + "/ras/v3/token";
      default:
        throw new IllegalStateException(
            "case not handled: " + authUtil.decideAuthType());
    }
  }

  @Override
  protected void prepare(HttpURLConnection connection) throws AgentException {
    super.prepare(connection);
    try {
      connection.setRequestMethod("POST");
    } catch (ProtocolException e) {
      throw new AgentException(e);
    }
    connection.setDoOutput(true);

    try {
      // The user's JSON string is parsed back into an object so a "device" entry can be added
      // beside the user fields.
      JSONObject obj = new JSONObject(user.toJsonString());

      IAMHttpUtils httpUtils = new IAMHttpUtils(context);
      obj.put("device", httpUtils.buildDeviceJson());

      postBody = obj.toString();

    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }

    // The headers are computed from the final body string, so postBody must not change after this
    // call.
    authUtil.addAuthHeaders(connection, postBody, null);
  }

  @Override
  protected void postStream(OutputStream stream) throws AgentException {
    PrintWriter out = new PrintWriter(stream);
    out.print(postBody);
    // Closing the PrintWriter also flushes it and closes the underlying stream.
    out.close();
    // The body carries the user's password, so its content is not logged
    AppLogger.exception("POST BODY written");
  }
}
