/*
 * Holds a single view identifier that is written as a literal int rather than taken from R.
 */
package app.res;

public final class IdRes {

    public static final int value = 2131296260;

}
