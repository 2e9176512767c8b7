package jobs.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dallenia.safepath.family.core.activity.reward.RewardsActivity;
import com.valsaro.familycontrols.R;
import com.dallenia.safepath.family.core.data.model.dashboard.RewardViewType;
import jobs.SignedInFamily;

/**
 * Rewards: the parent opens the child's rewards and picks a time-limit reward; the
 * reward screen is started for that profile and kind; a quest is added on the child's watch.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.withWatch();
    }

    @After
    public void stop() {
        family.close();
    }

    @Test
    public void aTimeLimitRewardOpensTheRewardScreenOfTheChild() throws Exception {
        RewardsActivity rewards = family.open(new Intent().setClassName(family.application,
                family.application.getString(app.resources.StringResources.RewardsActivity))
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId));
        assertEquals(rewards.getString(app.resources.StringResources.rewards_title_text_view, "Kid"),
                rewards.binding.userNameText.getText().toString());

        rewards.binding.deleteAccountButton.performClick();

        Intent next = shadowOf(rewards).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(family.childProfileId, next.getLongExtra("EXTRA_PROFILE_ID", -1));
        assertEquals(RewardViewType.TIMELIMIT, next.getSerializableExtra("EXTRA_REWARD_TYPE"));
        assertEquals(rewards.getString(app.resources.StringResources.ProfileRewardTimeLimitActivity),
                next.getComponent().getClassName());

        // The first open loads the categories from the server; a failed load closes the screen.
        android.app.Activity give = family.open(next);
        SignedInFamily.idle();
        assertFalse(give.isFinishing());
    }

    @Test
    public void aTimeLimitRewardSentAgainAfterAFailedSaveIsSavedOnce() throws Exception {
        // the child's daily limit of one hour, every day
        com.google.gson.JsonObject patch = com.google.gson.JsonParser.parseString("{\"data\":{\"timeLimitsEnabled\":true,"
                + "\"timeLimits\":[{\"blockable\":\"all\",\"duration\":3600,\"days\":[\"MONDAY\",\"TUESDAY\","
                + "\"WEDNESDAY\",\"THURSDAY\",\"FRIDAY\",\"SATURDAY\",\"SUNDAY\"]}]}}").getAsJsonObject();
        family.send("PATCH", "api/profile/" + family.childProfileId, patch);
        family.refresh();

        com.dallenia.safepath.family.core.activity.reward.ProfileRewardTimeLimitActivity give = family.open(new Intent()
                .setClassName(family.application, family.application.getString(app.resources.StringResources.ProfileRewardTimeLimitActivity))
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId)
                .putExtra("EXTRA_REWARD_TYPE", RewardViewType.TIMELIMIT));
        // half an hour more on the daily total (row 1), as its picker hands it on
        androidx.recyclerview.widget.RecyclerView list = give.findViewById(R.id.extend_time_limit_recyclerview);
        list.scrollToPosition(1);
        SignedInFamily.idle();
        give.adapter.onValueChanged((app.di.factory.BaseTimeLimitViewHolder) list.findViewHolderForAdapterPosition(1), 30);
        // the first Send finds the server unreachable; the second reaches it
        int port = family.server.port();
        family.server.stop();
        give.findViewById(R.id.extend_time_limit_send_button).performClick();
        SignedInFamily.idle();
        family.server.start(port);
        give.findViewById(R.id.extend_time_limit_send_button).performClick();
        SignedInFamily.idle();

        com.google.gson.JsonArray rewards = family.send("GET", "api/profile/" + family.childProfileId, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("reward").getAsJsonArray("timeLimits");
        assertEquals(rewards.toString(), 1, rewards.size());
    }

    @Test
    public void aCheckedOffTimeRewardStaysOnItsOwnRowWhileTheListScrolls() throws Exception {
        // twelve off-times running today, more rows than the screen holds
        com.google.gson.JsonArray offTimes = new com.google.gson.JsonArray();
        for (int i = 1; i <= 12; i++) {
            com.google.gson.JsonObject offTime = new com.google.gson.JsonObject();
            offTime.addProperty("name", "Off time " + i);
            offTime.addProperty("type", "OffTime");
            offTime.addProperty("enabled", true);
            offTime.addProperty("start", "00:00:00");
            offTime.addProperty("end", "23:59:59");
            offTime.add("days", com.google.gson.JsonParser.parseString(
                    "[\"MONDAY\",\"TUESDAY\",\"WEDNESDAY\",\"THURSDAY\",\"FRIDAY\",\"SATURDAY\",\"SUNDAY\"]"));
            offTimes.add(offTime);
        }
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.addProperty("offTimesEnabled", true);
        data.add("offTimes", offTimes);
        com.google.gson.JsonObject patch = new com.google.gson.JsonObject();
        patch.add("data", data);
        family.send("PATCH", "api/profile/" + family.childProfileId, patch);
        family.refresh();

        Activity give = family.open(new Intent().setClassName(family.application,
                family.application.getString(app.resources.StringResources.ProfileRewardTimeLimitActivity))
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId)
                .putExtra("EXTRA_REWARD_TYPE", RewardViewType.OFFTIME));
        androidx.recyclerview.widget.RecyclerView list = give.findViewById(R.id.extend_time_limit_recyclerview);
        // row 0 is the header, row 1 the first off-time, below the small screen's fold
        list.scrollToPosition(1);
        SignedInFamily.idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.reward_off_time_check_box).performClick();
        SignedInFamily.idle();

        for (int step = 0; step < 40; step++) {
            list.scrollBy(0, 50);
            SignedInFamily.idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                android.widget.CheckBox box = holder.itemView.findViewById(R.id.reward_off_time_check_box);
                if (box != null) {
                    assertEquals("row " + holder.getAdapterPosition(), holder.getAdapterPosition() == 1, box.isChecked());
                }
            }
        }
    }

    @Test
    public void aQuestIsSavedOnTheWatchOnceItsStarsAreShown() throws Exception {
        // the limits the watch reports with its data
        com.google.gson.JsonObject watch = new com.google.gson.JsonObject();
        for (String max : new String[] {"maxNumberOfQuests", "maxNumberOfRewardStars", "maxLengthOfQuestTitle", "maxLengthOfReward"}) {
            watch.addProperty(max, 40);
        }
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.add("device", watch);
        com.google.gson.JsonObject patch = new com.google.gson.JsonObject();
        patch.add("data", data);
        family.send("PATCH", "api/device/" + family.watchUdid, patch);
        family.refresh();

        Activity quests = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.quest.QuestsActivity")
                .putExtra("EXTRA_DEVICE_UDID", family.watchUdid));
        quests.findViewById(R.id.quests_add_quest_button).performClick();
        SignedInFamily.idle();
        ((EditText) quests.findViewById(R.id.quest_description)).setText("Tidy your room");
        ((EditText) quests.findViewById(R.id.quest_reward_description)).setText("Pizza night");
        Button save = quests.findViewById(R.id.save);
        assertFalse(save.isEnabled());

        // the label is one of the star group's views: its tap shows the star count and picker
        quests.findViewById(R.id.quest_stars_count_label).performClick();
        assertTrue(save.isEnabled());
        save.performClick();
        SignedInFamily.idle();

        String stored = family.send("GET", "api/device/" + family.watchUdid, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("device").get("quests").toString();
        assertTrue(stored, stored.contains("\"title\":\"Tidy your room\"") && stored.contains("\"reward\":\"Pizza night\""));
    }

    @Test
    public void anEditedQuestIsSavedInPlaceOfTheOldOne() throws Exception {
        // the watch's limits and one ongoing quest
        com.google.gson.JsonObject watch = new com.google.gson.JsonObject();
        for (String max : new String[] {"maxNumberOfQuests", "maxNumberOfRewardStars", "maxLengthOfQuestTitle", "maxLengthOfReward"}) {
            watch.addProperty(max, 40);
        }
        com.google.gson.JsonObject quest = new com.google.gson.JsonObject();
        quest.addProperty("id", "1700000000000");
        quest.addProperty("title", "Tidy your room");
        quest.addProperty("reward", "Pizza night");
        quest.addProperty("currentStars", 0);
        quest.addProperty("totalStars", 3);
        quest.addProperty("completed", false);
        com.google.gson.JsonObject quests = new com.google.gson.JsonObject();
        quests.add("1700000000000", quest);
        watch.add("quests", quests);
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.add("device", watch);
        com.google.gson.JsonObject patch = new com.google.gson.JsonObject();
        patch.add("data", data);
        family.send("PATCH", "api/device/" + family.watchUdid, patch);
        family.refresh();

        Activity screen = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.quest.QuestsActivity")
                .putExtra("EXTRA_DEVICE_UDID", family.watchUdid));
        // row 0 is the "ongoing" header, row 1 the quest, below the small screen's fold
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.quests_recycler_view);
        list.scrollToPosition(1);
        SignedInFamily.idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        SignedInFamily.idle();
        ((EditText) screen.findViewById(R.id.quest_description)).setText("Tidy the kitchen");
        screen.findViewById(R.id.save).performClick();
        SignedInFamily.idle();

        com.google.gson.JsonObject stored = family.send("GET", "api/device/" + family.watchUdid, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("device").getAsJsonObject("quests");
        assertEquals(stored.toString(), 1, stored.size());
        assertEquals("Tidy the kitchen", stored.getAsJsonObject("1700000000000").get("title").getAsString());
    }
}
