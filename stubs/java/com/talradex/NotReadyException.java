// Stand-in for the API-protection agent's NotReadyException (com.talradex): the agent is not initialised.
package com.talradex;

public class NotReadyException extends Exception {
    public NotReadyException(String message) {
        super(message);
    }
}
