/*
 * Callback contract: consume receives a ByteBuffer together with an opaque cookie object.
 */
package app.upload;

import java.nio.ByteBuffer;

public interface BufferConsumer {
    public void consume(ByteBuffer buffer, Object cookie);
}
