// Stand-in for ReLinker's ReLinker.Logger under its shrunk name b.j.a.d: receives the loader's log lines (nothing by default).
package b.j.a;

public interface d {
    default void log(String message) {
    }
}
