/*
 * RxJava function that turns a Retrofit Response into the event repository's mapped summaries
 * result. Branch codes 0, 1 and 2 all run the same steps, so the code only decides whether the
 * mapper works at all: any other value throws a NullPointerException.
 */
package unnamed;

import app.family.repository.impl.FamilyEventRepository2;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class ResponseMapper<T, R> implements io.reactivex.functions.Function {

    public final int branch;
    public final Object repository;


    public ResponseMapper(int branch, Object repository) {
        this.branch = branch;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object object) {
        int branch = this.branch;
        if (branch != 0) {
            if (branch != 1) {
                if (branch != 2) {
                    throw null;
                }
                Response response = (Response)object;
                // A null response fails here with a Kotlin null-check exception naming the
                // parameter, before the repository is called.
                Intrinsics.checkNotNullExpressionValue(response, "response");
                return FamilyEventRepository2.mapSummariesResponse((FamilyEventRepository2)this.repository, response);
            }
            Response response = (Response)object;
            Intrinsics.checkNotNullExpressionValue(response, "response");
            return FamilyEventRepository2.mapSummariesResponse((FamilyEventRepository2)this.repository, response);
        }
        Response response = (Response)object;
        Intrinsics.checkNotNullExpressionValue(response, "response");
        return FamilyEventRepository2.mapSummariesResponse((FamilyEventRepository2)this.repository, response);
    }
}
