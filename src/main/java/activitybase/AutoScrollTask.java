/*
 * Runnable that moves the onboarding pager forward one page with a smooth scroll and wraps from
 * the last slide back to the first.
 */
package activitybase;

public final class AutoScrollTask implements Runnable {
    public final OnboardingActivity host;

    @Override
    public final void run() {
        OnboardingActivity host = this.host;
        // With 3 slides, page 2 gives (2 + 1) % 3 = 0, so the pager returns to the first slide.
        int nextPage = (host.viewPager.getCurrentItem() + 1) % host.slidesAdapter.getItemCount();
        host.viewPager.setCurrentItem(nextPage, true);
    }

    public AutoScrollTask(OnboardingActivity host) {
        this.host = host;
    }
}
