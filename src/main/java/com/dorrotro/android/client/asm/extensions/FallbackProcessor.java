/*
 * Takes the fallback extension from the request list during start and decodes its data into
 * fallbackButtonTitle, a static field any code in the process can read. finish sets it back to
 * null, and the extension itself is left in the list.
 */
package com.dorrotro.android.client.asm.extensions;

import android.util.Base64;

import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.uaf.extensions.ExtensionListWrapper;
import com.dorrotro.android.uaf.extensions.IExtensionProcessor;

import java.util.HashMap;

/**
 * Reads the dorrotro.fallback extension, whose data is URL-safe base64 without padding, into a
 * static title shared process-wide until finish clears it.
 */
public class FallbackProcessor implements IExtensionProcessor {

    public static String fallbackButtonTitle = null;

    private String logTag = FallbackProcessor.class.getSimpleName();

    @Override
    public void start(ExtensionListWrapper extensionListWrapper, HashMap<ExtProcParamKey, String> additionalParams) {
        Extension extension = extensionListWrapper.getExt("dorrotro.fallback");

        if (extension != null) {
            try {
                // The decode flags must match how the sender encoded the data: the URL-safe
                // alphabet, no trailing padding and no line breaks.
                byte[] fallbackButtonTitleutf8 = Base64.decode(extension.data.getBytes
                                (Charsets.utf8Charset),
                        Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                fallbackButtonTitle = new String(fallbackButtonTitleutf8);
            } catch (IllegalArgumentException e) {
                // Malformed data leaves fallbackButtonTitle as it was, which may be a title from
                // an earlier start that finish has not yet cleared.
                Logger.e(logTag, "Extension data must be base64 encoded", e);
            }
        }
    }

    @Override
    public void finish(ExtensionListWrapper extensionListWrapper, HashMap<ExtProcParamKey, String> additionalParams) {
        fallbackButtonTitle = null;
    }
}
