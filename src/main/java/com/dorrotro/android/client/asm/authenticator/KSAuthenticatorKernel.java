/*
 * Base for authenticator kernels whose request processing runs in native code. The protected
 * constructor loads the named native library, stores the crypto layer and calls initJni.
 * processRequest passes each request, the crypto layer and the extra data map to processJni and
 * returns its bytes unchanged.
 */
package com.dorrotro.android.client.asm.authenticator;

import com.dorrotro.android.client.asm.core.AKDigestMethod;
import com.dorrotro.android.client.asm.sdk.ICryptoLayer;
import com.dorrotro.android.client.asm.sdk.AuthenticatorException;
import com.dorrotro.android.client.asm.sdk.IAKDigestMethod;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorKernel;
import com.dorrotro.android.client.utils.Logger;

import java.util.Map;

public abstract class KSAuthenticatorKernel implements IAuthenticatorKernel {

    private static final String TAG = KSAuthenticatorKernel.class.getSimpleName();

    /**
     * Shared by all instances and subclasses, and set only after a successful load. After a
     * failure the next constructor tries again; after a success, later libName values are never
     * loaded.
     */
    private static boolean libraryLoaded = false;
    protected final ICryptoLayer mCryptoLayer;

    @Override
    public IAKDigestMethod getDigestMethod() {
        return new AKDigestMethod();
    }

    @Override
    public byte[] processRequest(byte[] request, Map<AKDataKeys, Object> akdata) throws AuthenticatorException {
        byte[] response = processJni(mCryptoLayer, request, akdata);
        return response;
    }

    @Override
    public boolean postProcess() {
        return true;
    }

    protected KSAuthenticatorKernel(ICryptoLayer cryptoLayer, String libName) {
        if (!libraryLoaded) {
            try {
                System.loadLibrary(libName);
                libraryLoaded = true;
                Logger.i(TAG, "Library Loaded : " + libName);
            } catch (UnsatisfiedLinkError e) {
                Logger.w(TAG, "Unable to load " + libName, e);
            }
        }
        mCryptoLayer = cryptoLayer;
        initJni();
    }

    @Override
    public boolean requiresKeyHandleForDereg() {
        return true;
    }

    public native byte[] processJni(ICryptoLayer cryptoLayer, byte [] request, Map<AKDataKeys, Object> akdata);
    protected native String initJni();

}
