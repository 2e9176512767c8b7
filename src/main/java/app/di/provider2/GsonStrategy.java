package app.di.provider2;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * The exclusion strategy GsonProvider sets last on the app's Gson: it leaves every field and class
 * to Gson's own rules (transient and static fields stay out), so models read and write in full.
 */
public final class GsonStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> type) {
        return false;
    }
}
