package app.auth.ras.response;

import io.reactivex.functions.Function;

//when the call to get first name fails the map will return an empty string
public final class ErrorToEmptyMapper implements Function<Throwable, String> {

	/**
	 * Any error, whatever its type, becomes "", the same result as a missing first name.
	 */
	@Override
	public String apply(Throwable e) {
		return "";
	}
}
