/*
 * Supplies the plain token variant to DatAgentBase: it is stored under its own preference key and
 * reports type 1.
 */
package app.auth.carrier;

import android.content.Context;

public class DatTokenSource extends DatAgentBase {

  public DatTokenSource(Context context, String environment, String clientId, String clientType) {
    super(context, environment, clientId, clientType);
  }

  @Override
  public String getDatKey() {
    return "com.valsaro.mivafen_dat_token";
  }

  @Override
  public int getDatType() {
    // Passed as the request type when TokenPairMapper posts the request.
    return 1;
  }

}
