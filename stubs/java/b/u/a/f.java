// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions, shrunk to b.u.a.f; not on Maven Central): asks Android for runtime permissions through a headless fragment and answers with RxJava 2.
package b.u.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class f {
    static final String TAG = "b.u.a.f";
    static final int REQUEST_CODE = 42;

    private final Host host;

    private interface Host {
        FragmentManager fragmentManager();

        Context context();
    }

    public f(@NonNull FragmentActivity activity) {
        host = new Host() {
            public FragmentManager fragmentManager() { return activity.getSupportFragmentManager(); }

            public Context context() { return activity; }
        };
    }

    public f(@NonNull Fragment fragment) {
        host = new Host() {
            public FragmentManager fragmentManager() { return fragment.getChildFragmentManager(); }

            public Context context() { return fragment.requireContext(); }
        };
    }

    /** One answer: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList()
                .map(list -> {
                    for (a p : list) {
                        if (!p.b) return false;
                    }
                    return !list.isEmpty();
                })
                .toObservable();
    }

    /** One answer per permission. */
    public Observable<a> requestEach(String... permissions) {
        return Observable.defer(() -> {
            List<Observable<a>> answers = new ArrayList<>();
            List<String> ask = new ArrayList<>();
            RequestFragment fragment = null;
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    answers.add(Observable.just(new a(permission, true, false)));
                } else {
                    if (fragment == null) fragment = fragment();
                    PublishSubject<a> subject = fragment.subjects.get(permission);
                    if (subject == null) {
                        subject = PublishSubject.create();
                        fragment.subjects.put(permission, subject);
                        ask.add(permission);
                    }
                    answers.add(subject);
                }
            }
            if (!ask.isEmpty()) {
                fragment.requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
            }
            return Observable.concat(answers);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(host.context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        Context context = host.context();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.getPackageManager().isPermissionRevokedByPolicy(permission, context.getPackageName());
    }

    private RequestFragment fragment() {
        FragmentManager manager = host.fragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that receives Android's answer. */
    public static class RequestFragment extends Fragment {
        final Map<String, PublishSubject<a>> subjects = new HashMap<>();

        public RequestFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) return;
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<a> subject = subjects.remove(permissions[i]);
                if (subject == null) continue;
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new a(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
