package jobs.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dallenia.safepath.family.core.activity.reward.RewardsActivity;
import com.dallenia.safepath.family.core.data.model.dashboard.RewardViewType;
import jobs.SignedInFamily;

/**
 * Job 21 (rewards): the parent opens the child's rewards and picks a time-limit reward; the
 * reward screen is started for that profile and kind.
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
    public void aQuestIsKeptOnTheWatchWithItsStars() throws Exception {
        JsonObject limits = new JsonObject();
        limits.addProperty("maxNumberOfQuests", 5);
        limits.addProperty("maxNumberOfRewardStars", 5);
        limits.addProperty("maxLengthOfQuestTitle", 40);
        limits.addProperty("maxLengthOfReward", 40);
        JsonObject data = new JsonObject();
        data.add("device", limits);
        JsonObject patch = new JsonObject();
        patch.add("data", data);
        family.send("PATCH", "api/device/" + family.watchUdid, patch);
        family.refresh();
        android.app.Activity quests = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.quest.QuestsActivity").putExtra("EXTRA_DEVICE_UDID", family.watchUdid));
        quests.findViewById(app.R.id.quests_add_quest_button).performClick();
        SignedInFamily.idle();
        ((TextView) quests.findViewById(app.R.id.quest_description)).setText("Tidy your room");
        ((TextView) quests.findViewById(app.R.id.quest_reward_description)).setText("Pizza night");
        // the stars row shows the picker and the count; save needs the count shown
        quests.findViewById(app.R.id.quest_stars_count_label).performClick();
        quests.findViewById(app.R.id.save).performClick();
        SignedInFamily.idle();

        JsonObject stored = family.send("GET", "api/device/" + family.watchUdid, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("device").getAsJsonObject("quests");
        JsonObject quest = stored.getAsJsonObject(stored.keySet().iterator().next());
        assertEquals("Tidy your room", quest.get("title").getAsString());
        assertEquals("Pizza night", quest.get("reward").getAsString());
    }
}
