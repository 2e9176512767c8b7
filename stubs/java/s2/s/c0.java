// Stand-in for androidx.lifecycle.ViewModelProvider.Factory under its shrunk name s2.s.c0: creates a model of a class (a); also a real androidx Factory.
package s2.s;

public interface c0 extends androidx.lifecycle.ViewModelProvider.Factory {
    <T extends a0> T a(Class<T> modelClass);

    @Override
    @SuppressWarnings("unchecked")
    default <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
        return (T) a((Class<? extends a0>) (Class<?>) modelClass);
    }
}
