// Stand-in for androidx.lifecycle.LifecycleOwner under its shrunk name s2.s.l; also a real LifecycleOwner.
package s2.s;

public interface l extends androidx.lifecycle.LifecycleOwner {
}
