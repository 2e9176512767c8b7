/*
 * Holds a single attribute identifier that is written as a literal int rather than taken from R.
 */
package app.res;

public final class AttrRes {

    public static final int value = 2130903051;

}
