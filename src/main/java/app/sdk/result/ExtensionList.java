/*
 * Keeps extension entries in insertion order and acts as the ResultStore, whose three interface
 * methods forward to add, find and removeByName. find scans for the first entry with a matching
 * name and returns null if there is none, or if the list itself is null, which only the
 * list-taking constructor allows.
 */
package app.sdk.result;

import java.util.ArrayList;
import java.util.List;

import app.extension.processor.ExtensionHandle;

public class ExtensionList implements ResultStore {
    public final List<ExtensionEntry> entries;

    public ExtensionList() {
        this.entries = new ArrayList<>();
    }

    public void add(String name, String value, boolean failIfUnknown) {
        // Removing first keeps names unique within add: add a=1, b=2, a=3 leaves [b=2, a=3].
        this.removeByName(name);
        ExtensionEntry entry = new ExtensionEntry();
        entry.name = name;
        entry.value = value;
        this.entries.add(entry);
    }

    public ExtensionHandle find(String name) {
        if (this.entries != null) {
            for (ExtensionEntry entry : this.entries) {
                if (entry.name.equals(name)) {
                    return entry;
                }
            }
        }
        return null;
    }

    public void removeByName(String name) {
        if (this.entries != null) {
            for (ExtensionEntry entry : this.entries) {
                if (entry.name.equals(name)) {
                    // Returning straight after remove stops the loop from stepping its iterator
                    // over the changed list, so only the first match is dropped.
                    this.entries.remove(entry);
                    return;
                }
            }
        }

    }

    public ExtensionList(List<ExtensionEntry> entries) {
        this.entries = entries;
    }

    @Override
    public void addExtension(String name, String value, boolean failIfUnknown) {
        this.add(name, value, failIfUnknown);
    }

    @Override
    public ExtensionHandle getExtension(String name) {
        return this.find(name);
    }

    @Override
    public void removeExtension(String name) {
        this.removeByName(name);
    }
}
