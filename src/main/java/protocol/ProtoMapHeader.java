package protocol;

/**
 * Immutable header returned by readMapHeader: the formats of keys and values and the entry count.
 */
public final class ProtoMapHeader {
	public final byte keyFormat;
	public final byte valueFormat;
	public final int size;

	public ProtoMapHeader(byte keyFormat, byte valueFormat, int size) {
		super();
		this.keyFormat = keyFormat;
		this.valueFormat = valueFormat;
		this.size = size;
	}
}
