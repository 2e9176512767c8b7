package jobs.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
    }
}
