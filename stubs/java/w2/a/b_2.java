// Stand-in for the Once library's Amount.moreThan (w2.a.b_2), which no registry serves.
package w2.a;

public final class b_2 implements c {
    private final int times;

    public b_2(int times) {
        this.times = times;
    }

    @Override
    public boolean a(int count) {
        return count > times;
    }
}
