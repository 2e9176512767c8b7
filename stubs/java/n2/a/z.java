// Stand-in for kotlinx.coroutines.CoroutineScope under its obfuscated name n2.a.z: h() is its coroutine context.
package n2.a;

public interface z {
    x2.l.f h();
}
