package app.res;

// The id that stands for no resource, as a null attribute value.
public final class NullAttrF {

    public static final int value = 0;

}
