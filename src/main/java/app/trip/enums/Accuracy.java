/*
 * Maps accuracy levels to fixed codes 0 to 2 and back.
 */
package app.trip.enums;

public enum Accuracy
{
    NOT_AVAILABLE(0),
    LOW(1),
    HIGH(2);

    public final int value;

    Accuracy(final int value)
    {
        this.value = value;
    }

    public static Accuracy fromValue(final int i)
    {
        final Accuracy[] values = Accuracy.class.getEnumConstants();
        // Codes equal ordinals, so fromValue(2) returns values[2] directly; a code such as 3 fails
        // this check, the scan finds nothing, and the call throws.
        if ((i < values.length) && (i >= 0) && (values[i].value == i))
        {
            return values[i];
        }
        for (final Accuracy type : values)
        {
            if (type.value == i)
            {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum " + Accuracy.class + " with value " + i);
    }
}
