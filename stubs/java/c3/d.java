// Stand-in for the obfuscated retrofit2.Call (c3.d): wraps a served Retrofit 2.9 Call (c3.a0 adapts service methods declared with it).
package c3;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class d<T> {
    public final Call<T> real;

    public d(Call<T> real) {
        this.real = real;
    }

    /** execute(). */
    public Response<T> e() throws IOException {
        return real.execute();
    }

    /** execute(), as some callers name it. */
    public Response<T> d() throws IOException {
        return e();
    }

    /** enqueue(callback). */
    public void R(final f<T> callback) {
        real.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.b(d.this, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.a(d.this, t);
            }
        });
    }

    /** cancel(). */
    public void cancel() {
        real.cancel();
    }
}
