package jobs.features;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.family.devices.InternetUsageService;
import app.injection.context.InternetHistoryViewModel;
import app.internet.history.InternetHistoryAdapter;
import app.resources.BaseApplication;
import app.ui.util.DefaultDispatcherProvider;
import com.dallenia.safepath.family.core.data.model.InternetHistoryDomain;
import com.dallenia.safepath.family.core.data.model.InternetHistoryItem;

/**
 * The rule the internet history list rests on: entries newest first under one header a day
 * ("Today", "Yesterday"), one row a domain, entries without domains left out.
 */
@RunWith(RobolectricTestRunner.class)
public class InternetHistoryRulesTest {

    private static InternetHistoryItem visit(long agoMillis, String... domains) {
        ArrayList<InternetHistoryDomain> list = new ArrayList<>();
        for (String domain : domains) {
            list.add(new InternetHistoryDomain(domain, domain));
        }
        return new InternetHistoryItem(list, new Date(System.currentTimeMillis() - agoMillis));
    }

    @Test
    public void visitsAreGroupedByDayNewestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        // The rule reads neither the server nor the settings: the history service is never called.
        InternetUsageService history = (InternetUsageService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {InternetUsageService.class}, (proxy, method, args) -> {
                    throw new UnsupportedOperationException(method.getName());
                });
        InternetHistoryViewModel viewModel = new InternetHistoryViewModel(context, history,
                BaseApplication.instance.appComponent.getAppSettings(), new DefaultDispatcherProvider());
        long day = 24 * 3_600_000L;

        List<InternetHistoryAdapter.ListItem> items = viewModel.buildItems(Arrays.asList(
                visit(day, "school.example.org"),
                visit(30_000L),
                visit(30_000L, "games.example.com", "video.example.com")));

        List<String> names = new ArrayList<>();
        for (InternetHistoryAdapter.ListItem item : items) {
            names.add(item.isDateHeader() ? "[" + item.getName() + "]" : item.getName());
        }
        assertEquals(Arrays.asList(
                "[" + context.getString(app.R.string.usage_today) + "]", "games.example.com", "video.example.com",
                "[" + context.getString(app.R.string.usage_yesterday) + "]", "school.example.org"), names);
    }
}
