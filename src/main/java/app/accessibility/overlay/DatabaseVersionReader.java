/*
 * Reads a text asset bundled with the app line by line and logs each non-empty line as the current
 * database version. It is an RxJava Action, so it can run inside a reactive chain. A missing or
 * unreadable asset is logged as an error instead of being thrown.
 */
package app.accessibility.overlay;

import android.text.TextUtils;

import com.dallenia.safepath.family.core.services.LocalVpnService;

import io.reactivex.functions.Action;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class DatabaseVersionReader implements Action {

    public final LocalVpnService vpnService;

    public DatabaseVersionReader(LocalVpnService vpnService) {
        this.vpnService = vpnService;
    }

    @Override
    public final void run() {
        try {
            // Try-with-resources closes the reader even when a read throws, and UTF-8 is set
            // explicitly instead of relying on the platform default.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(vpnService.getAssets()
                    .open("firmware-files/DATABASE_VERSION"), StandardCharsets.UTF_8))) {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // TextUtils.isEmpty only skips zero-length lines, so a line of spaces is still
                    // logged as a version.
                    if (!TextUtils.isEmpty(line)) {
                        timber.log.Timber.i("Current circle database version: %s", line);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so this catch must stay ahead of
            // the general one to keep its own message.
            timber.log.Timber.e("Database version file not found exception");
        } catch (IOException e) {
            timber.log.Timber.e("Database version file unable to be accessed");
        }
    }
}
