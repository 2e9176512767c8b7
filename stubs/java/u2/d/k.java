// Stand-in for io.reactivex.FlowableSubscriber under its obfuscated name u2.d.k: a Subscriber that the served Flowable takes.
package u2.d;

import io.reactivex.FlowableSubscriber;

public interface k<T> extends FlowableSubscriber<T> {
}
