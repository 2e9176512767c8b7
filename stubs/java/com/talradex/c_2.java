// Stand-in for the API-protection agent (com.talradex, obfuscated base c_2 of APIGuard): no protection service runs here, so requests get no extra headers.
package com.talradex;

public class c_2 {
    /** Adds the agent's headers to the request: none without the protection service. */
    public void transformRequest(AGRequest request) {
    }

    /** Hands the server's response headers to the agent, which is never initialised here. */
    public void parseResponse(AGResponse response) throws NotReadyException {
        throw new NotReadyException("APIGuard is not initialised");
    }
}
