package app.res;

public final class AttrRes {

    public static final int attrNull = 2130903051;

}
