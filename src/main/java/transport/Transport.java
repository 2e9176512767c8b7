/*
 * Holds one okio Buffer used in both directions: bytes passed to write are appended, and read
 * takes them back in the same order, returning the count copied or -1 once the buffer is empty.
 */
package transport;

import okio.Buffer;

import java.io.Closeable;
import java.util.Objects;

/**
 * A transport reads and writes raw bytes through a buffer.
 */
public class Transport implements Closeable {
	
	public final Buffer buffer;
	
	public Transport() {
		super();
		buffer = new Buffer();
	}
	
	public int read(byte[] buffer, int offset, int size) {
		return this.buffer.read(buffer, offset, size);
	}
	
	public void write(byte[] buffer) {
		final int size = buffer.length;
		this.buffer.write(buffer, 0, size);
	}
	
	@Override
	public void close() {
		Objects.requireNonNull(buffer);
	}

}
