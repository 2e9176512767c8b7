/*
 * Applies the network settings typed into the network module, wipes local app state, and restarts
 * the app. A click is accepted only when the base URL field is empty or matches the web URL
 * pattern; otherwise a toast asks for a valid URL and nothing changes. On acceptance it resets the
 * safe zone event database and clears every preference. It sets the base URL, API path and auth
 * path on the API client, deletes the cache directory's contents, relaunches the package's launch
 * activity and ends the process.
 */
package app.debug.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import app.resources.BaseApplication;
import app.network.api2.ApiClient;
import app.device.settings.DeviceSettings;

import com.dallenia.safepath.family.core.data.database.PersistentSafeZoneEventDatabaseManager;

import java.util.Objects;

public final class ResetDataListener implements View.OnClickListener {
    public final RetrofitModule panel;

    @Override
    public void onClick(View view) {
        RetrofitModule retrofitModule = this.panel;
        String urlInput = retrofitModule.baseUrlInput.getText().toString();
        // An empty field passes because the label then supplies the URL. Text such as "abc def"
        // does not match the whole pattern and falls through to the toast.
        if (TextUtils.isEmpty(urlInput) || Patterns.WEB_URL.matcher(urlInput).matches()) {
            PersistentSafeZoneEventDatabaseManager.reset();
            s2.i0.y.l workManager = s2.i0.y.l.e(retrofitModule.context);
            Objects.requireNonNull(workManager);
            s2.i0.y.t.d workTask = new s2.i0.y.t.d(workManager);
            ((s2.i0.y.t.s.b_2) workManager.d).a.execute(workTask);
            // clear() drops every key in these preferences, not only the debug ones.
            DeviceSettings.prefs.edit().clear().apply();
            w2.a.d.e();
            // Non-empty input wins and also replaces the label; empty input re-applies the value
            // already shown in the label.
            if (!TextUtils.isEmpty(urlInput)) {
                ApiClient.setBaseUrl(urlInput);
                retrofitModule.baseUrlLabel.setText(urlInput);
            } else {
                ApiClient.setBaseUrl(retrofitModule.baseUrlLabel.getText().toString());
            }
            String inputDrive = retrofitModule.apiPathInput.getText().toString();
            // Same rule for the API path field and its label.
            if (!TextUtils.isEmpty(inputDrive)) {
                ApiClient.setApiPath(inputDrive);
                retrofitModule.apiPathLabel.setText(inputDrive);
            } else {
                ApiClient.setApiPath(retrofitModule.apiPathLabel.getText().toString());
            }
            String inputLogin = retrofitModule.authApiPathInput.getText().toString();
            // Same rule for the auth API path field and its label.
            if (!TextUtils.isEmpty(inputLogin)) {
                ApiClient.setAuthApiPath(inputLogin);
                retrofitModule.authApiPathLabel.setText(inputLogin);
            } else {
                ApiClient.setAuthApiPath(retrofitModule.authApiPathLabel.getText().toString());
            }
            // The app's cached files go too (the restart rebuilds what it needs).
            java.io.File[] cachedFiles = retrofitModule.context.getCacheDir().listFiles();
            if (cachedFiles != null) {
                for (java.io.File cachedFile : cachedFiles) {
                    deleteRecursively(cachedFile);
                }
            }
            // Synchronous commit placed before the process ends below.
            DeviceSettings.prefs.edit().commit();
            Context context = retrofitModule.context;
            String packageName = context.getPackageName();
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntentForPackage != null) {
                launchIntentForPackage.addFlags(268468224);
                launchIntentForPackage.addFlags(268435456);
                context.startActivity(launchIntentForPackage);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                // The process ends here, so the return is never reached.
                Runtime.getRuntime().exit(0);
                return;
            }
            // Reached only when the package manager returns no launch intent for this package.
            throw new IllegalStateException(b.d.b.a.a.G("Unable to determine default activity for ", packageName, ". Does an activity specify the DEFAULT category in its intent filter?"));
        }
        // Reached only when the URL check failed; nothing has been reset at this point.
        Toast.makeText(retrofitModule.context, "Please insert a valid url", 0).show();
    }

    /**
     * Depth first: children are deleted before their directory, because delete() fails on a
     * non-empty directory. listFiles() returns null for a plain file, which ends the recursion.
     */
    private static void deleteRecursively(java.io.File file) {
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public ResetDataListener(RetrofitModule retrofitModule) {
        this.panel = retrofitModule;
    }
}
