// Stand-in for the obfuscated retrofit2.http.POST (c3.h0.o): the served Retrofit 2.9 reads only retrofit2.http.POST, so this one is kept for the callers' compile.
package c3.h0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface o {
    String value();
}
