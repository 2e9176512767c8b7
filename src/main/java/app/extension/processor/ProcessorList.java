/*
 * Wraps a processor list. The constructor rejects only null, with a RuntimeException; an empty
 * list is accepted.
 */
package app.extension.processor;

import java.util.List;

public class ProcessorList {

    public List<ExtensionProcessor> processors;


        public ProcessorList(List<ExtensionProcessor> processors)
        {

            if (processors == null)
                throw new RuntimeException("Empty extension processor list.");
            this.processors = processors;
        }

}
