package protocol;

/**
 * Immutable header returned by readListHeader: the format of the elements and their count.
 */
public final class ProtoListHeader {
	public final byte format;
	public final int size;

	public ProtoListHeader(byte format, int size) {
		super();
		this.format = format;
		this.size = size;
	}
}
