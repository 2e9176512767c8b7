package app.res;

public final class IdRes {

    public static final int idNull = 2131296260;

}
