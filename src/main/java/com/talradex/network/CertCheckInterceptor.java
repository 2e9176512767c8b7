package com.talradex.network;

import com.talradex.APIGuard;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import guard.SkipCheck;
import guard.StringHolder;

import y2.c;

import z2.b0;
import z2.g0;
import z2.k0;

public class CertCheckInterceptor implements b0 {

    private APIGuard.Callback appCallback;

    public CertCheckInterceptor(APIGuard.Callback callback) {
        appCallback = callback;
    }

    @Override
    public k0 intercept(b0.a chain) {
        try {
            g0 request = chain.e();

            // Plain HTTP is rejected unless checks are skipped
            if (!SkipCheck.shouldSkip() && !request.b_4.a_4) {
                Class<StringHolder> holderClass = StringHolder.class;
                String decoderName = c.c("", '@', 'W', '\u0003');
                Class[] parameterTypes = new Class[4];
                parameterTypes[0] = String.class;
                Class<Character> charType = char.class;
                parameterTypes[1] = charType;
                parameterTypes[2] = charType;
                parameterTypes[3] = charType;
                Method decoder = holderClass.getMethod(decoderName, parameterTypes);
                Object[] arguments = {"", 'n', '\u00b1', '\0'};
                Object decoded;
                try {
                    decoded = decoder.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                throw new IOException((String) decoded);
            }

            k0 response = chain.a(request);

            if (!SkipCheck.shouldSkip() && appCallback != null)
                appCallback.checkCertificates(response.f.c(), request.b_4.e_3);

            return response;
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
