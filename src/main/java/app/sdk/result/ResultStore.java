package app.sdk.result;

import app.extension.processor.ExtensionHandle;

/**
 * The extensions of one result, as the extension processors read and write them by name.
 */
public interface ResultStore {

    void addExtension(String name, String value, boolean failIfUnknown);

    ExtensionHandle getExtension(String name);

    void removeExtension(String name);
}
