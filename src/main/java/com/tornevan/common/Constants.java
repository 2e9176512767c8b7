package com.tornevan.common;

/**
 * Base of the app's constants classes (com.telleria.circlehome.Constants extends it); the shared
 * part holds the result codes that the shared screens return.
 */
public class Constants {

    /** The error text of an answer refusing the signed-in session (the server's "unauthorized"). */
    public static final String UNAUTHORIZED = "unauthorized";

    /** Result codes of the photo options screen, apart from RESULT_OK (photo removed) and RESULT_CANCELED. */
    public enum REQUEST_RESULT_CODE {
        PHOTOCHOSEN(2),
        ROTATECHOSEN(3);

        private final int value;

        REQUEST_RESULT_CODE(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
