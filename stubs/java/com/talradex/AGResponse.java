// Stand-in for the API-protection agent's AGResponse (com.talradex): the response headers handed to the agent.
package com.talradex;

import java.util.HashMap;
import java.util.Map;

public class AGResponse {
    private final Map<String, String> headers;

    AGResponse(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        private Map<String, String> headers = new HashMap<>();

        public Builder headers(Map<String, String> headers) {
            this.headers = new HashMap<>(headers);
            return this;
        }

        public AGResponse build() {
            return new AGResponse(headers);
        }
    }
}
