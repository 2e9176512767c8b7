/*
 * Declares an enum with two constants, SHA1 and SHA256.
 */
package app.config;

public enum HashAlgorithm {
	SHA1,
	SHA256,
}
