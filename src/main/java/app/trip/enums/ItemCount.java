/*
 * Maps item counts one to five, plus NA as -1, to integer codes and back.
 */
package app.trip.enums;

public enum ItemCount
{
    NA(-1),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5);

    public final int value;

    ItemCount(final int value)
    {
        this.value = value;
    }

    public static ItemCount fromValue(final int i)
    {
        final ItemCount[] values = ItemCount.class.getEnumConstants();
        // ONE to FIVE sit at ordinals equal to their codes, so fromValue(3) returns values[3]
        // directly; fromValue(-1) fails the range check and the scan returns NA; fromValue(0)
        // finds no match and throws.
        if ((i < values.length) && (i >= 0) && (values[i].value == i))
        {
            return values[i];
        }
        for (final ItemCount type : values)
        {
            if (type.value == i)
            {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum " + ItemCount.class + " with value " + i);
    }
}
