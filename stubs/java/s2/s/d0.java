// Stand-in for androidx.lifecycle.ViewModelProvider.KeyedFactory under its shrunk name s2.s.d0: creates a model for a key and class (c).
package s2.s;

public abstract class d0 extends f0 implements c0 {
    public abstract <T extends a0> T c(String key, Class<T> modelClass);

    @Override
    public <T extends a0> T a(Class<T> modelClass) {
        throw new UnsupportedOperationException("create(String, Class<?>) must be called on implementations of KeyedFactory");
    }
}
