package protocol;

/**
 * Immutable header returned by readFieldHeader: the field's name, width and format, as writeField
 * writes them.
 */
public final class ProtoFieldHeader {
	public final String name;
	public final int width;
	public final byte format;

	public ProtoFieldHeader(String name, int width, byte format) {
		super();
		this.name = name;
		this.width = width;
		this.format = format;
	}
}
