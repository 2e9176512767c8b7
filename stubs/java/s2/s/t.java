// Stand-in for androidx.lifecycle.OnLifecycleEvent under its shrunk name s2.s.t: marks a method of an s2.s.k observer to run
// on one lifecycle event (see k).
package s2.s;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface t {
    h.a value();
}
