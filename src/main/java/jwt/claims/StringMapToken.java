/*
 * Gson TypeToken capturing Map<String,String>, so the generic type survives erasure when
 * deserializing.
 */
package jwt.claims;

import java.util.Map;
import com.google.gson.reflect.TypeToken;

public class StringMapToken extends TypeToken<Map<String,String>> {
	public StringMapToken(PayloadParser parser){}
}
