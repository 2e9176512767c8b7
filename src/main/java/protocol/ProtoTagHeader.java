/*
 * Immutable pair of a tag's type byte and its width, fixed at construction.
 */
package protocol;

public final class ProtoTagHeader {
	public final byte type;
	public final int width;
	
	public ProtoTagHeader(byte type, int width) {
		super();
		this.type = type;
		this.width = width;
	}
}
