/*
 * Adds authentication headers on top of the base request setup. After super.prepare it sets the
 * DAT token, then an Authorization header when an access token is present and valid, then an
 * X-Authorization signature when signing succeeds. Missing or invalid tokens are only logged, not
 * rejected, so the request still goes out.
 */
package com.valsaro.pr.connectionsdk.sdk;

import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

public abstract class SecureNetworkCallable extends ZipKinCallable {

      @Override
          protected void prepare(HttpURLConnection connection) throws ProtocolException, ConnectionSdkException
             {
                 super.prepare(connection);
           String accessTokenString = null;
                 String datToken = null;
                 String signature = null;
              
            datToken = ConnectionSdk.getDatString();
            
            if(ConnectionSdk.getDebug() == true) {
                  // Only record whether the token is present, never its value
                  Logger2.debug("DAT token present: " + (datToken != null));
             }
           connection.setRequestProperty("" , datToken);
           accessTokenString = ConnectionSdk.getAccessTokenString();
            
                 // Both conditions are needed, so a non-null token that ConnectionSdk reports
                 // invalid is left off too; URLs containing trusted skip the log.
                 if( accessTokenString != null && ConnectionSdk.validAccessToken( ) ) {
                     connection.setRequestProperty("Authorization", accessTokenString);
                 } else {
                      if (url.contains("trusted") == false) {
              if( accessTokenString == null ) {
                         Logger2.debug("Null access token for this request. " + url);
             }
             else {
                         Logger2.debug("Invalid access token. " + url);
               }
                  }
               }
               
                  try {
                      // Signing comes last, after the method and all other headers are on the
                      // connection; a failure leaves the request unsigned instead of failing it.
                      signature = ConnectionSdk.signGetWithPop(connection);
                  } 
          catch (Exception e) {
                       Logger2.debug(e);
                       signature = null;
                  }
            if( signature != null ) {
                  connection.setRequestProperty("X-Authorization", signature);
                  }
     }
}
