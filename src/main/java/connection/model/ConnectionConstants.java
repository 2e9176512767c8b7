/*
 * Holds the default mode constant, zero, on top of a0.
 */
package connection.model;

import s2.s.a0;

public class ConnectionConstants extends a0 {

    /**
     * The default mode.
     */
    public static final int DEFAULT_MODE = 0;
}
