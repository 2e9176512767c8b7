// Stand-in for the obfuscated com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader (b.g.a.n.b.b_2): hands on to the served Glide 4.12 recyclerview-integration.
package b.g.a.n.b;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.ViewPreloadSizeProvider;

import java.util.List;

public class b_2<T> extends RecyclerView.OnScrollListener {
    private final RecyclerViewPreloader<T> real;

    public b_2(Activity activity, b.g.a.f.a<T> modelProvider, ViewPreloadSizeProvider<T> sizeProvider, int maxPreload) {
        this(Glide.with(activity), modelProvider, sizeProvider, maxPreload);
    }

    public b_2(Fragment fragment, b.g.a.f.a<T> modelProvider, ViewPreloadSizeProvider<T> sizeProvider, int maxPreload) {
        this(Glide.with(fragment), modelProvider, sizeProvider, maxPreload);
    }

    private b_2(RequestManager requestManager, final b.g.a.f.a<T> modelProvider, ViewPreloadSizeProvider<T> sizeProvider,
            int maxPreload) {
        ListPreloader.PreloadModelProvider<T> served = new ListPreloader.PreloadModelProvider<T>() {
            @NonNull
            @Override
            public List<T> getPreloadItems(int position) {
                return modelProvider.i(position);
            }

            @Override
            public RequestBuilder<?> getPreloadRequestBuilder(@NonNull T item) {
                b.g.a.i<?> request = modelProvider.j(item);
                return request == null ? null : request.servedRequest();
            }
        };
        real = new RecyclerViewPreloader<>(requestManager, served, sizeProvider, maxPreload);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        real.onScrolled(recyclerView, dx, dy);
    }
}
