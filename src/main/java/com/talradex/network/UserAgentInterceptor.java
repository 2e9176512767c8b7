package com.talradex.network;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import guard.StringHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import y2.c;

import z2.a0;
import z2.b0;
import z2.g0;
import z2.j0;
import z2.k0;
import z2.z;

public final class UserAgentInterceptor implements b0 {
    private final String userAgentHeaderValue;
    private static String USER_AGENT_HEADER_NAME;

    static {
        try {
            USER_AGENT_HEADER_NAME = "";
            Class<StringHolder> holderClass = StringHolder.class;
            String decoderName = c.c("", '\u00a5', '\u00be', '\u0001');
            Class[] parameterTypes = new Class[4];
            parameterTypes[0] = String.class;
            Class<Character> charType = char.class;
            parameterTypes[1] = charType;
            parameterTypes[2] = charType;
            parameterTypes[3] = charType;
            Method decoder = holderClass.getMethod(decoderName, parameterTypes);
            Object[] arguments = {};
            Object decoded;
            try {
                decoded = decoder.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            USER_AGENT_HEADER_NAME = (String) decoded;
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public UserAgentInterceptor(String userAgentHeaderValue) {
        this.userAgentHeaderValue = userAgentHeaderValue;
    }

    @Override
    public k0 intercept(b0.a chain) {
        try {
            g0 request = chain.e();
            Objects.requireNonNull(request);
            Intrinsics.checkNotNullExpressionValue(request, "request");
            new LinkedHashMap();
            a0 url = request.b_4;
            String httpMethod = request.c_3;
            j0 body = request.e_3;
            Map tags = request.f_3.isEmpty() ? new LinkedHashMap() : CollectionsKt.toSet(request.f_3);
            z.a builder = request.d.j();

            // Header names are decoded at runtime
            Class<StringHolder> holderClass = StringHolder.class;
            String removeDecoderName = c.a("", '\u00c7', '\u0001');
            Class[] removeParameterTypes = new Class[3];
            removeParameterTypes[0] = String.class;
            removeParameterTypes[2] = removeParameterTypes[1] = char.class;
            Method removeDecoder = holderClass.getMethod(removeDecoderName, removeParameterTypes);
            Object[] removeArguments = {"", 'G', '\u0001'};
            Object removedName;
            try {
                removedName = removeDecoder.invoke(null, removeArguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String removedHeaderName = (String) removedName;
            Intrinsics.checkNotNullExpressionValue(removedHeaderName, "name");
            builder.f(removedHeaderName);

            String addDecoderName = c.a("", '\u00d1', '\0');
            Class[] addParameterTypes = new Class[3];
            addParameterTypes[0] = String.class;
            addParameterTypes[2] = addParameterTypes[1] = char.class;
            Method addDecoder = holderClass.getMethod(addDecoderName, addParameterTypes);
            Object[] addArguments = {"", 'T', '\u0001'};
            Object addedName;
            try {
                addedName = addDecoder.invoke(null, addArguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String headerName = (String) addedName;
            String userAgentHeaderValue = this.userAgentHeaderValue;
            Intrinsics.checkNotNullExpressionValue(headerName, "name");
            Intrinsics.checkNotNullExpressionValue(userAgentHeaderValue, "value");
            builder.a(headerName, userAgentHeaderValue);
            if (url != null) {
                z headers = builder.d();
                Intrinsics.checkNotNullExpressionValue(tags, "$this$toImmutableMap");
                Map immutableTags;
                if (tags.isEmpty()) {
                    immutableTags = java.util.Collections.EMPTY_SET;
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap(tags));
                    Intrinsics.checkNotNull(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
                }
                return chain.a(new g0(url, httpMethod, headers, body, immutableTags));
            }
            throw new IllegalStateException("url == null".toString());
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
