// Stand-in for androidx.transition.Visibility under its shrunk name s2.c0.c0: N is onAppear, O onDisappear (with the
// values as s2.c0.q).
package s2.c0;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

public abstract class c0 extends Visibility {
    public Animator N(ViewGroup sceneRoot, View view, q startValues, q endValues) {
        return null;
    }

    public Animator O(ViewGroup sceneRoot, View view, q startValues, q endValues) {
        return null;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return N(sceneRoot, view, q.of(startValues), q.of(endValues));
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return O(sceneRoot, view, q.of(startValues), q.of(endValues));
    }
}
