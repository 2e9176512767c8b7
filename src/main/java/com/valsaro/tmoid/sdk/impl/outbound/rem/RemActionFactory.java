/*
 * Builds RemAction values stamped with the current time from AgentService.timeManager, turning an
 * optional AgentException into the error code and description fields. Each public method fills one
 * varying field (value, apiName, keepLogIn, responseBody or an explicit error pair). The rest are
 * set to empty strings, false or an empty JSONObject, which RemAction.toRemJson then omits. The
 * constructor must run first, since it hands the injected NetworkTimeUtil to the shared time
 * manager that every eventTime comes from.
 */
package com.valsaro.tmoid.sdk.impl.outbound.rem;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.util.NetworkTimeUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class RemActionFactory {

    @Inject  NetworkTimeUtil networkTimeUtil;

    /**
     * Injection must come before init, because networkTimeUtil is still null until the component's
     * inject call fills it. Each construction calls init again on the static timeManager.
     */
    @Inject
    public RemActionFactory() {
        Injection.instance().getComponent().inject(this);
        AgentService.timeManager.init(networkTimeUtil);
    }

    /**
     * A null exception yields an empty code, which is what makes toRemJson skip both error keys.
     */
    String getErrorCode(AgentException exception) {
        String errorCode = "";
        if (exception != null) errorCode = exception.getErrorCode();
        return errorCode;
    }

    /**
     * Defaults to no message for a null exception, but that text is only stored and never reaches
     * toRemJson output, because the empty code from getErrorCode suppresses it.
     */
    String getErrorDescription(AgentException exception) {
        String errorDescription = "no message";
        if (exception != null) errorDescription = exception.getErrorDescription();
        return errorDescription;
    }

    /**
     * The builder rejects nulls, so a non-null exception whose getErrorCode or getErrorDescription
     * returns null fails at build with a NullPointerException.
     */
    public RemAction getRemAction(final String name, final AgentException exception) {
        return ImmutableRemAction.builder()
                .name(name)
                .value("")
                .apiName("")
                .keepLogIn(false)
                .eventTime(AgentService.timeManager.timeNow())
                .errorCode(getErrorCode(exception))
                .errorDescription(getErrorDescription(exception))
                .responseBody(new JSONObject())
                .build();
    }

    /**
     * Same as the two-argument form but carries action in value(), which toRemJson writes only
     * when it is non-empty.
     */
    public RemAction getRemAction(final String name, final String action, final AgentException exception) {
        return ImmutableRemAction.builder()
                .name(name)
                .value(action)
                .apiName("")
                .keepLogIn(false)
                .eventTime(AgentService.timeManager.timeNow())
                .errorCode(getErrorCode(exception))
                .errorDescription(getErrorDescription(exception))
                .responseBody(new JSONObject())
                .build();
    }

    /**
     * Only this variant takes responseBody from the caller; a null response is rejected by the
     * builder.
     */
    public RemAction getRemActionResult(final String name, final JSONObject response, final AgentException exception) {
        return ImmutableRemAction.builder()
                .name(name)
                .apiName("")
                .keepLogIn(false)
                .value("")
                .eventTime(AgentService.timeManager.timeNow())
                .errorCode(getErrorCode(exception))
                .errorDescription(getErrorDescription(exception))
                .responseBody(response)
                .build();
    }

    public RemAction getRemActionSender(final String name, String apiName, final AgentException exception) {
        return ImmutableRemAction.builder()
                .name(name)
                .value("")
                .apiName(apiName)
                .keepLogIn(false)
                .eventTime(AgentService.timeManager.timeNow())
                .errorCode(getErrorCode(exception))
                .errorDescription(getErrorDescription(exception))
                .responseBody(new JSONObject())
                .build();
    }

    /**
     * Pairs with the RAS_Send check in toRemJson: keepLogin reaches the JSON only when name is
     * RAS_Send and apiName contains /ras/v3/token.
     */
    public RemAction getRemActionSenderRas(final String name, String apiName, boolean keepLogin, final AgentException exception) {
        return ImmutableRemAction.builder()
                .name(name)
                .value("")
                .apiName(apiName)
                .keepLogIn(keepLogin)
                .eventTime(AgentService.timeManager.timeNow())
                .errorCode(getErrorCode(exception))
                .errorDescription(getErrorDescription(exception))
                .responseBody(new JSONObject())
                .build();
    }

    /**
     * Takes the code and description as given, so an empty errorCode here also hides the
     * description.
     */
    public RemAction getRemErrorAction(final String name, final String errorCode, final String errorDescription) {
        return ImmutableRemAction.builder()
                .name(name)
                .value("")
                .apiName("")
                .keepLogIn(false)
                .eventTime(AgentService.timeManager.timeNow())
                .errorCode(errorCode)
                .errorDescription(errorDescription)
                .responseBody(new JSONObject())
                .build();
    }
}
