/*
 * doOnNext step of the push login that marks analytics as success and stores the built session
 * data.
 */
package app.selrovo.auth;

import app.model.PushRequestResponse;
import app.rem.transaction.RemReportManager;

public class PushSuccessConsumer extends Object implements io.reactivex.functions.Consumer<PushRequestResponse> {
  public final PushBioViewModel viewModel;

  public PushSuccessConsumer(PushBioViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(PushRequestResponse response) {
    viewModel.analytics.status = "success";
    RemReportManager.setSessionData(viewModel.analytics.build());
  }
}
