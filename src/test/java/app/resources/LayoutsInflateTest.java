package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Every layout of the app (src/main/res/layout) inflates, under the theme the manifest gives the
 * app, in an AppCompat activity (whose inflater makes the AppCompat views and the fragments that
 * layouts name), into a parent.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() {
        File[] files = new File("src/main/res/layout").listFiles();
        assertTrue("no layouts found", files != null && files.length > 0);
        List<String> failed = new ArrayList<>();
        for (File file : files) {
            // an activity of its own for each layout, as the fragments that a layout names keep their ids in it
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
            controller.get().setTheme(com.valsaro.familycontrols.R.style.SafePathTheme);
            AppCompatActivity activity = controller.create().get();
            String name = file.getName().replaceFirst("\\.xml$", "");
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                activity.getLayoutInflater().inflate(id, new FrameLayout(activity), true);
            } catch (RuntimeException e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(name + ": " + cause);
            }
        }
        assertEquals("layouts that fail to inflate", new ArrayList<String>(), failed);
    }
}
