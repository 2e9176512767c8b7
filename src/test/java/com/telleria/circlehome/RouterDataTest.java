package com.telleria.circlehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;

import lib.common.async.task.PreSaveTask;
import lib.common.async.task.SyncCommand;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The router's answers fill the cache, and the save chain stops at the first failed command. */
@RunWith(RobolectricTestRunner.class)
public class RouterDataTest {

    @Test
    public void fullQueryAnswerFillsProfilesAndDevicesAndDropsProfilesNoLongerListed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheMediator cm = CacheMediator.getInstance();
        CircleProfile stale = new CircleProfile();
        stale.setPid("99");
        cm.getCachedProfiles().add(stale);

        JSONObject answer = new JSONObject("{\"result\":\"success\","
                + "\"users\":[{\"pid\":\"5\",\"name\":\"Ana\",\"ageCategory\":\"Kid\",\"mode\":\"Filter\","
                + "\"platformSwitches\":[{\"platform\":\"300\",\"state\":\"Off\"}]}],"
                + "\"devices\":[{\"uid\":\"AA:BB:CC:DD:EE:FF\",\"name\":\"Tablet\"}]}");
        assertTrue(ResponseParser.checkResponseSuccess(answer, 200));
        assertFalse(ResponseParser.checkResponseSuccess(answer, 500));
        ResponseParser.loadAllCaches(answer, context, false);

        CircleProfile ana = cm.getCachedProfile("5");
        assertNotNull(ana);
        assertEquals("Ana", ana.getName());
        assertEquals("Kid", ana.getAgeCategory());
        assertEquals("Off", ana.getPlatformStateMap().get("300"));
        assertFalse(cm.isCachedProfile("99"));
        assertNotNull(cm.getCachedDevice("AA:BB:CC:DD:EE:FF"));
        assertEquals("server said no", ResponseParser.getResponseError(
                new JSONObject("{\"result\":\"failure\",\"error\":\"server said no\"}")));
    }

    @Test
    public void saveChainStopsAtTheFirstFailedCommandAndReportsFailure() {
        List<String> ran = new ArrayList<>();
        PreSaveTask chain = new PreSaveTask(Runnable::run);
        chain.add(new Step("first", Boolean.FALSE, ran));
        chain.add(new Step("second", Boolean.TRUE, ran));
        AtomicReference<Boolean> outcome = new AtomicReference<>();
        chain.addWrapperComponent(outcome::set);

        chain.execute(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.FALSE, outcome.get());
        assertEquals(1, ran.size());
        assertFalse(chain.isRunning());
    }

    @Test
    public void saveChainRunsEveryCommandInOrderAndClaimsBackWhileRunning() {
        List<String> ran = new ArrayList<>();
        PreSaveTask chain = new PreSaveTask(Runnable::run);
        chain.add(new Step("first", Boolean.TRUE, ran));
        chain.add(new Step("second", Boolean.TRUE, ran));
        AtomicReference<Boolean> outcome = new AtomicReference<>();
        chain.addWrapperComponent(outcome::set);

        chain.execute(null);
        assertTrue(chain.handleBackPress());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, outcome.get());
        assertEquals(2, ran.size());
        assertEquals("second", ran.get(1));
        assertFalse(chain.handleBackPress());
    }

    private static class Step extends SyncCommand<Boolean> {
        private final String name;
        private final Boolean result;
        private final List<String> ran;

        Step(String name, Boolean result, List<String> ran) {
            this.name = name;
            this.result = result;
            this.ran = ran;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            ran.add(name);
            return result;
        }
    }
}
