/*
 * Fetches two binary blobs from the download host over HTTPS on port 443, a platforms list and a
 * whitelist, and hands the raw bytes to a caller-supplied ResultListener. Each public method reads
 * the stored device id, builds a query from the device id and the caller's version with the core
 * Builder, configures an HttpCommand and runs it with an UpdateBlobResponseHandler. The handler
 * stores the response in conditionResponse. dispatchResponse then sends it either to
 * handleResponse, which forwards the bytes to onResult, or to handleException, which forwards the
 * error to onError and logs it through EnvConfig. Only getWhitelist reads a token, and it sends
 * that token as a bearer header.
 */
package com.telleria.circlehome.net;

import android.content.Context;

import com.telleria.circlehome.utils.EnvConfig;
import com.tornevan.circlego.auth.TokenProvider;
import com.tornevan.circlego.storage.SecureStorage;
import lib.common.async.task.ResultListener;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;

public class DownloadClient {

    private static final String TAG = DownloadClient.class.getCanonicalName();

    /**
     * Unlike getWhitelist, no token is read or sent here, and the result reaches resListener
     * asynchronously rather than as a return value.
     */
    public static void getPlatforms(final Context context, String currentVersion, final ResultListener<byte[]> resListener) {
        Logger2.info(TAG, "getPlatformsDb");
        final SecureStorage storage = SecureStorage.getInstance(context);
        // Falls back to a fixed default when no device id has been stored, so the DEVID parameter
        // is always present in the query.
        String deviceId = storage.getString("deviceId", "00:00:00:00:00:00");
        String server = EnvConfig.getHost("download");
        HttpCommand httpCommand = new HttpCommand();
        com.tornevan.core.net.HttpCommand.Builder builder = new com.tornevan.core.net.HttpCommand.Builder();
        builder.setCommand("/api/v1.0/app/getplatforms");
        builder.addParam("DEVID", deviceId);
        builder.addParam("VER", currentVersion);
        httpCommand.setPort(443);
        httpCommand.setHostAddr(server);
        httpCommand.enableSSL(true);
        // The builder's string is read only after both params have been added; reading it earlier
        // would leave them out of the URL.
        httpCommand.setUrl(builder.getCommandStr());
        httpCommand.execute(new UpdateBlobResponseHandler() {
            @Override
            public void handleResponse(byte[] data) {
                Logger2.info(TAG, "getPlatformsDb staged? " + data.length);
                resListener.onResult(data);
            }

            @Override
            public void handleException(Exception ex) {
                resListener.onError(ex);
                EnvConfig.logError(ex);
            }
        });
    }

    public static void getWhitelist(final Context context, String currentVersion, final ResultListener<byte[]> resListener) {
        Logger2.info(TAG, "getPlatformsDb");
        final SecureStorage storage = SecureStorage.getInstance(context);
        String deviceId = storage.getString("deviceId", "00:00:00:00:00:00");
        String token = TokenProvider.getToken(context);
        // With no usable token the request is never sent, and the listener gets its error
        // synchronously, on the caller's thread, before this method returns.
        if (!Validation.isValid(token)) {
            Logger2.warn(TAG, "getWhitelist null token");
            resListener.onError(new Exception("invalid token"));
        }
        else {
            String server = EnvConfig.getHost("download");
            HttpCommand httpCommand = new HttpCommand();
            com.tornevan.core.net.HttpCommand.Builder builder = new com.tornevan.core.net.HttpCommand.Builder();
            builder.setCommand("/api/v1.0/app/getwhitelist");
            builder.addParam("DEVID", deviceId);
            builder.addParam("VER", currentVersion);
            httpCommand.setPort(443);
            httpCommand.setHostAddr(server);
            httpCommand.enableSSL(true);
            // This is the only request in the class that carries an Authorization header.
            httpCommand.setAuthorization("Bearer " + token);
            httpCommand.setUrl(builder.getCommandStr());
            httpCommand.execute(new UpdateBlobResponseHandler() {
                @Override
                public void handleResponse(byte[] data) {
                    Logger2.info(TAG, "getPlatformsDb staged? " + data.length);
                    resListener.onResult(data);
                }

                @Override
                public void handleException(Exception ex) {
                    resListener.onError(ex);
                    EnvConfig.logError(ex);
                }
            });
        }
    }

    /**
     * Bridges the core response-handler lifecycle to two callbacks: conditionResponse stores the
     * bytes, the status and any error, and dispatchResponse reads that state, so it must run after
     * conditionResponse.
     */
    private static abstract class UpdateBlobResponseHandler extends com.tornevan.core.net.HttpCommand.ResponseHandler {

        private static final String TAG = DownloadClient.TAG + ".UpdateBlobResponseHandler";
        private Exception mError;

        @Override
        public void conditionResponse(byte[] responseBytes, int responseCode) {
            // A null body becomes an error, but mResponse is still assigned, so getResult then
            // reports null.
            if (responseBytes == null || responseBytes.length < 0) {
                mError = new Exception("Null/invalid response");
            }
            this.mResponse = responseBytes;
            this.mHttpStatusCode = responseCode;
        }

        @Override
        public void dispatchResponse() {
            // Because a null body always sets mError, handleResponse only receives a non-null
            // array, which is why the callbacks can read data.length.
            if (mError != null) {
                handleException(mError);
            } else {
                handleResponse(mResponse);
            }
        }

        @Override
        public Object getResult() {
            Logger2.info(TAG, "getResult: " + ((mResponse == null) ? "null" : mResponse.length));
            return mResponse;
        }

    }

}
