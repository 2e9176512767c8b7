/*
 * Enumerates the three storage write kinds, each pairing a StorageFieldType with the matching
 * CentralDataStore writer.
 */
package app.upload;

import com.gallevo.sdk.detection.CentralDataStore;
import com.gallevo.sdk.detection.StorageFieldType;

/**
 * All the types of data that can be written to storage.
 */
public enum StorageWriteMode {
    DOCUMENT(StorageFieldType.DOCUMENT, CentralDataStore.DOCUMENT),
    FIELD(StorageFieldType.FIELD, CentralDataStore.FIELD),
    KEY(StorageFieldType.KEY, CentralDataStore.KEY);

    public BufferConsumer getWriter() {
        // The non-null check and a message naming this constant go to w before writer is returned.
        b.v.f.e.c.w(writer != null, "'%s' does not have an associated writer", this);
        return writer;
    }

    public BufferConsumer writer;
    public DetectorCallback fieldType;

    StorageWriteMode(DetectorCallback fieldType, BufferConsumer writer) {
        this.fieldType = fieldType;
        this.writer = writer;
    }
}
