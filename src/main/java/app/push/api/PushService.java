/*
 * Declares push request validation as a call that returns an Observable of the parsed response.
 */
package app.push.api;

import app.model.PushRequestResponse;
import io.reactivex.Observable;

public interface PushService {
  Observable<PushRequestResponse> validateRequest(String authorizationHeaderValue, String param);
}
