package app.ui.util;

public final class UnsetValues {
    /**
     * Marks an unset Long. Compare with equals, since the value is boxed.
     */
    public static final Long UNSET_VALUE = -1L;
}
