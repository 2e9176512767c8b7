package app.sdk.result;

import java.util.Map;

/**
 * skipCounter starts false. extensions and params stay null until prepareRequest fills them.
 */
public class ExtensionRequest {
    public ExtensionRequest() {
        this.skipCounter = false;
    }

    @b.l.f.o.a
    public boolean skipCounter;
    public ExtensionList extensions;
    @b.l.f.o.a
    public Map<String, String> params;




}
