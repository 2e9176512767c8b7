// Stand-in for the obfuscated com.bumptech.glide.request.transition.Transition (b.g.a.s.k.b_2): only named by the targets' callbacks.
package b.g.a.s.k;

public interface b_2<R> {
}
