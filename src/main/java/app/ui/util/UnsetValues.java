package app.ui.util;

public final class UnsetValues {
    /**
     * Marks an unset Long. Compare with equals, since the value is boxed.
     */
    public static final Long UNSET_VALUE = -1L;

    /**
     * Profile id of a screen opened without one; no profile has it.
     */
    public static final long UNKNOWN_PROFILE_ID = -1L;
}
