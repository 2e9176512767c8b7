/*
 * Carries per-request extension settings; skipCounter starts false, while extensions and params
 * stay null until assigned.
 */
package app.sdk.result;

import java.util.Map;
import com.google.gson.annotations.Expose;

public class ExtensionRequest {
    public ExtensionRequest() {
        this.skipCounter = false;
    }

    @Expose
    public boolean skipCounter;
    public ExtensionList extensions;
    @Expose
    public Map<String, String> params;




}
