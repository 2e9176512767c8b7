/*
 * Shared UTF-8 Charset, used to decode the mfac_config raw resource.
 */
package app.config;

import java.nio.charset.Charset;

public class Charsets {
	public static final Charset utf8 = Charset.forName("UTF-8");
}
