/*
 * Turns an ErrorCode and an optional message into an SDK exception object, sorted into three
 * groups: custom, service and system. Each of customError, serviceError and systemError uses the
 * code's description when the message is null or empty. Each then builds a fresh map from code to
 * candidate exceptions for its group and passes it to pickException, which picks one candidate and
 * may overwrite its message. A null code, or a code missing from the group's map, gives that
 * group's Unknown exception. describe turns any Throwable into readable text, and getInstance
 * gives lazy access to one shared mapper.
 */
package app.error.mapper;

import app.error.ErrorCode;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.UnknownCustomException;
import com.valsaro.exceptionhandlersdk.exception.UnknownServiceException;
import com.valsaro.exceptionhandlersdk.exception.UnknownSystemException;
import com.valsaro.exceptionhandlersdk.exception.custom.AlreadyHaveDatException;
import com.valsaro.exceptionhandlersdk.exception.custom.BadDeviceException;
import com.valsaro.exceptionhandlersdk.exception.custom.BioAlreadyRegisteredException;
import com.valsaro.exceptionhandlersdk.exception.custom.BioNotEnabledException;
import com.valsaro.exceptionhandlersdk.exception.custom.BioNotEnrolledException;
import com.valsaro.exceptionhandlersdk.exception.custom.BioNotRegisteredException;
import com.valsaro.exceptionhandlersdk.exception.custom.CommunicationException;
import com.valsaro.exceptionhandlersdk.exception.custom.DatTokenMisMatchException;
import com.valsaro.exceptionhandlersdk.exception.custom.DuplicateNetworkOperationException;
import com.valsaro.exceptionhandlersdk.exception.custom.FcmTimeoutException;
import com.valsaro.exceptionhandlersdk.exception.custom.InvalidArgumentException;
import com.valsaro.exceptionhandlersdk.exception.custom.LoginInProgressException;
import com.valsaro.exceptionhandlersdk.exception.custom.MissingAppContextException;
import com.valsaro.exceptionhandlersdk.exception.custom.MissingInputException;
import com.valsaro.exceptionhandlersdk.exception.custom.NoAkaTokenException;
import com.valsaro.exceptionhandlersdk.exception.custom.NoCarrierPrivilegesException;
import com.valsaro.exceptionhandlersdk.exception.custom.NoDeviceAuthTokenException;
import com.valsaro.exceptionhandlersdk.exception.custom.NoFcmException;
import com.valsaro.exceptionhandlersdk.exception.custom.NoKeyFoundException;
import com.valsaro.exceptionhandlersdk.exception.custom.NoLteNetworkException;
import com.valsaro.exceptionhandlersdk.exception.custom.NoNetworkException;
import com.valsaro.exceptionhandlersdk.exception.custom.NoSessionException;
import com.valsaro.exceptionhandlersdk.exception.custom.NoWebViewException;
import com.valsaro.exceptionhandlersdk.exception.custom.DorroTroException;
import com.valsaro.exceptionhandlersdk.exception.custom.NotMeUserBioException;
import com.valsaro.exceptionhandlersdk.exception.custom.RequestCanceledException;
import com.valsaro.exceptionhandlersdk.exception.custom.SitMobileDataConnectionException;
import com.valsaro.exceptionhandlersdk.exception.custom.TMOErrorAgentNotInitialized;
import com.valsaro.exceptionhandlersdk.exception.custom.TMOErrorNetworkTimeOut;
import com.valsaro.exceptionhandlersdk.exception.custom.TMOErrorNoClientIdFound;
import com.valsaro.exceptionhandlersdk.exception.custom.TMOErrorNoEnvironmentSet;
import com.valsaro.exceptionhandlersdk.exception.custom.TMOErrorNoInternetConnection;
import com.valsaro.exceptionhandlersdk.exception.custom.TMOErrorNoTransactionIdFound;
import com.valsaro.exceptionhandlersdk.exception.custom.TMOErrorServerDown;
import com.valsaro.exceptionhandlersdk.exception.custom.TMOErrorServerError;
import com.valsaro.exceptionhandlersdk.exception.custom.TMOErrorUnKnown;
import com.valsaro.exceptionhandlersdk.exception.custom.TMOIDErrorDuplicateRequest;
import com.valsaro.exceptionhandlersdk.exception.custom.TMOIDErrorSystemClosedUI;
import com.valsaro.exceptionhandlersdk.exception.custom.TMOIDErrorUserClosedUI;
import com.valsaro.exceptionhandlersdk.exception.custom.TimeNotAvailableException;
import com.valsaro.exceptionhandlersdk.exception.custom.TooManyDatRequestException;
import com.valsaro.exceptionhandlersdk.exception.custom.UnSupportedSprintUserException;
import com.valsaro.exceptionhandlersdk.exception.custom.UnSupportedUserException;
import com.valsaro.exceptionhandlersdk.exception.custom.UnauthenticatedPaymentFlowException;
import com.valsaro.exceptionhandlersdk.exception.custom.WriterException;
import com.valsaro.exceptionhandlersdk.exception.service.BadRequest;
import com.valsaro.exceptionhandlersdk.exception.service.BadRequestException;
import com.valsaro.exceptionhandlersdk.exception.service.TorvoZaException;
import com.valsaro.exceptionhandlersdk.exception.service.ForbiddenException;
import com.valsaro.exceptionhandlersdk.exception.service.IamAccountNotFoundException;
import com.valsaro.exceptionhandlersdk.exception.service.ServerActionsException;
import com.valsaro.exceptionhandlersdk.exception.system.ArrayIndexOutOfBoundException;
import com.valsaro.exceptionhandlersdk.exception.system.NoSuchAlgorithmExistException;
import com.valsaro.exceptionhandlersdk.exception.system.DorroTroLibraryException;
import com.valsaro.exceptionhandlersdk.exception.system.NullPointer;
import com.valsaro.exceptionhandlersdk.exception.system.ParseException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;

/**
 * Maps error codes to concrete SDK exceptions.
 */

public final class ExceptionMapper {

    /**
     * Set lazily by getInstance. Because the field is public, other code can also assign it, and
     * getInstance returns whatever non-null value it finds.
     */
    public static ExceptionMapper instance;

    /**
     * The outer null check avoids taking the class lock once the instance exists. The inner check
     * stops a thread that waited on the lock from replacing an instance another thread has just
     * created.
     */
    public static ExceptionMapper getInstance() {
        if (instance == null) {
            synchronized (ExceptionMapper.class) {
                if (instance == null) {
                    instance = new ExceptionMapper();
                }
            }
        }

        return instance;
    }

    /**
     * Only null and "" fall back to the code's description. A whitespace-only message such as " "
     * is returned as is.
     */
    public final String resolveMessage(ErrorCode errorCode, String message) {
        if (message == null || message.isEmpty()) {
            return errorCode.description;
        }
        return message;
    }

    /**
     * When the code is null, msg is not resolved, so a null msg gives the text "Error code is
     * Null: null". Otherwise, for example, code "110" with msg "push lost" gives the
     * NoFcmException from the map carrying "push lost". With msg null, it carries
     * errorCode.description rather than the map's "no fcm push".
     */
    public ASDKException customError(ErrorCode e, String msg) {
        if (e == null) {
            return new UnknownCustomException("Error code is Null: " + msg);
        }

        msg = resolveMessage(e, msg);

        // The map and all its exception objects are created anew on every call. So the message
        // that pickException writes into the returned object never carries over to a later call.
        ArrayListMultimap customExceptions = customExceptionMap();
        String code = e.code;
        // The lookup uses only e.code; the ErrorCode's description plays no part in choosing the
        // type. Codes from another group, such as "400" here, fall through to
        // UnknownCustomException.
        return customExceptions.containsKey(code) ?
                pickException(customExceptions, code, msg) : new UnknownCustomException(code, msg);
    }

    /**
     * Same flow as customError. This is the only group with a code that has two candidates
     * ("400"), so it is the only path that reaches pickException's message-matching loop. For
     * "400": msg "bad request" returns BadRequest, "bad request exception" returns
     * BadRequestException, and any other text returns BadRequestException with that text.
     */
    public ASDKException serviceError(ErrorCode e, String msg) {
        if (e == null) {
            return new UnknownServiceException("Error code is Null: " + msg);
        }

        msg = resolveMessage(e, msg);

        ArrayListMultimap serviceExceptions = serviceExceptionMap();
        String code = e.code;
        return serviceExceptions.containsKey(code) ?
                pickException(serviceExceptions, code, msg) : new UnknownServiceException(code, msg);
    }


    /**
     * Same flow as customError, using codes "2001" to "2008". A code outside that set gives
     * UnknownSystemException(code, msg).
     */
    public ASDKException systemError(ErrorCode e, String msg) {
        if (e == null) {
            return new UnknownSystemException("Error code is Null: " + msg);
        }

        msg = resolveMessage(e, msg);

        ArrayListMultimap systemExceptions = systemExceptionMap();
        String code = e.code;
        return systemExceptions.containsKey(code) ?
                pickException(systemExceptions, code, msg) : new UnknownSystemException(code, msg);
    }

    /**
     * SDK exceptions give two lines, "code=..." and "msg=...". Any other Throwable also gets cause
     * and stack sections. A null argument skips the instanceof branch and then throws
     * NullPointerException at throwable.getMessage().
     */
    public String describe(Throwable throwable) {
        if (throwable instanceof ASDKException) {
            ASDKException exception = (ASDKException) throwable;
            return new StringBuilder("code=").append(exception.errorCode)
                    .append("\nmsg=").append(exception.getMessage())
                    .toString();
        }

        // Errors and other non-Exception throwables are wrapped in a new Exception first, because
        // this constructor takes an Exception. The trace printed below belongs to this wrapper, so
        // it starts inside describe, not where the throwable was raised.
        ASDKException out = new ASDKException(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable), throwable.getMessage());
        StringBuilder builder = new StringBuilder("code=").append(out.errorCode)
                .append("\nmsg=").append(out.getMessage())
                .append("\ncause=").append(out.getCause())
                .append("\nstack=").append("\n");
        // printStackTrace only writes to a stream, so a StringWriter collects its output so it can
        // be appended as text.
        StringWriter writer = new StringWriter();
        out.printStackTrace(new PrintWriter(writer));
        return builder.append(writer.toString()).toString();
    }

    /**
     * Picks one candidate in four steps. A single candidate gets the message written into it and
     * is returned. With several candidates, one whose message already equals the given text is
     * returned unchanged. Otherwise the first inserted candidate gets the message. An empty list,
     * which happens only when this is called directly with an absent code, gives a plain
     * ASDKException.
     */
    public final ASDKException pickException(Multimap<String, ASDKException> exceptions, String code, String message) {
        // The cast requires the map to come from one of the three ...ExceptionMap methods below;
        // any other Multimap implementation throws ClassCastException here.
        Collection<ASDKException> items = ((ArrayListMultimap) exceptions).get(code);
        // Through the public error methods this branch covers every custom and system code. So the
        // text set in the map is always replaced by the resolved message.
        if (items.size() == 1) {
            ASDKException tmp = items.iterator().next();
            tmp.setMessage(message);
            return tmp;
        }

        // Uses exact, case-sensitive equality. message must be non-null here, or equals throws.
        // Through the public methods it is null only if the ErrorCode's description is null.
        for (ASDKException e : items) {
            if (message.equals(e.getMessage())) {
                return e;
            }
        }

        // ArrayListMultimap keeps each key's values as a list in insertion order, so the fallback
        // is whichever candidate was put first for that code.
        if (items.size() > 0) {
            ASDKException tmp = items.iterator().next();
            tmp.setMessage(message);
            return tmp;
        }

        // The callers in this class check containsKey first, so they never reach this line; only
        // direct callers with an unknown code do.
        return new ASDKException(code, message);
    }

    /**
     * Holds exactly one exception per code, and each is built with the same code string as its
     * key. As no key repeats, every lookup through customError takes pickException's
     * single-candidate branch. The raw ArrayListMultimap type means nothing checks at compile time
     * that the values are ASDKException.
     */
    private ArrayListMultimap customExceptionMap() {
        ArrayListMultimap mapper = ArrayListMultimap.create();
        mapper.put("3002", new TMOErrorNoInternetConnection(
                "3002", "No internet connection"
        ));
        mapper.put("3001", new TMOErrorAgentNotInitialized(
                "3001", "Agent is not initialized"
        ));
        mapper.put("3000", new TMOErrorUnKnown(
                "3000", "Unknown error"
        ));
        mapper.put("130", new UnauthenticatedPaymentFlowException(
                "130", "Unauthenticated payment low"
        ));
        mapper.put("131", new DatTokenMisMatchException(
                "131", "dat token is not match"
        ));
        mapper.put("110", new NoFcmException(
                "110", "no fcm push"
        ));
        mapper.put("111", new FcmTimeoutException(
                "111", "fcm timeout"
        ));
        mapper.put("112", new NoDeviceAuthTokenException(
                "112", "no device auth token"
        ));
        mapper.put("113", new SitMobileDataConnectionException(
                "113", "sit mobile connection"
        ));
        mapper.put("114", new CommunicationException(
                "114", "remote agent"
        ));
        mapper.put("115", new InvalidArgumentException(
                "115", "invalid arguments"
        ));
        mapper.put("116", new NotMeUserBioException(
                "116", "bio not me registered"
        ));
        mapper.put("117", new TooManyDatRequestException(
                "117", "too may dat calls"
        ));
        mapper.put("118", new AlreadyHaveDatException(
                "118", "already have dat"
        ));
        mapper.put("119", new UnSupportedUserException(
                "119", "unsupported user"
        ));
        mapper.put("4000", new TMOIDErrorDuplicateRequest(
                "4000", "Request is already in progress"
        ));
        mapper.put("3013", new TMOIDErrorSystemClosedUI(
                "3013", "System closed the SDK UI"
        ));
        mapper.put("3011", new TMOIDErrorUserClosedUI(
                "3011", "User closed the SDK UI"
        ));
        mapper.put("120", new LoginInProgressException(
                "120", "wait for task to finish"
        ));

        // carrier privileges
        mapper.put("121", new NoCarrierPrivilegesException(
                "121", "no carrier privileges"
        ));
        // "100" is the base of the 100–131 range, next to the 1000, 3000 and 4000 ranges in this
        // map.
        mapper.put("100", new NoNetworkException(
                "100", "No Network Connections! Try again later."
        ));

        mapper.put("122", new NoAkaTokenException(
                "122", "no carrier token"
        ));
        mapper.put("3009", new TMOErrorServerError(
                "3009", "Invalid response from server"
        ));

        mapper.put("123", new NoWebViewException(
                "123", "webview not installed"
        ));
        mapper.put("102", new RequestCanceledException(
                "102", "User closed UI"
        ));
        mapper.put("124", new NoKeyFoundException(
                "124", "No Key Found"
        ));
        mapper.put("3007", new TMOErrorNoEnvironmentSet(
                "3007", "Environment not set or is invalid."
        ));
        // DorroTroException here is a custom-group type; DorroTroLibraryException is a separate
        // type registered under system code "2008".
        mapper.put("103", new DorroTroException(
                "103", "server down"
        ));
        mapper.put("125", new TimeNotAvailableException(
                "125", "Time not available"
        ));
        mapper.put("3006", new TMOErrorNoTransactionIdFound(
                "3006", "Transaction ID not found"
        ));
        mapper.put("104", new BadDeviceException(
                "104", "bad device"
        ));

        mapper.put("126", new NoLteNetworkException(
                "126", "LTE network unavailable"
        ));
        mapper.put("3005", new TMOErrorNoClientIdFound(
                "3005", "Client ID not found"
        ));
        // Codes "1001" and "1002" are input and context errors, kept in the custom group even
        // though their numbers sit outside the 100 and 3000 ranges.
        mapper.put("1002", new MissingAppContextException(
                "1002", "Requires Application Context"
        ));
        mapper.put("105", new NoSessionException(
                "105", "no session"
        ));
        mapper.put("127", new WriterException(
                "127", "QR Code Writer Exception"
        ));
        mapper.put("3004", new TMOErrorServerDown(
                "3004", "Server down"
        ));
        // Whatever message reaches customError replaces "Missing USER_ID", so this text only shows
        // if it is also the resolved message.
        mapper.put("1001", new MissingInputException(
                "1001", "Missing USER_ID"
        ));
        mapper.put("106", new BioNotEnabledException(
                "106", "bio not enabled"
        ));
        mapper.put("128", new UnSupportedSprintUserException(
                "128", "Sprint user login"
        ));
        mapper.put("3003", new TMOErrorNetworkTimeOut(
                "3003", "Request timed out"
        ));
        mapper.put("107", new BioAlreadyRegisteredException(
                "107", "bio already registered"
        ));
        mapper.put("129", new DuplicateNetworkOperationException(
                "129", "Duplicate Network Operation"
        ));
        mapper.put("108", new BioNotEnrolledException(
                "108", "bio not enrolled"
        ));
        mapper.put("109", new BioNotRegisteredException(
                "109", "bio not registered"
        ));
        // Returned fresh to the caller, which uses it only for one lookup.
        return mapper;
    }

    /**
     * Keys are HTTP-like status strings. "400" is the only key with more than one candidate, so
     * the order of its two puts decides the fallback.
     */
    private ArrayListMultimap serviceExceptionMap() {
        ArrayListMultimap mapper = ArrayListMultimap.create();
        mapper.put("200", new ServerActionsException(
                "200", "server actions"
        ));
        mapper.put("400", new BadRequestException(
                "400", "bad request exception"
        ));
        // Added after BadRequestException, so it is returned only when the message is exactly "bad
        // request"; every other "400" message goes to BadRequestException.
        mapper.put("400", new BadRequest(
                "400", "bad request"
        ));

        mapper.put("401", new TorvoZaException(
                "401", "fall back login"
        ));
        // "500" uses the same type as "401", TorvoZaException, so only the code and message
        // tell the two apart.
        mapper.put("500", new TorvoZaException(
                "500", "no lock"
        ));
        mapper.put("403", new ForbiddenException(
                "403", "forbidden request"
        ));

        // "404" maps to an account-lookup type rather than a generic not-found type.
        mapper.put("404", new IamAccountNotFoundException(
                "404", "IAM Account is not found for the given userId"
        ));
        return mapper;
    }

    /**
     * Holds exactly one exception per code, from "2001" to "2008", so systemError always takes
     * pickException's single-candidate branch.
     */
    private ArrayListMultimap systemExceptionMap() {
        ArrayListMultimap mapper = ArrayListMultimap.create();
        mapper.put("2001", new NullPointer(
                "2001", "Null value Exception"
        ));
        // This is the only system entry whose type comes from a library-specific class rather than
        // a general error kind.
        mapper.put("2008", new DorroTroLibraryException(
                "2008", "Nok Nok library exception"
        ));
        mapper.put("2007", new NoSuchAlgorithmExistException(
                "2007", "No such algorithm exist"
        ));
        // Written fully qualified, as at 372 and 378, so that the SDK classes are not confused
        // with the java.lang classes of the same simple names.
        mapper.put("2006", new com.valsaro.exceptionhandlersdk.exception.system.UnsupportedOperationException(
                "2006", "Unsupported operation Exception"
        ));
        mapper.put("2005", new com.valsaro.exceptionhandlersdk.exception.system.IllegalStateException(
                "2005", "Illegal State Exception"
        ));
        mapper.put("2004", new ParseException(
                "2004", "Parse Exception"
        ));
        mapper.put("2003", new com.valsaro.exceptionhandlersdk.exception.system.SecurityException(
                "2003", "Security Exception"
        ));
        mapper.put("2002", new ArrayIndexOutOfBoundException(
                "2002", "Array Index Out Of Bound Exception"
        ));
        // Returned fresh to systemError, which uses it only for one lookup.
        return mapper;
    }
}
