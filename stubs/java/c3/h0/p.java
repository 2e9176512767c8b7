// Stand-in for the obfuscated retrofit2.http.PUT (c3.h0.p): the served Retrofit 2.9 reads only retrofit2.http.PUT, so this one is kept for the callers' compile.
package c3.h0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface p {
    String value();
}
