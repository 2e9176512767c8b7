package app.core2;

/**
 * Passed to the native library loader in JniLoader; adds no members.
 */
public class NativeLoaderListener implements b.j.a.d {
}
