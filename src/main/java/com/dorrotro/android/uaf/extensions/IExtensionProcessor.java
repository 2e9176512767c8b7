/*
 * Contract ExtensionManager calls on each processor in its start and finish passes, passing a
 * wrapper over the extension list and optional ExtProcParamKey parameters.
 */
package com.dorrotro.android.uaf.extensions;

import java.util.HashMap;

public interface IExtensionProcessor {
    enum ExtProcParamKey {
        FACET_ID_KEY,
        FC_PARAMS_KEY,
        KS_ATTESTATION_KEY
    }

    void start(ExtensionListWrapper extensionListWrapper, HashMap<ExtProcParamKey, String> additionalParams);
    void finish(ExtensionListWrapper extensionListWrapper, HashMap<ExtProcParamKey, String> additionalParams);
}
