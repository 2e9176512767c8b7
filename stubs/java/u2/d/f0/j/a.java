// Stand-in for io.reactivex.internal.util.AppendOnlyLinkedArrayList under its obfuscated name u2.d.f0.j.a: a queue of values in linked
// arrays (a is the head array, its last slot links the next array); b adds, a(subscriber) delivers them all.
package u2.d.f0.j;

import org.reactivestreams.Subscriber;

public class a<T> {
    final int capacity;
    public final Object[] a;
    Object[] tail;
    int offset;

    public a(int capacity) {
        this.capacity = capacity;
        this.a = new Object[capacity + 1];
        this.tail = a;
    }

    /** add(value) */
    public void b(T value) {
        if (offset == capacity) {
            Object[] next = new Object[capacity + 1];
            tail[capacity] = next;
            tail = next;
            offset = 0;
        }
        tail[offset++] = value;
    }

    /** accept(subscriber): delivers the values in order; true when a terminal event was delivered. */
    public <U> boolean a(Subscriber<? super U> subscriber) {
        Object[] array = a;
        while (array != null) {
            for (int i = 0; i < capacity; i++) {
                Object value = array[i];
                if (value == null) {
                    break;
                }
                if (h.a(value, subscriber)) {
                    return true;
                }
            }
            array = (Object[]) array[capacity];
        }
        return false;
    }
}
