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

    /** A route string that names a class names one that is built; the routes the setup and invite flows open do. */
    @Test
    public void routeStringsNameBuiltClasses() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        for (Field field : StringResources.class.getFields()) {
            String name = field.getName();
            if (!name.matches("[A-Z]\\w*(Activity|Flow)") || field.getType() != int.class) {
                continue;
            }
            String value = resources.getString(field.getInt(null));
            boolean opened = name.equals("HomeBasePrepareCablesActivity") || name.equals("HomeBaseNewDeviceWarningActivity")
                    || name.equals("ContactsPermissionGrantedFlow");
            if (opened || value.contains(".")) {
                try {
                    Class.forName(value);
                } catch (ClassNotFoundException e) {
                    wrong.add(name + " = " + value);
                }
            }
        }
        assertEquals("route strings naming no built class", new ArrayList<String>(), wrong);
    }

    /** The strings the code formats hold a placeholder for each argument of the call. */
    @Test
    public void formattedStringsShowTheirArguments() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("Notification check in: Kid, 1 Main St",
                resources.getString(StringResources.notification_check_in, "Kid", "1 Main St"));
        assertTrue(resources.getString(StringResources.notification_safe_zone_out, "School", "3:15 PM").contains("School"));
        assertTrue(resources.getString(StringResources.account_settings_deactivate_account_description,
                "Plan", "May 1", "June 1").endsWith("Plan, May 1, June 1"));
        assertEquals("I have read and agree to the terms.",
                resources.getString(StringResources.legal_checkbox_description, "terms"));
        assertEquals("Kid used the internet for 1h 5m today.",
                resources.getString(StringResources.usage_summary_normal, "Kid", "1h 5m", "today"));
    }
}
