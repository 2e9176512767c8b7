/*
 * A debug screen that sends HTTP commands to a device on the local network and shows the replies.
 * mDNS discovery resolves a host and writes its address into circleIpView. The token, passcode and
 * contact buttons read that view and refuse to send while it still reads "Unknown". The status
 * query falls back to a fixed address, while scan and connect always use that fixed address. Reply
 * handlers change the UI by posting small Runnable classes to the target TextView, and status JSON
 * reaches its Runnable through ResponseCache by an integer key.
 */
package com.telleria.circlehome.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telleria.circlehome.logic.NsdResolveListener;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.logic.ServiceDiscoveryListener;
import com.telleria.circlehome.model.ResponseCache;
import com.telleria.circlehome.utils.AppConfig;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.net.HttpCommand;
import com.valsaro.familycontrols.R;

import java.net.InetAddress;

import org.json.JSONObject;

public class DebugActivity extends Activity {
  private static final String TAG = DebugActivity.class.getCanonicalName();

  private Button scanButton = null;

  private Button connectButton = null;

  private Button checkStatusButton = null;

  private Button discoverButton = null;

  private Button updateContactButton = null;

  private Button passcodeButton = null;

  private EditText wifiKeyEdit = null;

  private Button tokenButton = null;

  private EditText nameEdit = null;

  private EditText emailEdit = null;

  private EditText phoneEdit = null;

  private EditText passcodeEdit = null;

  private TextView wifiStatusView = null;

  private TextView circleIpView = null;

  private TextView selectedSsidView = null;

  private TextView appIdView = null;
  
  private TextView tokenView = null;

  private HostResolveListener hostResolver = null;

  private ServiceDiscoveryListener discoveryListener = null;

  /**
   * A cancelled result is only logged. For request code 2, the returned intent carries the chosen
   * SSID, which replaces the label that the connect button later sends as its ssid parameter.
   */
  protected void onActivityResult(int reqCode, int resultCode, Intent data) {
    
    if (resultCode == RESULT_CANCELED) {
      
      Logger2.d(TAG, "onActivityResult canceled");
      
    } else {
      
      if (reqCode == 2) {
        
        String ssid = data.getStringExtra("com.telleria.circlehome.EXTRA_SSID");       
        selectedSsidView.setText(ssid);
        selectedSsidView.invalidate();
        
        Logger2.d(TAG, "onActivityResult ssid=" + ssid);
        
      }     
    }
  }
  
  @Override
  protected void onDestroy() {
    // Discovery is stopped on destroy so the listener does not outlive the activity.
    // stopServiceDiscovery throws IllegalArgumentException for a listener that is not registered,
    // for example when discovery never started. That exception is logged and ignored so
    // super.onDestroy still runs.
    NsdManager nsdManager = (NsdManager) getSystemService(Context.NSD_SERVICE);
    try {
      nsdManager.stopServiceDiscovery(discoveryListener);
    } catch (IllegalArgumentException ignore) {
      Logger2.d(TAG, "", ignore);
    }
    super.onDestroy();
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_debug);

    scanButton = (Button) this.findViewById(R.id.btnScan);
    connectButton = (Button) this.findViewById(R.id.btnConnect);
    checkStatusButton = (Button) this.findViewById(R.id.btnCheckStatus);
    discoverButton = (Button) this.findViewById(R.id.btnDiscover);
    updateContactButton = (Button) this.findViewById(R.id.btnUpdateContact);
    passcodeButton = (Button) this.findViewById(R.id.btnPasscode);
    tokenButton = (Button) this.findViewById(R.id.btnGetToken);
    wifiKeyEdit = (EditText) this.findViewById(R.id.etWifiKey);
    nameEdit = (EditText) this.findViewById(R.id.etSetupAccountName);
    emailEdit = (EditText) this.findViewById(R.id.etEmail);
    phoneEdit = (EditText) this.findViewById(R.id.etPhone);
    passcodeEdit = (EditText) this.findViewById(R.id.etPasscode);
    wifiStatusView = (TextView) this.findViewById(R.id.txtWifiStatus);
    circleIpView = (TextView) this.findViewById(R.id.txtCircleIPAddr);
    selectedSsidView = (TextView) this.findViewById(R.id.txtSelectedSSID);
    appIdView = (TextView) this.findViewById(R.id.txtAppId);
    tokenView = (TextView) this.findViewById(R.id.txtToken);
    
    // The resolver writes resolved addresses into circleIpView, which the token, passcode and
    // contact buttons read as their target host. Discovery therefore has to succeed before any of
    // those three requests is sent.
    hostResolver = new HostResolveListener(circleIpView);
    discoveryListener = new ServiceDiscoveryListener(this, hostResolver);
    appIdView.setText(AppConfig.getAppId(this));
    
    if (tokenButton != null) {
      tokenButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String circleIpAddr = circleIpView.getText().toString();
          
          // A label still reading "Unknown" means no host has been resolved yet, so the request is
          // dropped with a warning.
          if ("Unknown".equals(circleIpAddr)) {
            Logger2.w(TAG, "Pair to local network before sending token request");
            return;
          }
          
          // Once the token label holds anything other than "Unknown", further taps do nothing, so
          // at most one token is fetched or shown per screen.
          if (!"Unknown".equals(tokenView.getText().toString())) {
            Logger2.w(TAG, "Token text view already set");
            return;
          }
          
          // A token already kept by AppConfig is shown directly instead of sending a new request.
          String storedToken = AppConfig.getToken(DebugActivity.this);
          if(storedToken != null) {
            Logger2.w(TAG, "Token text view using stored token");
            tokenView.setText(storedToken);
            return;
          }
                    
          // The passcode typed by the user goes through AppConfig.getTokenHash, and the result is
          // sent as the hash parameter alongside the app id.
          String hash = AppConfig.getTokenHash(DebugActivity.this, 
              passcodeEdit.getText().toString());
          
          Logger2.d(TAG, "Sending get token request, appid=" +
              AppConfig.getAppId(DebugActivity.this));
          
          // The builder forms the command path with its parameters. The command object takes that
          // URL plus the target host, and execute later calls handleResponse with the parsed JSON
          // or handleException on failure.
          HttpCommand cmd = new com.telleria.circlehome.net.HttpCommand();
          HttpCommand.Builder b = new HttpCommand.Builder();
          b.setCommand("/api/TOKEN");
          b.addParam("appid", AppConfig.getAppId(DebugActivity.this));
          b.addParam("hash", hash);
          cmd.setUrl(b.getCommandStr());
          cmd.setHostAddr(circleIpAddr);
          cmd.execute(new HttpCommand.JsonResponseHandler() {

            @Override
            public void handleResponse(JSONObject responseJSON) {
              Logger2.d(TAG, "Get token request complete");
              // A reply that ResponseParser does not accept as successful is dropped silently, and
              // the label keeps reading "Unknown".
              if (!ResponseParser.checkResponseSuccess(responseJSON)) {
                return;
              }
              
              // The token is stored through AppConfig before the label changes, so a later tap can
              // pick it up via getToken.
              String token = ResponseParser.getToken(responseJSON);
              AppConfig.storeToken(DebugActivity.this, token);
              
              TokenUpdater tokenUpdater = new TokenUpdater(token, tokenView);
              // post runs TokenUpdater on the thread that owns the view, the only thread allowed
              // to change its text, instead of setting it directly from the callback.
              tokenView.post(tokenUpdater);
            
            }

            @Override
            public void handleException(Exception e) {
              Logger2.w(TAG, "Get token request failed: " + e);
              
            }    
          });
        }
      });
    }
    
    if (passcodeButton != null) {
      passcodeButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          String circleIpAddr = circleIpView.getText().toString();
          
          if ("Unknown".equals(circleIpAddr)) {
            Logger2.w(TAG, "Pair to local network before sending passcode");
            return;
          }
                    
          // This request carries no parameters. Its reply is only logged, and an exception is
          // ignored without any log.
          Logger2.d(TAG, "Sending send passcode request");
          
          HttpCommand cmd = new com.telleria.circlehome.net.HttpCommand();
          HttpCommand.Builder b = new HttpCommand.Builder();
          b.setCommand("/api/PASSCODE/sms");
          cmd.setUrl(b.getCommandStr());
          cmd.setHostAddr(circleIpAddr);
          cmd.execute(new HttpCommand.JsonResponseHandler() {

            @Override
            public void handleResponse(JSONObject responseJSON) {
              Logger2.d(TAG, "Send passcode request complete. JSON: " + responseJSON);
              if (!ResponseParser.checkResponseSuccess(responseJSON)) {
                return;
              }
            }

            @Override
            public void handleException(Exception e) {
              
            }    
          });
        }
      });     
    }
    
    if (updateContactButton != null) {
      updateContactButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          String circleIpAddr = circleIpView.getText().toString();
          
          if ("Unknown".equals(circleIpAddr)) {
            Logger2.w(TAG, "Pair to local network before updating contact info");
            return;
          }
                    
          Logger2.d(TAG, "Sending update contact request");
          
          HttpCommand cmd = new com.telleria.circlehome.net.HttpCommand();
          HttpCommand.Builder b = new HttpCommand.Builder();
          b.setCommand("/api/UPDATE/contact");
          // Name, email and phone are sent exactly as typed, including empty fields. The reply is
          // only logged, and an exception is ignored.
          b.addParam("name", nameEdit.getText().toString());
          b.addParam("email", emailEdit.getText().toString());
          b.addParam("phone", phoneEdit.getText().toString());
          cmd.setUrl(b.getCommandStr());
          cmd.setHostAddr(circleIpAddr);
          cmd.execute(new HttpCommand.JsonResponseHandler() {

            @Override
            public void handleResponse(JSONObject responseJSON) {
              Logger2.d(TAG, "Update contact request complete. JSON: " + responseJSON);
              if (!ResponseParser.checkResponseSuccess(responseJSON)) {
                return;
              }
            }

            @Override
            public void handleException(Exception e) {
              
            }    
          });
        }
      });     
    }
    
    if (discoverButton != null) {
      discoverButton.setOnClickListener(new View.OnClickListener() {
        // Initiate mDNS service discovery
        public void onClick(View v) {
          // Any running discovery is stopped and a fresh listener created, because NsdManager
          // rejects a listener that is already in use. If stopping throws because the current
          // listener is not registered, the next line is skipped and the existing listener is
          // reused. That is always the case on the first tap.
          @SuppressWarnings("ResourceType")
          NsdManager nsdManager = (NsdManager) getSystemService(Context.NSD_SERVICE);
          try {
            nsdManager.stopServiceDiscovery(discoveryListener);
            discoveryListener = new ServiceDiscoveryListener(DebugActivity.this, hostResolver);
          } catch (IllegalArgumentException ignore) {
            Logger2.d(TAG, "", ignore);
          }
          try {
            // The service type and DNS-SD protocol make every advertised HTTP service a discovery
            // result. A second start with a listener still registered throws, and that exception
            // is only logged.
            nsdManager.discoverServices("_http._tcp.", NsdManager.PROTOCOL_DNS_SD, discoveryListener);
          } catch (IllegalArgumentException ignore) {
            // Occurs when already running service discovery
            Logger2.d(TAG, "", ignore);
          }
        }
      });
    }

    if (checkStatusButton != null) {
      checkStatusButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          Logger2.d(TAG, "Checking circle wifi status");
          
          // Set wifi status back to unknown
          wifiStatusView.setText(R.string.unknown);
          
          // Send wifi status query request
          HttpCommand cmd = new com.telleria.circlehome.net.HttpCommand();
          HttpCommand.Builder b = new HttpCommand.Builder();
          b.setCommand("/api/QUERY/wifi");
          cmd.setUrl(b.getCommandStr());
          String circleIpAddr = circleIpView.getText().toString();
          // Unlike the token, passcode and contact buttons, the status query does not need
          // discovery: an unresolved host falls back to the same fixed address used by scan and
          // connect.
          if ("Unknown".equals(circleIpAddr)) {
            circleIpAddr = "10.123.234.1";
          }
          cmd.setHostAddr(circleIpAddr);
          cmd.execute(new HttpCommand.JsonResponseHandler() {

            
            @Override
            public void handleResponse(JSONObject responseJSON) {
              Logger2.d(TAG, "Query wifi status request complete. JSON: " + responseJSON);
              if (!ResponseParser.checkResponseSuccess(responseJSON)) {
                return;
              }
              
              // The JSON is cached under a fresh key, and only the key travels to
              // WifiStatusUpdater, which reads the response back when it runs on the view's
              // thread.
              int key = ResponseCache.nextAvailableKey();
              ResponseCache.put(key, responseJSON);
              
              WifiStatusUpdater wifiStatusUpdater = new WifiStatusUpdater(
                  key, wifiStatusView);
              wifiStatusView.post(wifiStatusUpdater);
            }

            @Override
            public void handleException(Exception e) {
              Logger2.w(TAG, "Query wifi status request failed: " + e);
              
            }    
          });
        }
      });
    }

    if (connectButton != null) {
      connectButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          HttpCommand cmd = new com.telleria.circlehome.net.HttpCommand();
          HttpCommand.Builder b = new HttpCommand.Builder();
          b.setCommand("/api/UPDATE/wifi");
          // The selected SSID label text and the typed key are sent together with restart=true,
          // always to the fixed address, so discovery plays no part here.
          b.addParam("ssid", selectedSsidView.getText().toString());
          b.addParam("key", wifiKeyEdit.getText().toString());
          b.addParam("restart", "true");
          cmd.setUrl(b.getCommandStr());
          String circleIpAddr = "10.123.234.1"; 
          cmd.setHostAddr(circleIpAddr);
          cmd.execute(new HttpCommand.JsonResponseHandler() {

            
            @Override
            public void handleResponse(JSONObject responseJSON) {
              Logger2.d(TAG, "Connect request complete. JSON: " + responseJSON);
              if (!ResponseParser.checkResponseSuccess(responseJSON)) {
                return;
              }
              
              Logger2.d(TAG, "Connect request successful");
            }

            @Override
            public void handleException(Exception e) {
              Logger2.w(TAG, "Connect request failed: " + e);
              
            }    
          });
        }
      });
    }
    if (scanButton != null) {
      scanButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          
          // Set SSID back to unknown
          selectedSsidView.setText(R.string.unknown);
          
          // Send wifi scan request
          HttpCommand cmd = new com.telleria.circlehome.net.HttpCommand();
          HttpCommand.Builder b = new HttpCommand.Builder();
          b.setCommand("/api/SCAN");
          cmd.setUrl(b.getCommandStr());
          String circleIpAddr = "10.123.234.1";
          
          cmd.setHostAddr(circleIpAddr);
          
          cmd.execute(new HttpCommand.JsonResponseHandler() {

            
            @Override
            public void handleResponse(JSONObject responseJSON) {
              Logger2.d(TAG, "Scan complete. JSON: " + responseJSON);
              if (!ResponseParser.checkResponseSuccess(responseJSON)) {
                return;
              }
              
              Logger2.d(TAG, "Scan successful, launching select wifi activity");
              
              int key = ResponseCache.nextAvailableKey();
              ResponseCache.put(key, responseJSON);
            }

            @Override
            public void handleException(Exception e) {
              
            }    
          });
        }
      });
    }
  }

  /**
   * Lets the base NsdResolveListener handle each resolved service, then posts that service's host
   * to the view. Each newly resolved service overwrites the address shown before.
   */
  private static class HostResolveListener extends NsdResolveListener {
    private InetAddress resolvedAddress = null;
    private TextView hostView = null;

    HostResolveListener() {
      resolvedAddress = null;
      hostView = null;
    }

    HostResolveListener(TextView view) {
      this();
      resolvedAddress = null;
      hostView = view;
    }

    public void onServiceResolved(NsdServiceInfo info) {
      super.onServiceResolved(info);
      resolvedAddress = info.getHost();
      
      AddressUpdater addrUpdater = new AddressUpdater(resolvedAddress, hostView);
      hostView.post(addrUpdater);
    }
  }

  /**
   * A null address puts the unknown string back into the view. Otherwise the address appears in
   * its numeric text form from getHostAddress.
   */
  private static class AddressUpdater implements Runnable {
    
    private InetAddress address = null;
    
    private TextView addressView = null; 
    
    AddressUpdater() {
      address = null;
      addressView = null;
    }
    
    AddressUpdater(InetAddress addr, TextView view) {
      this();
      address = addr;
      addressView = view;
    }
    
    @Override
    public void run() {
      if (address == null) {
        addressView.setText(R.string.unknown);
      } else {
        addressView.setText(address.getHostAddress());
      }
      addressView.invalidate();
    }   
  }
  
  /**
   * A null token shows the unknown string. Otherwise the token text replaces the label.
   */
  private static class TokenUpdater implements Runnable {
    
    private String token;
    
    private TextView tokenView; 
    
    TokenUpdater() {
      token = null;
      tokenView = null;
    }
    
    TokenUpdater(String tokenStr, TextView view) {
      this();
      token = tokenStr;
      tokenView = view;
    }
    
    @Override
    public void run() {
      if (token == null) {
        tokenView.setText(R.string.unknown);
      } else {
        tokenView.setText(token);
      }
      tokenView.invalidate();
    }   
  }

  /**
   * The cached response is looked up by key only when run executes on the view's thread. When
   * ResponseParser.getWifiStatus returns null, the unknown string is shown instead of a status.
   */
  private static class WifiStatusUpdater implements Runnable {
    /**
     * -1 marks that no cached response key has been assigned, which is the state left by the
     * no-argument constructor.
     */
    private int key = -1;

    private TextView statusView = null;

    WifiStatusUpdater() {
      key = -1;
      statusView = null;
    }

    WifiStatusUpdater(int responseKey, TextView view) {
      this();
      key = responseKey;
      statusView = view;
    }

    @Override
    public void run() {
      JSONObject json = ResponseCache.getCachedResponse(key);
      String status = ResponseParser.getWifiStatus(json);
      if (status == null) {
        statusView.setText(R.string.unknown);
      } else {
        statusView.setText(status);
      }
      statusView.invalidate();
    }
  }
}
