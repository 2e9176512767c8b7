// Stand-in for kotlinx.coroutines.android.HandlerDispatcher under its obfuscated name n2.a.z1.b_2: a dispatcher on an Android Handler.
package n2.a.z1;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class b_2 extends n2.a.x {
    protected b_2(CoroutineDispatcher served) {
        super(served);
    }
}
