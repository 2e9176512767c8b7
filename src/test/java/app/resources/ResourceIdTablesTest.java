package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ids that the code gives as numbers name the resource of the field's own name. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdTablesTest {

    @Test
    public void numberedIdsResolveToTheirNames() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("AccountChanged", resources.getResourceEntryName(StringResources.AccountChanged));
        assertEquals("string", resources.getResourceTypeName(StringResources.AccountChanged));
        assertEquals("http_timeout_in_seconds",
                resources.getResourceEntryName(IntegerResIds.http_timeout_in_seconds));
        assertTrue(resources.getInteger(IntegerResIds.http_timeout_in_seconds) > 0);

        Class<?>[] tables = {StringResources.class, StringResIds.class, BoolRes.class,
                IntegerResIds.class, RawRes.class, RawResIds.class, MenuResIds.class, AnimRes.class,
                app.resources2.ResourceIds.class, app.resources2.StringIds.class,
                app.resources3.StringIds.class, app.resources4.StringIds.class,
                app.resources4.LayoutIds.class, app.resources4.DrawableIds.class, app.asdk.res.Colors.class,
                app.asdk.res.StringIds.class, app.asdk.res.IntegerResources.class,
                app.asdk.res.DrawableResources.class};
        List<String> wrong = new ArrayList<>();
        int checked = 0;
        for (Class<?> table : tables) {
            for (Field field : table.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                    continue;
                }
                int id = field.getInt(null);
                String name;
                try {
                    name = resources.getResourceEntryName(id);
                } catch (Resources.NotFoundException e) {
                    name = "(none)";
                }
                checked++;
                if (!field.getName().equals(name)) {
                    wrong.add(table.getSimpleName() + "." + field.getName() + " -> " + name);
                }
            }
        }
        assertTrue("too few ids checked: " + checked, checked > 2000);
        assertEquals("ids naming another resource", new ArrayList<String>(), wrong);
    }
}
