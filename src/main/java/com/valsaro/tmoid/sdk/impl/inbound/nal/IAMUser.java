/*
 * Holds one user's login credentials and parameters and turns them into the JSON body of a login
 * request. The constructor stores the values, takes the platform from AndroidUtils and rejects a
 * null OAuth map. toJsonString writes the fixed fields and then copies every OAuth entry into the
 * same object. The session id starts null and is set later through its setter.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;

import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IAMUser {

  private String trans_id;
  private String user_id;
  private String password;
  private String sso_session_id;
  private boolean keep_me_logged_in = false;
  private String platform;
  private String client_id;
  private HashMap<String, String> oauthParameters;

  /**
   * @param trans_id Transaction ID
   * @param user_id the userid
   * @param password the password
   */
  public IAMUser(
      String trans_id,
      String user_id,
      String password,
      boolean keep_me_logged_in,
      String client_id,
      HashMap<String, String> oauthParameters) {
    this.trans_id = trans_id;
    this.user_id = user_id;
    this.password = password;
    this.keep_me_logged_in = keep_me_logged_in;
    this.platform = AndroidUtils.PLATFORM;
    this.client_id = client_id;
    this.oauthParameters = oauthParameters;
    // The check runs after the assignments, so a null map throws NullPointerException out of the
    // constructor and no instance is returned.
    Preconditions.checkNotNull(oauthParameters);
  }

  public String toJsonString() {
    JSONObject obj = new JSONObject();
    try {
      obj.put("trans_id", trans_id);
      obj.put("user_id", user_id);
      obj.put("password", password);
      // Null until setSsoSessionId is called, and JSONObject.put with a null value removes the
      // key, so the field is then left out of the body.
      obj.put("sso_session_id", sso_session_id);

      // Written only when true, so false is sent by leaving the key out.
      if (keep_me_logged_in) {
        obj.put("keep_me_logged_in", keep_me_logged_in);
      }
      obj.put("platform", platform);
      obj.put("client_id", client_id);

      // OAuth entries come last, so a map key such as "platform" or "user_id" replaces the value
      // written above.
      appendOauthToJson(obj);

      return obj.toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  public void appendOauthToJson(JSONObject obj) throws JSONException {
    // HashMap order is unspecified.
    for (Map.Entry<String, String> entry : oauthParameters.entrySet()) {
      obj.put(entry.getKey(), entry.getValue());
    }
  }

  public void setSsoSessionId(String sso_session_id) {
    this.sso_session_id = sso_session_id;
  }

  public String getSsoSessionId() {
    return sso_session_id;
  }

  public String getUserId() {
    return user_id;
  }

  public String getPlatform() {
    return platform;
  }

  public String getTransId() {
    return trans_id;
  }

  public String getClientId() {
    return client_id;
  }

  public String getPassword() {
    return password;
  }

  public String getLang() {
    // Returns null when the map has no "lang" entry.
    return getOauthParameters().get("lang");
  }

  public boolean getKeepMeLoggedIn() {
    return keep_me_logged_in;
  }

  public HashMap<String, String> getOauthParameters() {
    return oauthParameters;
  }

  public void setPassword(String password) {
    this.password = password;
  }
}
