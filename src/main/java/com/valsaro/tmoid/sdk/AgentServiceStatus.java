package com.valsaro.tmoid.sdk;

/**
 * Outcome of AgentService.getAgentServiceStatus: SUCCESS once the service is set up, otherwise
 * which input was missing, with a message to show.
 */
public enum AgentServiceStatus {
    SUCCESS(0, "Agent service ready"),
    NO_CONTEXT(1, "No application context"),
    NO_CLIENT_ID(2, "No client id found"),
    NO_TRANSACTION_ID(3, "No transaction id found");

    private final int code;
    private final String message;

    AgentServiceStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static AgentServiceStatus getAgentServiceStatus(int code) {
        for (AgentServiceStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return NO_CONTEXT;
    }
}
