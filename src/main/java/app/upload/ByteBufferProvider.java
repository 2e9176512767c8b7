package app.upload;

import java.nio.ByteBuffer;

/**
 * An interface implemented by an object that can be converted to a ByteBuffer
 */
public interface ByteBufferProvider {

  /**
   * @return the ByteBuffer equivalent of this object
   */
  ByteBuffer asByteBuffer();
}
