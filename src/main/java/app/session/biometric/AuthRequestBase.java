/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package app.session.biometric;

public class AuthRequestBase {
}
