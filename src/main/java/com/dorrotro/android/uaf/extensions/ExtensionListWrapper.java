/*
 * Looks up, removes and adds extensions by id in a list it holds by reference, so every change
 * lands in the caller's list. With a null list, lookups return null and removals do nothing.
 */
package com.dorrotro.android.uaf.extensions;

import com.dorrotro.android.client.asm.api.uaf.json.Extension;

import java.util.Iterator;
import java.util.List;

public class ExtensionListWrapper {
    private List<Extension> extensions = null;

    public ExtensionListWrapper(List<Extension> extensionList) {
        this.extensions = extensionList;
    }

    public void addExt(Extension extension) {
        // Dropping any entry with the same id first keeps one addExt from leaving two extensions
        // under that id.
        removeExt(extension.id);

        extensions.add(extension);
    }

    public void removeExt(String id) {
        if (extensions != null) {
            Extension extension = null;
            for (Iterator<Extension> iterator = extensions.iterator(); iterator.hasNext(); ) {
                extension = iterator.next();
                if (extension.id.equals(id)) {
                    break;
                }

                // Reset so that, when no id matches, the loop ends with null and nothing is
                // removed.
                extension = null;
            }

            if (extension != null) {
                extensions.remove(extension);
            }
        }
    }

    public Extension getExt(String id) {
        if (extensions != null) {
            for (Iterator<Extension> iterator = extensions.iterator(); iterator.hasNext(); ) {
                Extension extension = iterator.next();
                if (extension.id.equals(id)) {
                    return extension;
                }
            }
        }

        return null;
    }
}
