package com.dorrotro.android.client.extension;

/** A processor of the client's extensions, with the modes and parameter keys the configuration names. */
public interface IExtensionProcessor {
    /** When an extension is sent: never, silently, or when the server requests it. */
    enum ExtensionMode {
        never,
        silently,
        requested
    }

    /** The operations an extension mode is set for. */
    enum ExtensionOpType {
        init,
        finish,
        protocol
    }

    enum ExtProcParamKey {
        FC_PARAMS_KEY,
        EXT_OP_TYPE
    }
}
