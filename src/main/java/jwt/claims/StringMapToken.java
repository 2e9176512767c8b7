package jwt.claims;

import java.util.Map;

public class StringMapToken extends b.l.f.r.a<Map<String,String>> {
	/**
	 * The parser argument is neither stored nor used here.
	 */
	public StringMapToken(PayloadParser parser){}
}
