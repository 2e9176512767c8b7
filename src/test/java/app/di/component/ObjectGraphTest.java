package app.di.component;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.inject.Inject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first commit's Java screens lost their @Inject annotations: the graph fills their plain
 * public dependency fields, but leaves state fields, set fields and annotated classes alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectGraphTest {

    public interface Store {
    }

    public static class MemoryStore implements Store {
    }

    public static class Presenter {
        public final Store store;

        public Presenter(Store store) {
            this.store = store;
        }
    }

    /** State a screen sets itself: no dependencies, so not made by the graph. */
    public static class Selection {
        public String name;
    }

    public static class PlainScreen {
        public Store store;
        public Presenter presenter;
        public Selection selection;
        public Store kept;
    }

    public static class AnnotatedScreen {
        @Inject
        public Store store;
        public Presenter presenter;
    }

    @Test
    public void plainScreenGetsItsDependenciesButKeepsItsState() {
        ObjectGraph graph = new ObjectGraph(null);
        Store store = new MemoryStore();
        graph.bindInstance(Store.class, store);
        PlainScreen screen = new PlainScreen();
        Store own = new MemoryStore();
        screen.kept = own;

        graph.injectMembers(screen);

        assertSame(store, screen.store);
        assertNotNull(screen.presenter);
        assertSame(store, screen.presenter.store);
        assertNull(screen.selection);
        assertSame(own, screen.kept);
    }

    @Test
    public void annotatedScreenGetsOnlyItsInjectFields() {
        ObjectGraph graph = new ObjectGraph(null);
        Store store = new MemoryStore();
        graph.bindInstance(Store.class, store);
        AnnotatedScreen screen = new AnnotatedScreen();

        graph.injectMembers(screen);

        assertSame(store, screen.store);
        assertNull(screen.presenter);
    }
}
