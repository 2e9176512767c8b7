package com.valsaro.pr.connectionsdk.sdk;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Network request whose result is the response body decoded as a UTF-8 string.
 *
 */
public class StringNetworkCallable extends ZipKinCallable {

	@Override
	protected String getData(HttpURLConnection connection) throws IOException {
		byte[] bytes = super.getDataBytes(connection);
		return new String(bytes, "UTF-8");
	}

}
