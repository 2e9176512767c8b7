/*
 * Switches the SDK from one configuration environment to another. Each switch loads the chosen
 * environment's resource configuration into the AgentService singleton and clears DAT info and the
 * access token through AgentImpl and ActionCreator. clearCache then wipes the "sdk_configuration"
 * and "sdk" preference files and resets user info when the environment name has changed, and
 * save_configuration stores the new values. The AgentService is destroyed last, and only the
 * overloads that take a callback then reconnect through connectAgent. Nothing runs when no
 * AgentService instance exists.
 */
package com.valsaro.tmoid.sdk.impl.util;

import timber.log.Timber;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.AgentServiceConnectionMode;
import com.valsaro.tmoid.sdk.AgentServiceStatus;
import com.valsaro.tmoid.sdk.ErrorListener;
import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.impl.AgentImpl;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.configuration.ConfigurationEnvironments;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.ImmutableUserInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import javax.inject.Inject;

@SuppressWarnings("unused")
public class EnvironmentUtil {

  /**
   * Supplies the Configuration that clearCache compares and save_configuration stores.
   */
  @Inject IAMAgentStateHolder iamAgentStateHolder;


  @Inject
  public EnvironmentUtil() {
    // Sets iamAgentStateHolder at construction, which clearCache needs.
    Injection.instance().getComponent().inject(this);
  }

  /**
   * Runs the same steps as setEnvironment with PRODUCTION. An IOException or NullPointerException
   * from any step is printed and skips the steps after it.
   */
  @Deprecated
  public void setEnvironmentProduction(Context context) {

    if(AgentService.getInstance() != null) {
      try {
        AgentService.getInstance().getConfiguration().loadFromResource(context, ConfigurationEnvironments.PRODUCTION);
        AgentImpl agentImpl = (AgentImpl) AgentService.getInstance().getAgent();
        ActionCreator.getInstance().clearAccessToken();
        agentImpl.clearDatInfo();
        clearCache(context);
        AgentService.getInstance().destroy();
      } catch (IOException | NullPointerException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Same as setEnvironment with PRE_PROD, except that DAT info is cleared before the access token.
   */
  @Deprecated
  public void setEnvironmentPreProd(Context context) {

    if(AgentService.getInstance() != null) {
      try {
        AgentService.getInstance().getConfiguration().loadFromResource(context, ConfigurationEnvironments.PRE_PROD);
        AgentImpl agentImpl = (AgentImpl) AgentService.getInstance().getAgent();
        agentImpl.clearDatInfo();
        ActionCreator.getInstance().clearAccessToken();
        clearCache(context);
        AgentService.getInstance().destroy();
      } catch (IOException | NullPointerException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The configuration must be loaded before clearCache, which decides whether to wipe by comparing
   * the loaded environment name with the stored "env". The service is destroyed and not
   * reconnected.
   */
  public void setEnvironment(Context context, ConfigurationEnvironments env) {

    if(AgentService.getInstance() != null) {
      try {
        AgentService.getInstance().getConfiguration().loadFromResource(context, env);
        AgentImpl agentImpl = (AgentImpl) AgentService.getInstance().getAgent();
        ActionCreator.getInstance().clearAccessToken();
        agentImpl.clearDatInfo();
        clearCache(context);
        AgentService.getInstance().destroy();
      } catch (IOException | NullPointerException e) {
        e.printStackTrace();
      }
    }

  }

  /**
   * Reads the client id, transaction id and push type from Prefs. The defaults are "TMOAppNative",
   * a fresh random UUID and the FCM push value. A stored push string that is not a PushType
   * constant name makes valueOf throw IllegalArgumentException, which is not caught here.
   */
  public void setEnvironment(Context context, ConfigurationEnvironments env, AgentService.ConnectAgentCallback connectAgentCallback) {

    Prefs prefs = new Prefs(context);
    String clientId = prefs.fetch("client.id", "TMOAppNative");
    String transactionId = prefs.fetch("transaction.id", UUID.randomUUID().toString());
    PushType pushType = PushType.valueOf(prefs.fetch("push_type", PushType.PushFcmService.getValue()));
    setEnvironment(context, clientId, transactionId, pushType, env, connectAgentCallback);
  }

  /**
   * Like the overload above, but the caller gives the push type.
   */
  public void setEnvironment(Context context, PushType pushType, ConfigurationEnvironments env, AgentService.ConnectAgentCallback connectAgentCallback) {

    Prefs prefs = new Prefs(context);
    String clientId = prefs.fetch("client.id", "TMOAppNative");
    String transactionId = prefs.fetch("transaction.id", UUID.randomUUID().toString());
    setEnvironment(context, clientId, transactionId, pushType, env, connectAgentCallback);
  }

  /**
   * Does the same reset as setEnvironment(context, env) and then reconnects. If a caught exception
   * or a missing AgentService stops the steps, connectAgent never runs and the callback is not
   * reached.
   */
  public void setEnvironment(Context context, String clientId, String transactionId, PushType pushType, ConfigurationEnvironments env, AgentService.ConnectAgentCallback connectAgentCallback) {

    if(AgentService.getInstance() != null) {
      try {
        AgentService.getInstance().getConfiguration().loadFromResource(context, env);
        AgentImpl agentImpl = (AgentImpl) AgentService.getInstance().getAgent();
        agentImpl.clearDatInfo();
        ActionCreator.getInstance().clearAccessToken();
        clearCache(context);
        AgentService.getInstance().destroy();
        connectAgent(context, connectAgentCallback, clientId, transactionId, pushType);
      } catch (IOException | NullPointerException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Turns the status code for this client, transaction and push type into an AgentServiceStatus.
   * Only SUCCESS goes on to connect. Any other status is shown as a short toast, and the callback
   * is not invoked.
   */
  private void connectAgent(Context context, AgentService.ConnectAgentCallback connectAgentCallback, String clientId, String transactionId, PushType pushType) {
    Prefs prefs = new Prefs(context);
    AgentService mAgentService = null;

    final AgentServiceStatus agentServiceStatus =
        AgentServiceStatus.getAgentServiceStatus(
        AgentService.getAgentServiceStatus(context,
            clientId, transactionId, pushType));

    if (agentServiceStatus == AgentServiceStatus.SUCCESS) {
      mAgentService = AgentService.getInstance();
    }
    else {
      Toast.makeText(context, agentServiceStatus.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // The connection mode comes from the "connection_type" pref and defaults to LOCAL's value.
    // Connect errors are only logged.
    if (mAgentService != null)
      mAgentService.connectAgent(
          AgentServiceConnectionMode.valueOf(prefs.fetch("connection_type", AgentServiceConnectionMode.LOCAL.getValue())), connectAgentCallback, new ErrorListener() {
            @Override
            public void onError(AgentException e) {
              Timber.e(e, "");
            }
          });
  }

  /**
   * Wipes the stored state only when the loaded environment name differs, ignoring case, from the
   * stored "env", which defaults to "Production". For example, a loaded "PRE_PROD" against a
   * stored "Production" triggers the wipe, while a loaded "production" with no stored value does
   * not. The configuration is saved either way.
   */
  private void  clearCache(Context context){
    Prefs prefs = new Prefs(context);
    Configuration configuration = iamAgentStateHolder.getConfiguration();
    SharedPreferences sharedPreferences = context.getSharedPreferences("sdk_configuration", Context.MODE_PRIVATE);
    SharedPreferences sharedPreferences1 = context.getSharedPreferences("sdk", Context.MODE_PRIVATE);

    if(!configuration.getConfigurationEnvironment().getName().equalsIgnoreCase(sharedPreferences.getString("env", "Production"))){
      // commit() writes synchronously, so both files are empty before the ids are stored again.
      sharedPreferences.edit().clear().commit();
      sharedPreferences1.edit().clear().commit();
      // The ids are read from the Store before setUserInfo blanks them, so they carry over into
      // Prefs across the switch.
      prefs.store("client.id",Store.getInstance().getState().userInfo().clientId());
      prefs.store("transaction.id",Store.getInstance().getState().userInfo().transId());
      ActionCreator.getInstance().clearAccessToken();
      ActionCreator.getInstance().clearDatInfo();
      ActionCreator.getInstance().clearDatToken();
      // Default user: empty strings, bio enabled but not registered, and keep-me-logged-in and
      // primary-user set to true.
      ImmutableUserInfo userInfo =  ImmutableUserInfo.builder()
          .firstName("")
          .isBioEnabled(true)
          .isBioRegistered(false)
          .keepMeLoggedIn(true)
          .userId("")
          .clientId("")
          .transId("")
          .needsBioChangedEmail(false)
          .isPrimaryUser(true)
          .msisdn("")
          .email("")
          .bioUpdateEmail(false)
          .displayType("")
          .logoutFlag(false)
          .build();
      ActionCreator.getInstance().setUserInfo(userInfo);
    }

    // Rewrites "env", so the next switch compares against this environment.
    save_configuration(context, configuration);

  }

  /**
   * Writes configuration values into "sdk_configuration" and sets each stored value back on the
   * configuration, all through one editor.
   */
  private void save_configuration(Context context, Configuration configuration) {
    SharedPreferences.Editor editor = context.getSharedPreferences("sdk_configuration", Context.MODE_PRIVATE).edit();
    configuration.setWEBVIEW(savePrefString( editor, "webview",configuration.getWEBVIEW()));
    // URL values go through savePrefURL. A malformed BRAS or SIT_SES URL is not written, and the
    // configuration field becomes null.
    configuration.setBRAS(savePrefURL(editor, "bras", configuration.getBRAS()));
    configuration.setSIT_SES_URL(savePrefURL(editor, "sit_ses", configuration.getSIT_SES_URL()));
    configuration.setEnv(savePrefString( editor, "env",configuration.getConfigurationEnvironment().getName()));
    // These fixed values override whatever loadFromResource set.
    configuration.setDAT_GET_DAT_ENCRYPTION_ALGO(savePrefString( editor, "dat.get.dat.encryption.algo","AES-256-CBC"));
    configuration.setDAT_KEY_ENCODING(savePrefString( editor, "dat.key.encoding",configuration.getDAT_KEY_ENCODING()));
    configuration.setDAT_ALWAYS_CREATE_DEVICE_KEYS(savePrefsBoolean( editor, "dat.always.create.device.keys",true));
    configuration.setDAT_USE_HARDCODED_MSISDN(savePrefsBoolean( editor, "dat.use.hardcoded.msisdn",false));
    editor.putBoolean("clearcache", configuration.isCLEAR_CACHE());
    editor.putString("device.agent",configuration.getDEVICE_AGENT());

    // Forced to false before it is written, so the stored flag is false after every save.
    configuration.setENFORCE_COMPUTED_CLIENT_SECRET(false);
    editor.putBoolean("enforce_computed_client_secret", configuration.isENFORCE_COMPUTED_CLIENT_SECRET());
    // apply() updates the in-memory preferences at once and writes to disk in the background.
    editor.apply();
  }

  /**
   * Returns its value, so one expression can both write the pref and set the configuration field.
   */
  private String savePrefString(SharedPreferences.Editor editor, String key, String preferencesValue) {
    editor.putString(key, preferencesValue);
    return preferencesValue;
  }

  private Boolean savePrefsBoolean(SharedPreferences.Editor editor, String key, boolean preferencesValue) {
    editor.putBoolean(key, preferencesValue);
    return preferencesValue;
  }

  private String savePrefURL(SharedPreferences.Editor editor, String key, String value) {
    try {
      new URL(value);
      editor.putString(key, value);
      return value;
    } catch (MalformedURLException e) {
      Timber.e(e, "while trying to save url to preferences:%s=%s", key, value);
      return null;
    }
  }
}
