// Stand-in for androidx.lifecycle.ViewModelProvider.OnRequeryFactory under its shrunk name s2.s.f0: told (b) when a stored model is handed out again.
package s2.s;

public class f0 {
    public void b(a0 model) {
    }
}
