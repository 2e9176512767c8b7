package app.sdk.result;

import app.extension.processor.ExtensionHandle;

/**
 * runProcessors leaves entries with a null value out of request.deviceInfos.
 */
public class ExtensionEntry implements ExtensionHandle {
    @b.l.f.o.a
    public String name;
    @b.l.f.o.a
    public String value;


}
