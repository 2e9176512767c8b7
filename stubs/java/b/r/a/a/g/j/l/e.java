// Stand-in for DBFlow's ProcessModelTransaction (shrunk to b.r.a.a.g.j.l.e): hands each model of a list to one ProcessModel.
package b.r.a.a.g.j.l;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class e<T> implements d {
    private final b_2<T> processModel;
    private final List<T> models;

    public e(a<T> builder) {
        this.processModel = builder.processModel;
        this.models = new ArrayList<>(builder.models);
    }

    @Override
    public void a(b.r.a.a.g.j.h wrapper) {
        for (T model : models) {
            processModel.a(model, wrapper);
        }
    }

    /** ProcessModelTransaction.ProcessModel */
    public interface b_2<T> {
        void a(T model, b.r.a.a.g.j.h wrapper);
    }

    /** ProcessModelTransaction.Builder */
    public static final class a<T> {
        final b_2<T> processModel;
        final List<T> models = new ArrayList<>();

        public a(b_2<T> processModel) {
            this.processModel = processModel;
        }

        /** addAll */
        public a<T> a(Collection<? extends T> models) {
            if (models != null) {
                this.models.addAll(models);
            }
            return this;
        }
    }
}
