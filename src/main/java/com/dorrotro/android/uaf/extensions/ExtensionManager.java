/*
 * Runs every processor's start, in list order, over one wrapper of the given list, and later every
 * processor's finish the same way. Because the wrapper writes through to the list, each processor
 * sees what earlier ones added or removed.
 */
package com.dorrotro.android.uaf.extensions;

import com.dorrotro.android.client.asm.api.uaf.json.Extension;

import java.util.HashMap;
import java.util.List;

public class ExtensionManager {
    List<IExtensionProcessor> processors;

    public ExtensionManager(List<IExtensionProcessor> processors) {
        // Only null is rejected; an empty list is accepted and makes start and finish do nothing.
        if (processors == null)
            throw new RuntimeException("Empty extension processor list.");

        this.processors = processors;
    }

    public void start(List<Extension> extensionList, HashMap<IExtensionProcessor.ExtProcParamKey, String> additionalParams){
        ExtensionListWrapper extensionListWrapper = new ExtensionListWrapper(extensionList);
        for (IExtensionProcessor processorTask: processors){
            processorTask.start(extensionListWrapper, additionalParams);
        }
    }

    public void finish(List<Extension> extensionList, HashMap<IExtensionProcessor.ExtProcParamKey, String> additionalParams){
        ExtensionListWrapper extensionListWrapper = new ExtensionListWrapper(extensionList);
        for (IExtensionProcessor processorTask: processors){
            processorTask.finish(extensionListWrapper, additionalParams);
        }
    }
}
