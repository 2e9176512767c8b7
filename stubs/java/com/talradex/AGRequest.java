// Stand-in for the API-protection agent's AGRequest (com.talradex): a request whose headers the agent may add to.
package com.talradex;

import java.util.HashMap;
import java.util.Map;

public class AGRequest {
    private final String url;
    private final byte[] body;
    private final Map<String, String> headers = new HashMap<>();

    AGRequest(String url, byte[] body) {
        this.url = url;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        private String url;
        private byte[] body;

        public Builder post(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public AGRequest build() {
            return new AGRequest(url, body);
        }
    }
}
