// Stand-in for kotlin.jvm.internal.Lambda under its shrunk name x2.o.c.k: the base of compiled lambdas, holding their arity.
package x2.o.c;

import java.io.Serializable;

public abstract class k implements Serializable {
    private final int arity;

    public k(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
