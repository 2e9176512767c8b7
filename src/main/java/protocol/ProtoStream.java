package protocol;

import okio.ByteString;
import transport.Transport;

import java.io.Closeable;
import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;

/**
 * Abstract base class that defines the interface for reading and writing 
 * different data types over a transport.
 */
public abstract class ProtoStream implements Closeable {
	
	/**
	 * Never null: the constructor rejects a null transport before assigning it.
	 */
	public final Transport transport;
	
	public ProtoStream(Transport transport) {
		super();
		if(transport == null)
			throw new NullPointerException("transport");
		this.transport = transport;
	}
	
	/**
	 * Closing the stream only closes its transport; the stream holds nothing else to release.
	 */
	@Override public void close() {
		transport.close();
	}
	
	public abstract void writeNull();	
	public abstract void writeDefault();
	public abstract void writeByteValue(final byte value, final int skip);
	
	public abstract void writeStructEnd();
	
	/**
	 * Writes a string value to the output stream
	 * @param value the string value to write
	 */
	public abstract void writeString(final String value);
	
	/**
	 * Writes a payload object to the output stream
	 * @param payload the payload to write
	 */
	public abstract void writePayload(final ByteString payload);
	
	public abstract void writeName(final String value);	

	/**
	 * Argument order is class, format, width, while writeField puts width before format. Swapping
	 * the two byte arguments here still compiles.
	 */
	public abstract void writeTagged(final byte tagClass, final byte format, final int width);
	
	public abstract void writeBoolean(final boolean value);
	public abstract void writeInt(final int value);
	public abstract void writeShort(final short value);
	public abstract void writeDouble(final double value);

	public abstract void writeField(String name, int width, byte format);
	
	public abstract void writeEnd();
	public abstract void writeListEnd();
	
	/**
	 * Reads a string value from the input stream
	 * @return the string read
	 */
	public abstract String readString() throws EOFException, UnsupportedEncodingException, ProtocolException;

	public abstract boolean readBoolean() throws EOFException, ProtocolException;
	public abstract int readInt() throws EOFException, ProtocolException;
	public abstract long readLong() throws EOFException, ProtocolException;
	public abstract short readShort() throws EOFException, ProtocolException;
	public abstract byte readByte() throws EOFException, ProtocolException;
	public abstract double readDouble() throws EOFException, ProtocolException;

	/**
	 * Unlike the other header reads, readStructHeader does not declare EOFException.
	 */
	public abstract ProtoStructHeader readStructHeader() throws ProtocolException;
	public abstract ProtoFieldHeader readFieldHeader() throws EOFException, ProtocolException;
	public abstract ProtoTagHeader readTagHeader() throws EOFException, ProtocolException;
	public abstract ProtoListHeader readListHeader() throws EOFException, ProtocolException;
	public abstract ProtoMapHeader readMapHeader() throws EOFException, ProtocolException;
	
	/**
	 * One end call for each kind of header read above.
	 */
	public abstract void endStruct() throws ProtocolException;
	public abstract void endField() throws ProtocolException;
	public abstract void endTag() throws ProtocolException;
	public abstract void endList() throws ProtocolException;
	public abstract void endMap() throws ProtocolException;
}
