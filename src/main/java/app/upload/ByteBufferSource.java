/*
 * Contract for any object that hands out a ByteBuffer on request through getBuffer.
 */
package app.upload;

import java.nio.ByteBuffer;

public interface ByteBufferSource {
    public ByteBuffer getBuffer();
}
