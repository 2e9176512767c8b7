package app.auth.ras.response;

import u2.d.e0.i;

//when the call to get first name fails the map will return an empty string
public final class ErrorToEmptyMapper implements i<Throwable, String> {

	/**
	 * Any error, whatever its type, becomes "", the same result as a missing first name.
	 */
	@Override
	public String apply(Throwable e) {
		return "";
	}
}
