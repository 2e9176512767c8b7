package app.upload;

import java.nio.ByteBuffer;

/**
 * Interface that provides a byte buffer.
 */
public interface BufferProvider {
  /**
   * Whether each call returns a new or a shared buffer is left to the implementation.
   */
  ByteBuffer getBuffer();
}
