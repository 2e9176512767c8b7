/*
 * Declares no fields or methods; SaveDetailsFunction only stores a reference to one.
 */
package network.details;

public class NetworkDetailsBase {
}
