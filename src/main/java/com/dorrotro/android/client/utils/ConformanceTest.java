package com.dorrotro.android.client.utils;

import android.content.Context;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Logs requests and responses at verbose level, under tags that pair each response with its
 * request. Does nothing until init reads conformanceTestEnabled as true.
 */
public final class ConformanceTest {

    private static final String TAG = ConformanceTest.class.getSimpleName();
    private enum Module {
        Uaf,
        Asm,
        Authnr
    }
    private enum MessageType {
        Req,
        Resp
    }

    private static boolean enabled;

    private static final Map<Short, String> operationNames = new HashMap<Short, String>() {{
        put((short) 0x3401, "GetInfo");
        put((short) 0x3402, "Register");
        put((short) 0x3403, "Sign");
        put((short) 0x3404, "Deregister");
        put((short) 0x3406, "Settings");
        put((short) 0x3407, "Manage");
        put((short) 0x3408, "AddAuthnr");
    }};

    /**
     * Seeded with the current time, so IDs start from a time-based value rather than from zero.
     */
    private static final AtomicLong counter = new AtomicLong(System.currentTimeMillis());

    private static String formatRequestId(final Module module, final String messageName) {
        // With the counter at 0x1f, formatRequestId(Asm, "Register") gives "Asm.Register.20".
        return String.format("%s.%s.%x", module, messageName, counter.incrementAndGet());
    }

    private static String formatTag(final String requestId, final MessageType messageType) {
        // For that ID the request tag is "ConformanceTest.Asm.Register.20.Req". The response uses
        // the same ID with ".Resp".
        return String.format("%s.%s.%s", TAG, requestId, messageType);
    }

    /**
     * Sets enabled flag.
     *
     * @param context app context.
     */
    public static void init(final Context context) {
        // Must run before any log call. Until then enabled is false and every log method returns
        // without output.
        enabled = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.conformanceTestEnabled)
                .getAsBoolean();
    }

    /**
     * Logs an ASM request and returns the formatted request ID.
     *
     * @param messageName the name of the request message.
     * @param message     the request message content.
     * @return the formatted request ID.
     */
    public static String logAsmRequest(final String messageName, final String message) {
        if (!enabled) {
            // Disabled logging yields a null request ID.
            return null;
        }

        final String requestId = formatRequestId(Module.Asm, messageName);
        Logger.v(formatTag(requestId, MessageType.Req), message);
        return requestId;
    }

    /**
     * Logs an authenticator request and returns the formatted request ID.
     *
     * @param messageType the type of the request message.
     * @param cborData    the request message content.
     * @return the formatted request ID.
     */
    public static String logAuthnrRequest(final short messageType, final byte[] cborData) {
        if (!enabled) {
            return null;
        }

        final String operationName = operationNames.get(messageType);
        final String requestId = formatRequestId(Module.Authnr,
                operationName == null ? String.format("%04x", messageType) : operationName);

        // URL-safe Base64 without padding or line breaks keeps the CBOR bytes on one log line.
        Logger.v(formatTag(requestId, MessageType.Req), Base64.encodeToString(cborData,
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
        return requestId;
    }

    /**
     * Logs a response to the request with the given requestId.
     *
     * @param requestId       the ID of the request.
     * @param responseMessage the response message as a string.
     */
    public static void logResponse(final String requestId, final String responseMessage) {
        if (!enabled) {
            return;
        }

        Logger.v(formatTag(requestId, MessageType.Resp), responseMessage);
    }

    /**
     * Log a response message for the specified request ID.
     *
     * @param requestId       The ID of the request being responded to.
     * @param responseMessage The response message as a byte array.
     */
    public static void logResponse(final String requestId, final byte[] responseMessage) {
        logResponse(requestId, Base64.encodeToString(responseMessage, Base64.URL_SAFE |
                Base64.NO_PADDING | Base64.NO_WRAP));
    }

    /**
     * Logs a UAF request and returns the generated request ID.
     * If logging is not enabled, returns null without logging anything.
     *
     * @param messageName the name of the UAF message being requested.
     * @param message     the request message content as a string.
     * @return the generated request ID.
     */
    public static String logUafRequest(final String messageName, final String message) {
        if (!enabled) {
            return null;
        }

        final String requestId = formatRequestId(Module.Uaf, messageName);
        Logger.v(formatTag(requestId, MessageType.Req), message);
        return requestId;
    }
}
