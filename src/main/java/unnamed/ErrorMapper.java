/*
 * An RxJava Function that maps a Throwable through ErrorMappingRepository.mapError, using the
 * repository held in owner. caseIndex 0, 1 and 2 run identical code, so the index only matters in
 * that any other value throws NullPointerException. The input must be a Throwable, or the cast
 * fails before mapping.
 */
package unnamed;

import app.family.safety.client.core.data.repository.ErrorMappingRepository;

public final class ErrorMapper<T, R> implements io.reactivex.functions.Function {
    public final int caseIndex;
    public final Object owner;

    @Override
    public final Object apply(Object obj) {
        int index = caseIndex;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    // Any index outside 0 to 2 ends here with a NullPointerException.
                    throw null;
                }
                Throwable throwable = (Throwable) obj;
                // A null throwable fails this check, so mapError always receives a non-null error.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
                return ErrorMappingRepository.mapError((ErrorMappingRepository) owner, throwable);
            }
            Throwable throwable = (Throwable) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
            return ErrorMappingRepository.mapError((ErrorMappingRepository) owner, throwable);
        }
        Throwable throwable = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        return ErrorMappingRepository.mapError((ErrorMappingRepository) owner, throwable);
    }

    public ErrorMapper(int i, Object o) {
        caseIndex = i;
        owner = o;
    }
}
