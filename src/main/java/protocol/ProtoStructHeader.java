/*
 * Header for a struct; the constructor takes a name but stores nothing.
 */
package protocol;

public final class ProtoStructHeader {
	public ProtoStructHeader(String name) {
		super();
	}
}
