/*
 * Returns the response body decoded as UTF-8 text; its prepare override only delegates to the
 * parent, so the request setup is unchanged from the parent's.
 */
package com.valsaro.pr.connectionsdk.sdk;

import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

public class SecureStringNetworkCallable extends ZipKinCallable {
	

	@Override
	protected String getData(HttpURLConnection connection) throws IOException {
		byte[] bytes = super.getDataBytes(connection);
		return new String(bytes, "UTF-8");
	}

	@Override
            protected void prepare(HttpURLConnection connection) throws ProtocolException, ConnectionSdkException
            {
                super.prepare(connection);
    }
    
}
