/*
 * Drives a PIN screen in a push authentication flow. It queries a push request, validates an
 * entered PIN, reports a cancellation and updates push status, and records REM actions through
 * ActionCreator while telling the INativePinView what to show. Each network task runs as an Rx
 * observable on the network scheduler and delivers on the main thread. onErrorReturn turns any
 * throwable into an error RunnerResponse, so every subscriber handles success and failure in one
 * place. callRequestTask stores the last push response for generateCancelRemReport, and onDestroy
 * disposes every pending subscription.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.tmoid.helperlib.sit.http.Util;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RequestIdTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.push.NativePinValidationTask;
import com.valsaro.tmoid.sdk.impl.push.PushMessageTask;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.Prefs;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONObject;

public class NativePinPresenter {


	@Inject
	Context context;

	@Inject
	RxUtils rxUtils;

	@Inject
	AsyncCallRunner asyncCallRunner;

	@Inject
	AndroidUtils androidUtils;

	@Inject
	RemActionFactory remActionFactory;

	INativePinView view;

	private Prefs prefs;

	/**
	 * Counts failed PIN validations across calls on this presenter; together with the response
	 * code it decides when the flow ends.
	 */
	private int pinFailureCount = 0;

	private String validatedPin = "12345678";

	/**
	 * Collects each subscription so that onDestroy can dispose them all in one call.
	 */
	private io.reactivex.disposables.CompositeDisposable disposable;

	/**
	 * Written by callRequestTask's subscriber on success and on failure, and read by
	 * generateCancelRemReport; it stays null until a push request completes.
	 */
	private RunnerResponse<String> pushResponse;

	/**
	 * Holds the parsed body of the last successful push response, so the cancel report can resend
	 * it as a PUSH_RESPONSE result.
	 */
	private JSONObject pushJsonObject;

	public NativePinPresenter(INativePinView view) {
		this.view = view;

		// Injection fills context and the other @Inject fields, so it has to run before Prefs is
		// built from context.
		Injection.instance().getComponent().inject(this);

		disposable = new io.reactivex.disposables.CompositeDisposable();

		prefs = new Prefs(context);
	}

	public void callRequestTask(final String deepLinkUrl, final String[] authenticationOrderPush, final boolean isPushFlow, Agent.RemListener remListener) {

		Timber.e("Validating Bio push request");

		view.showProgress(isPushFlow);

		// Takes the "requestId" value out of the deep link URL, and the task below is built around
		// it.
		String requestId = Util.getRequestIdValue(deepLinkUrl, "requestId");

		final RequestIdTask requestIdTask = new RequestIdTask(requestId);

		requestIdTask.setRemTransaction();
		// The PUSH_SEND action is recorded with the task URL before the request starts, so the
		// sent step comes before the response step in the REM sequence.
		ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("PUSH_SEND", requestIdTask.getUrl(), null));


		disposable.add(requestIdTask.createRunnerResponseObservable()
				.subscribeOn(rxUtils.getDefaultNetworkScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
					@Override
					public RunnerResponse<String> apply(Throwable throwable) throws Exception {
						Timber.e("Bio Push validation api error: " + throwable.toString());
						return RunnerResponse.error(new AgentException(throwable));
					}
				})
				.subscribe(new Consumer<RunnerResponse<String>>() {
					@Override
					public void accept(RunnerResponse<String> response) throws Exception {

						view.showProgress(false);

						// Stored before the branch, so a later cancel report covers failed
						// requests as well as successful ones.
						pushResponse = response;

						if (response.isSuccess()) {

							Timber.e("Bio Push validation api response: " + response.getResult().toString());

							JSONObject object = new JSONObject(response.getResult());

							pushJsonObject = object;

							JSONObject jsonObject = object.getJSONObject("result");

							ActionCreator.getInstance().remAction(remActionFactory.getRemActionResult("PUSH_RESPONSE", object, null));

							boolean checkExpired = false;

							String messageBio = null;

							if (jsonObject != null) {

								messageBio = jsonObject.getString("status");

								if (jsonObject.has("isExpired")) {
									checkExpired = jsonObject.getBoolean("isExpired");
								}
							}

							// An expired request shows the oops page whatever its status is.
							if (checkExpired) {

								view.displayOopsPage();

							} else {

								// Example: status "not_received" with order ["pin"] only hides
								// progress, and an order of length 2 hides progress whatever the
								// status; any other case logs the status.
								if (messageBio.equalsIgnoreCase("not_received") && authenticationOrderPush != null && authenticationOrderPush.length == 1) {

									if (authenticationOrderPush[0].equalsIgnoreCase("pin")) {

										view.showProgress(false);


									}

								} else if (authenticationOrderPush != null && authenticationOrderPush.length == 2) {

									if (authenticationOrderPush[0].equalsIgnoreCase("pin")) {

										view.showProgress(false);

									} else if (authenticationOrderPush[1].equalsIgnoreCase("pin")) {

										view.showProgress(false);

									}

								} else {
									view.showProgress(false);
									Timber.e("request is already " + messageBio);
								}

							}

						} else {

							ActionCreator.getInstance().remAction(remActionFactory.getRemAction("PUSH_RESPONSE", response.getError()));

							// On failure the view builds the REM report from the error response.
							view.generateRemReport(remListener, response, true);

						}
					}
				}));
	}


	/**
	 * Runs the DAT call first and only then the push request. On success it calls callRequestTask
	 * with isPushFlow false and a listener that only logs the report. On failure it hides progress
	 * and shows a status for the error code. The consumer is set before the call is queued.
	 */
	public void doDatCall(GetDatCall call, final String deepLinkUrl, final String[] authenticationOrderPush) {

		Timber.e("Get dat in Bio push flow");

		view.showProgress(true);

		call.setConsumer(new Consumer<RunnerResponse<String>>() {
			@Override
			public void accept(RunnerResponse response) {
				if (response.isSuccess()) {
					Timber.e("Get dat in Bio push flow response" + response.getResult().toString());

					//request task
					callRequestTask(deepLinkUrl, authenticationOrderPush, false, new Agent.RemListener() {
						@Override
						public void onReport(String remJson) {
							Timber.e("REM Report Payload Json = " + remJson);
						}
					});
				} else {
					view.showProgress(false);
					Timber.e("Get dat in Bio push flow response" + response.getError().toString());
					RunnerResponse.error(response.getError());
					view.showSelroVoStatus(response.getError().getErrorCode());
				}
			}
		});

		asyncCallRunner.add(call);
	}


	public void nativePinValidation(String pin, Agent.RemListener remListener){


		Timber.e("Get dat in Bio push flow");

		view.showProgress(true);
		NativePinValidationTask nativePinTask = new NativePinValidationTask(pin);

		// PIN_VALIDATE and then PIN_REQUEST are recorded before the request, in the same order as
		// the push flow's actions.
		ActionCreator.getInstance().remAction(remActionFactory.getRemAction("PIN_VALIDATE", null));

		ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("PIN_REQUEST", nativePinTask.getUrl(), null));


		disposable.add(nativePinTask.createRunnerResponseObservable()
				.subscribeOn(rxUtils.getDefaultNetworkScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
					@Override
					public RunnerResponse<String> apply(Throwable throwable) throws Exception {
						Timber.e("Native Pin Validation API error: " + throwable.toString());
						return RunnerResponse.error(new AgentException(throwable));
					}
				})
				.subscribe(new Consumer<RunnerResponse<String>>() {
					@Override
					public void accept(RunnerResponse<String> response) throws Exception {

						view.showProgress(false);

						if (response.isSuccess()) {

							Timber.e("Native Pin Validation API response: " + response.getResult().toString());

							JSONObject object = new JSONObject(response.getResult());

							ActionCreator.getInstance().remAction(remActionFactory.getRemActionResult("PIN_RESPONSE", object, null));

							// On success the REM report is produced first and then the
							// confirmation page is shown.
							view.generateRemReport(remListener, response, true);
							view.displayConfirmationPage();

						}
						else {


							ActionCreator.getInstance().remAction(remActionFactory.getRemErrorAction("PIN_RESPONSE", response.getError().getErrorCode(), response.getError().getMessage()));

							view.generateRemReport(remListener, response, true);

							// responseCode is the HTTP code for a BadHttpResponseException, 1 for
							// an agent or authentication error, and 0 otherwise. Throwables
							// wrapped by onErrorReturn are AgentExceptions, so transport errors
							// also give 1.
							int dynamicRespCode = 0;

							int responseCode;

							if (response.getError() instanceof BadHttpResponseException) {
								dynamicRespCode = ((BadHttpResponseException) response.getError()).getResponseCode();
								responseCode = dynamicRespCode;

							}

							// responseCode 1 marks agent or authentication errors
							else if (response.getError() instanceof AgentException || response.getError() instanceof  AuthenticationException) {
								responseCode = 1;
							} else {
								responseCode = dynamicRespCode;
							}

							// Example: a first failure with 401 gives a count of 1 and a code
							// outside 500–599, so the PIN error status is shown. A first failure
							// with 503 shows the oops page at once, and a third failure with 401
							// does too.
							++pinFailureCount;

							// Three failed attempts or a 5xx response end the PIN flow
							if(pinFailureCount < 3 && (responseCode < 500 || responseCode >= 600)){

								// Code 1 ends the flow on any attempt, while 0 or a non-5xx HTTP
								// code lets the user retry the PIN.
								if (responseCode != 1) {

									view.showPinErrorStatus();


								}
								else {
									view.displayOopsPage();
								}
							}
							else{
								view.displayOopsPage();
							}

							Timber.e("Native Pin Validation Server Down");
						}


					}
				}));
	}

	/**
	 * Once the CompositeDisposable is disposed, any subscription added later is disposed at once,
	 * so results of calls made after this point are never delivered.
	 */
	public void onDestroy() {
		disposable.dispose();
	}

	public void generateCancelRemReport(Agent.RemListener remListener){

		// The empty request id is used only to get the task URL for the PUSH_SEND action below.
		final RequestIdTask requestIdTask = new RequestIdTask("");

		ActionCreator.getInstance().remAction(remActionFactory.getRemAction("PUSH_VALIDATE", null));
		ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("PUSH_SEND", requestIdTask.getUrl(), null));

		// A successful stored response is re-reported with its JSON, and a failed one with its
		// error. If no push response has arrived yet, only the two actions above are recorded and
		// the view gets no report.
		if(pushResponse != null && pushResponse.isSuccess() && pushJsonObject != null){

			ActionCreator.getInstance().remAction(remActionFactory.getRemActionResult("PUSH_RESPONSE", pushJsonObject, null));

			view.generateRemReport(remListener, pushResponse, true);
		}
		else if(pushResponse != null){

			ActionCreator.getInstance().remAction(remActionFactory.getRemAction("PUSH_RESPONSE", pushResponse.getError()));

			view.generateRemReport(remListener, pushResponse, true);
		}



	}

	/**
	 * Sends the given status for a request id, with an empty second argument. The outcome is only
	 * logged, and progress is hidden either way.
	 */
	public void updatePushService(String requestId, String status){

		final PushMessageTask pushMessageTask = new PushMessageTask(requestId, "", status);

		disposable.add(pushMessageTask.createRunnerResponseObservable()
				.subscribeOn(rxUtils.getDefaultNetworkScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
					@Override
					public RunnerResponse<String> apply(Throwable throwable) throws Exception {
						Timber.e("Bio Push update status api error: " + throwable.getMessage());
						return RunnerResponse.error(new AgentException(throwable));
					}
				})
				.subscribe(new Consumer<RunnerResponse<String>>() {
					@Override
					public void accept(RunnerResponse<String> response) throws Exception {

						view.showProgress(false);

						if (response.isSuccess()) {
							Timber.e("Bio Push update status api response: " + response.getResult().toString());
						} else {
							Timber.e("Bio Push update status api response: " + response.getError().toString());
						}
					}
				}));
	}
}
