/*
 * Contract for extension processors. In the implementations shown here, process runs first and
 * removes any incoming value, and postProcess then adds the processor's own value to the
 * ResultStore.
 */
package app.extension.processor;

import app.sdk.result.ResultStore;

import java.util.HashMap;

public interface ExtensionProcessor {

      /**
       * How a processor treats its extension for an operation type.
       */
      enum Policy
         {always,
          never,
          requested,
          silently }

        enum Phase
        {
           init,
           finish,
           protocol
        }

        /**
         * Keys for the params map handed to both methods.
         */
        enum ParamKey
        {
            FACET_ID_KEY,
            FC_PARAMS_KEY,
            KS_ATTESTATION_KEY,
            PACKAGE_NAME_KEY,
            FILTER_CHAIN_PARAMS_KEY,
            EXT_OP_TYPE
        }

     void process(final ResultStore resultStore, final HashMap<ParamKey, String> params);
     void postProcess(final ResultStore resultStore, final HashMap<ParamKey, String> params);

}
