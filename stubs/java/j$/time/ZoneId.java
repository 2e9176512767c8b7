// Stand-in for the desugared-library j$.time.ZoneId: hands on to java.time.ZoneId.
package j$.time;

public final class ZoneId {
    private final java.time.ZoneId served;

    private ZoneId(java.time.ZoneId served) {
        this.served = served;
    }

    public static ZoneId systemDefault() {
        return new ZoneId(java.time.ZoneId.systemDefault());
    }

    public String getId() {
        return served.getId();
    }

    @Override
    public String toString() {
        return served.toString();
    }
}
