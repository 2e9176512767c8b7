// Stand-in for kotlin.coroutines.jvm.internal.DebugMetadata under its shrunk name x2.l.j.a.e: names the source of a compiled suspend lambda.
package x2.l.j.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface e {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
