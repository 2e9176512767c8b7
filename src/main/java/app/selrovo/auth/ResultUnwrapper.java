package app.selrovo.auth;

import dat.change.model.DatResponse;

public class ResultUnwrapper extends Object implements u2.d.e0.i<DatResponse, String> {
  public ResultUnwrapper(PushBioViewModel viewModel) {
  }

  @Override
  public String apply(DatResponse response) {
    return response.datToken;
  }
}
