/*
 * Handles the HTTP response of one sendEmail call. It reads the body text, marks that call's
 * TransactionInfo as success, and sets an actionName on the SessionAction builder from the event.
 * It then parses the response into a SessionAction, records it, sends the report, and returns the
 * body text for sendEmail's next map to turn into a Boolean. builder, list and trackingInfo are
 * the same objects the error path in sendEmail uses.
 */
package app.session.email;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import java.io.IOException;
import android.content.Context;

import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;
import app.rem.transaction.TransactionInfo;
import app.session.biometric.BiometricAuthEvent;
import app.timesync.NetworkTimeClient;
import auth.feature.GeneralRequest;

import java.util.List;

import io.reactivex.functions.Function;

import okhttp3.Response;

/**
 * EmailSuccessHandler
 * <p>
 * handler class for a successful send-email response
 */
public class EmailSuccessHandler implements Function<Response, Object> {

    public final EmailServiceImpl parent;
    /**
     * Arrives from sendEmail with apiRoute, apiProvider and apiStartTime already set.
     */
    public final SessionAction.Builder builder;
    public final BiometricAuthEvent event;
    public final List<SessionAction> list;
    public final Context context;
    public final String dat;
    public final GeneralRequest emailRequest;
    /** The transaction info of the sendEmail call this response belongs to. */
    public final TransactionInfo trackingInfo;

    public EmailSuccessHandler(EmailServiceImpl parent, SessionAction.Builder builder, BiometricAuthEvent event,
                               List<SessionAction> list, Context context, String dat, GeneralRequest emailRequest,
                               TransactionInfo trackingInfo) {
        this.parent = parent;
        this.builder = builder;
        this.event = event;
        this.list = list;
        this.context = context;
        this.dat = dat;
        this.emailRequest = emailRequest;
        this.trackingInfo = trackingInfo;
    }


    /**
     * The body is read into a string once, since an okhttp ResponseBody can be consumed only once.
     * That same string is then parsed, reported and returned.
     */
    @Override
    public Object apply(final Response apiResponse) throws IOException, ASDKException {

        // record the session data
        String retval = apiResponse.body().string();

        // Marks this call's session data as successful before the report below is sent.
        String emailsuc  = "success";
        // Set before sendReportWithActions so the report carries "success". If a later step in
        // sendEmail fails, its error report also sees this status.
        trackingInfo.setStatus(emailsuc);

        // Each BIO_ and FACE_ pair shares one actionName: change gives bio_update, creation gives
        // bio_register, and delete gives bio_delete. A null event leaves actionName unset.
        if (event != null) {
            switch (event) {
                case BIO_AUTH_CHANGE:
                case FACE_AUTH_CHANGE:
                    builder.withParam("actionName", "bio_update");
                    break;
                case BIO_AUTH_CREATION:
                case FACE_AUTH_CREATION:
                    builder.withParam("actionName", "bio_register");
                    break;
                case BIO_AUTH_DELETE:
                case FACE_AUTH_DELETE:
                    builder.withParam("actionName", "bio_delete");
                    break;
                    default:
                        break;
            }
        }

        // parseResponse receives the response text, the request body and the cached network time.
        SessionAction sessionAction = RemReportManager.parseResponse(builder,
                retval,
                emailRequest.body,
                NetworkTimeClient.getInstance(context).getCachedTime());



        // The action joins the list held by sendEmail, so the report below and any later error
        // report include it.
        list.add(sessionAction);
        RemReportManager.recordAction(context,sessionAction,"nse_email");
  RemReportManager.sendReportWithActions(context,
                trackingInfo,
                list,
                NetworkTimeClient.getInstance(context).getCachedTime(),
                dat,
                "nse_email");

        // Returns the raw body text, which sendEmail's following map parses for success_code.
        return retval;
    }

}
