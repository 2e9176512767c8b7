// Stand-in for the Once library's Amount.exactly (w2.a.a), which no registry serves.
package w2.a;

public final class a implements c {
    private final int times;

    public a(int times) {
        this.times = times;
    }

    @Override
    public boolean a(int count) {
        return count == times;
    }
}
