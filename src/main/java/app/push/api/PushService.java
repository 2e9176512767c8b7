package app.push.api;

import app.model.PushRequestResponse;
import u2.d.p;

/**
 * Contract for validating a push request. The Observable does no work until it is subscribed to.
 */
public interface PushService {
  /**
   * In PushRepository, param is a URL whose query carries requestId, and the value ends up in the
   * request path.
   */
  p<PushRequestResponse> validateRequest(String authorizationHeaderValue, String param);
}
