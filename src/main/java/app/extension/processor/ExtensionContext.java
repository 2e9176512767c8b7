/*
 * Holds an Android Context and a processor list; the static current field can hold one shared
 * instance.
 */
package app.extension.processor;

import android.content.Context;

import java.util.List;

public class ExtensionContext {

    public final Context context;
    public List<ExtensionProcessor> processors;

    public static ExtensionContext current;

    public ExtensionContext(final Context context) {
        this.context = context;
    }
}
