// Stand-in for the API-protection agent APIGuard (com.talradex): a plain agent that is never initialised (see c_2).
package com.talradex;

import java.security.cert.Certificate;
import java.util.List;

public class APIGuard extends c_2 {
    /** Receives the agent's status and certificate events. */
    public interface Callback {
        void checkCertificates(List<Certificate> certificates, String debugInfo);

        void log(String status);
    }
}
