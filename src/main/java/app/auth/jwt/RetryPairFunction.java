/*
 * Zips two values into an Android Pair, which pairs each retry error with its attempt number.
 */
package app.auth.jwt;

import android.util.Pair;

public class RetryPairFunction implements io.reactivex.functions.BiFunction {

    public RetryPairFunction(Object obj) {

    }

    @Override
    public Object apply(Object t1, Object t2) {
        return new Pair(t1, t2);
    }
}
