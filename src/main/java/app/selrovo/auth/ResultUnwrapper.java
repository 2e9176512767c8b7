/*
 * Maps each DatResponse to its datToken string, which PushLoginMapper then validates.
 */
package app.selrovo.auth;

import dat.change.model.DatResponse;

public class ResultUnwrapper extends Object implements io.reactivex.functions.Function<DatResponse, String> {
  public ResultUnwrapper(PushBioViewModel viewModel) {
  }

  @Override
  public String apply(DatResponse response) {
    return response.datToken;
  }
}
