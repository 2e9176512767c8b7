// Stand-in for the obfuscated Gson annotation b.l.f.o.a (= com.google.gson.annotations.Expose); b.l.f.e honours it.
package b.l.f.o;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a {
}
