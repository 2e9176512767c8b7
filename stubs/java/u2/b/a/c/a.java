// Stand-in for the debug drawer library's BuildModule (u2.b.a.c.a), which no registry serves: shows the app's build.
package u2.b.a.c;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class a implements u2.b.a.b.a {
    @Override
    public View e(LayoutInflater inflater, ViewGroup parent) {
        Context context = parent.getContext();
        TextView text = new TextView(context);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            text.setText("Build: " + info.versionName + " (" + info.versionCode + ")\n" + context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            text.setText(context.getPackageName());
        }
        return text;
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void a() {
    }
}
