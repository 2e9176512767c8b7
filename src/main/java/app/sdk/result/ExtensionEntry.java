/*
 * A named string value that ExtensionList stores and returns as its handle.
 */
package app.sdk.result;

import app.extension.processor.ExtensionHandle;
import com.google.gson.annotations.Expose;

public class ExtensionEntry implements ExtensionHandle {
    @Expose
    public String name;
    @Expose
    public String value;


}
