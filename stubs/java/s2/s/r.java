// Stand-in for androidx.lifecycle.MutableLiveData under its shrunk name s2.s.r: a value that observers watch (e observes, i/j set); also a real MutableLiveData.
package s2.s;

import android.os.Looper;

public class r<T> extends androidx.lifecycle.MutableLiveData<T> {
    public r() {
        super();
    }

    public r(T value) {
        super(value);
    }

    /** observe(owner, observer) */
    public void e(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** postValue: set now on the main thread, else posted to it */
    public void i(T value) {
        set(value);
    }

    /** setValue: set now on the main thread, else posted to it */
    public void j(T value) {
        set(value);
    }

    private void set(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
