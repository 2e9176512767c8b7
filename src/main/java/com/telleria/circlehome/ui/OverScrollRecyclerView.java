/*
 * Implements pull-to-refresh for a vertical list. When a downward drag continues past the top of
 * the list, a white disc and a spinner image follow the finger down from just above the top edge.
 * Releasing past a threshold starts a refresh request. The layout manager and onOverScrolled
 * detect the moment the top is hit and record the touch point then as the pull origin. The touch
 * listener turns the distance from that origin into position, rotation and alpha. Evaluators run
 * by an ObjectAnimator then spin the indicator while CircleMediator works, or slide it back out of
 * view; the two images only appear once addOverScrollViews has put them in a parent.
 */
package com.telleria.circlehome.ui;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telleria.circlehome.logic.RefreshResultListener;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.hooks.RefreshHook;
import com.valsaro.familycontrols.R;

import java.util.concurrent.TimeUnit;

public class OverScrollRecyclerView extends RecyclerView {
    private static final String logTag = OverScrollRecyclerView.class.getCanonicalName();
    /**
     * Dummy target for every ObjectAnimator here: the evaluators position the indicator views as a
     * side effect of each frame's evaluation, so the animated property carries nothing.
     */
    private static final Object animationTarget = new Object();
    private Context context;
    private Point screenSize;
    /**
     * Indicator edge in pixels; Y = -indicatorSize is the hidden rest position just above the
     * parent's top.
     */
    private int indicatorSize;
    private int indicatorHalfSize;
    /**
     * Horizontal centre of the screen, not of this view, matching the raw screen coordinates used
     * for touches.
     */
    private int centerX;
    private ImageView avatarBackground;
    private ImageView spinnerView;
    private ObjectAnimator animator;
    private RefreshResultListener refreshResultListener;
    /**
     * Pull distance in pixels at which a release starts a refresh.
     */
    private float refreshThreshold;
    /**
     * Wall-clock start of the refresh animation; refreshEvaluator reads it instead of the
     * animator's fraction.
     */
    private long animationStartTime;
    /**
     * Pull origin in raw screen coordinates, set on ACTION_DOWN and replaced by the last touch
     * when the top of the list is first overscrolled.
     */
    private float downX;
    private float downY;
    private float lastTouchX;
    private float lastTouchY;
    private float startX;
    private float startY;
    /**
     * Set once the drag reaches the threshold; further moves are ignored until the next
     * ACTION_DOWN or a cancel clears it.
     */
    private boolean refreshTriggered;
    private boolean overScrolling;
    /**
     * True from startRefresh until springBack, so ACTION_UP and ACTION_CANCEL leave a running
     * refresh animation alone.
     */
    private boolean refreshing;
    /**
     * Ignores the animator fraction and derives the pose from elapsed wall-clock time, so motion
     * stays continuous across the animator's restart.
     */
    private TypeEvaluator<Float> refreshEvaluator = new TypeEvaluator() {
        long lastLogTime = 0L;
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue)  {
            return evaluateFloat(fraction, (Float)startValue, (Float)endValue);
        }

        public Float evaluateFloat(float fraction, Float startValue, Float endValue)  {
            long now = System.currentTimeMillis();
            // Evaluation runs every frame, so logging is throttled to once per 200 ms.
            if (now - lastLogTime >= 200) {
                Logger2.log(logTag, "mRefreshEvaluator evaluate");
                lastLogTime =  now;
            }

            long elapsed = now - animationStartTime;
            float remaining;
            float rotateFraction;
            float fadeFraction;
            // During the first 160 ms the indicator slides from the threshold position up to Y =
            // indicatorSize; with indicatorSize 108 and threshold 616, at 80 ms remaining is 0.5
            // and Y = 108 + 508 * 0.5 = 362.
            if (elapsed < 160) {
                remaining = 1 - ((float) elapsed / 160.f);
            } else {
                remaining = 1 - 1.f;
            }
            if (elapsed < 160){
                avatarBackground.setY(indicatorSize + (refreshThreshold - indicatorSize) * remaining);
                spinnerView.setY(indicatorSize + (refreshThreshold - indicatorSize) * remaining);
            }
            else{
                avatarBackground.setY(indicatorSize);
                spinnerView.setY(indicatorSize);
                // After the slide, the spinner makes one turn every 4000 ms and its alpha follows
                // a sine of the same period: at 1160 ms rotateFraction 0.25 gives 90 degrees and
                // alpha 1, at 3160 ms 270 degrees and alpha 0.
                rotateFraction = (((float)elapsed) - 160.f) / 4000;
                spinnerView.setRotation(rotateFraction * 360 );
                fadeFraction = ((float)Math.sin(rotateFraction * 2 * Math.PI) + 1.f) * .5f;
                spinnerView.setAlpha(fadeFraction);
            }
            avatarBackground.setX(centerX - indicatorHalfSize);
            spinnerView.setX(centerX - indicatorHalfSize);
            avatarBackground.setAlpha(1.f);
            invalidate();
            return fraction;
        }
    };

    private TypeEvaluator<Float> cancelEvaluator = new TypeEvaluator() {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return evaluateFloat(fraction, (Float)startValue, (Float)endValue);
        }

        public Float evaluateFloat(float fraction, Float startValue, Float endValue) {
            Logger2.log(logTag, "mCancelEvaluator evaluate");
            // Linear slide from startY, captured in springBack, to -indicatorSize while the
            // spinner fades; with startY 508 and indicatorSize 108, toAdd is 616 and fraction 0.5
            // gives Y = -108 + 308 = 200.
            float remaining = 1 - fraction;
            float toAdd = startY + indicatorSize;
            float y = -indicatorSize + (toAdd * remaining);
            avatarBackground.setY(y);
            spinnerView.setY(y);
            avatarBackground.setX(centerX - indicatorHalfSize);
            spinnerView.setX(centerX - indicatorHalfSize);
            spinnerView.setAlpha(remaining);
            return fraction;
        }
    };

    /**
     * Both indicators are built 36 dp square and parked above the top edge at the screen centre.
     */
    public OverScrollRecyclerView(Context context) {
        super(context);

        this.context = context.getApplicationContext();
        // The custom manager reports scrolls that run past the top; onOverScrolled casts
        // getLayoutManager() to LinearLayoutManager, so setting a non-linear manager would throw
        // ClassCastException there.
        setLayoutManager(new OverScrollLayoutManager(this.context));
        refreshTriggered = false;

        this.screenSize = UiHelper.getScreenSize(context);
        this.indicatorSize = (int) UiHelper.dpToPx(context, 36);
        this.indicatorHalfSize = indicatorSize / 2;
        this.centerX = screenSize.x / 2;

        avatarBackground = new ImageView(context);
        avatarBackground.setImageResource(R.drawable.avatarbg_white);
        ViewGroup.LayoutParams params = avatarBackground.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(indicatorSize, indicatorSize);
        } else {
            params.width = indicatorSize;
            params.height = indicatorSize;
        }
        avatarBackground.setLayoutParams(params);
        avatarBackground.setX(centerX - indicatorHalfSize);
        avatarBackground.setY(-indicatorSize);

        spinnerView = new ImageView(context);
        spinnerView.setImageResource(R.drawable.spinner);
        spinnerView.setBackground(getResources().getDrawable(R.drawable.spinnershadow));
        params = spinnerView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(indicatorSize, indicatorSize);
        } else {
            params.width = indicatorSize;
            params.height = indicatorSize;
        }
        spinnerView.setLayoutParams(params);
        spinnerView.setX(centerX - indicatorHalfSize);
        spinnerView.setY(-indicatorSize);
        int padding = (int) UiHelper.dpToPx(context, 0);
        spinnerView.setPadding(padding, padding, padding, padding);

        // Twenty percent of screen height plus two indicator sizes; a 2000 px screen with a 108 px
        // indicator needs a 400 + 216 = 616 px pull.
        refreshThreshold = (screenSize.y * 0.2f) + 2.f*indicatorSize;
        overScrolling = false;
        setOverScrollMode(OVER_SCROLL_ALWAYS);

        // Add touch listener
        this.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                Logger2.log(logTag, "list onTouch action=" + action + ", overscroll? " + overScrolling);
                // Raw screen coordinates keep the pull distance independent of the list moving
                // under the finger.
                float localX = event.getRawX();
                float localY = event.getRawY();
                lastTouchX = localX;
                lastTouchY = localY;
                switch (action) {
                    case MotionEvent.ACTION_UP: {
                        // Refresh only if the pull passed the threshold.
                        overScrolling = false;
                        // refreshTriggered stays set here; onInterceptTouchEvent clears it on the
                        // next ACTION_DOWN.
                        if (refreshTriggered == true) {
                            startRefresh();
                        } else if (!refreshing) {
                            springBack();
                        }
                    }
                    break;
                    case MotionEvent.ACTION_CANCEL: {
                        overScrolling = false;
                        refreshTriggered = false;
                        if (!refreshing) {
                            springBack();
                        }
                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {
                        // Moves are tracked only after the top has been overscrolled, and not
                        // after the threshold, so a triggered indicator stays at full pull.
                        if (overScrolling == false || refreshTriggered == true) {
                            break;
                        }
                        float deltaX = localX - downX;
                        float deltaY = localY - downY;
                        // deltaY is clamped to the range -indicatorSize to refreshThreshold, so
                        // the indicator Y stays between -2 * indicatorSize and refreshThreshold -
                        // indicatorSize.
                        if (deltaY >= refreshThreshold) {
                            deltaY = refreshThreshold;
                            refreshTriggered = true;
                        } else if (deltaY < -indicatorSize) {
                            deltaY = -indicatorSize;
                            refreshTriggered = false;
                        } else {
                            refreshTriggered = false;
                        }
                        // With threshold 616 and deltaY 308, fraction is 0.5: the spinner is half
                        // opaque, rotated -180 degrees, at Y = -108 + 308 = 200.
                        float fraction = deltaY / refreshThreshold;
                        float rotateFraction = fraction * -360;
                        avatarBackground.setX(centerX - indicatorHalfSize);
                        spinnerView.setX(centerX - indicatorHalfSize);
                        avatarBackground.setY(-indicatorSize + deltaY);
                        spinnerView.setY(-indicatorSize + deltaY);
                        avatarBackground.setAlpha(1.f);
                        spinnerView.setAlpha(fraction);
                        spinnerView.setRotation(rotateFraction);
                        Logger2.log(logTag, String.format("touch move down={%f, %f} move={%f, %f} fraction=%f rotate=%f deltaX=%f deltaY=%f", downX, downY, localX, localY, fraction, rotateFraction, deltaX, deltaY));
                    }
                    break;
                    default:
                        break;
                }
                // Don't process other touch listeners when we're overscrolling.
                return overScrolling;
            }
        });
    }

    /**
     * Set a listener that will be invoked when a refresh result is received.
     *
     * @param listener Listener to set
     */
    public void setRefreshResultListener(RefreshResultListener listener) {
        refreshResultListener = listener;
    }

    /**
     * Cancel the ongoing animation.
     */
    public void cancelAnimation() {
        // A null animator means no animation has been started yet.
        if (null != this.animator && this.animator.isStarted()) {
            this.animator.cancel();
        }
    }

    /**
     * Start the avatar springback animation.
     * This will be a one shot, just return it to its default position
     */
    public void springBack() {
        // The running animation is cancelled before startY is read, so the slide begins from where
        // the indicator currently sits rather than racing the old evaluator.
        cancelAnimation();
        refreshing = false;
        startX = avatarBackground.getX();
        startY = avatarBackground.getY();
        animator = ObjectAnimator.ofFloat(animationTarget, "foo", new float[]{0f, 1f});
        this.animator.setDuration(160);
        this.animator.setEvaluator(cancelEvaluator);
        this.animator.start();
    }

    /**
     * Start the periodic refresh animation.
     */
    protected void startRefreshAnimation() {
        cancelAnimation();
        startX = avatarBackground.getX();
        startY = avatarBackground.getY();
        // Must be set before start, since refreshEvaluator reads it on the first frame.
        animationStartTime = System.currentTimeMillis();
        animator = ObjectAnimator.ofFloat(animationTarget, "foo", new float[]{0f, 1f});
        animator.setDuration(TimeUnit.SECONDS.toMillis(1));
        // Called often, just repeat the animation
        animator.setRepeatCount(1);
        // With this 15000 ms duration and one repeat the animator runs up to 30 s; the pose comes
        // from elapsed time, so the restart causes no jump.
        animator.setDuration(15000);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setEvaluator(refreshEvaluator);
        animator.start();
    }

    /**
     * Start the refresh process by displaying the animation and retrieving refresh info.
     */
    protected void startRefresh() {
        RefreshHook.onRefresh();
        cancelAnimation();
        startRefreshAnimation();
        // Set before the request is made, so the touch handlers already see a refresh in progress
        // when any result arrives.
        refreshing = true;
        CircleMediator.requestRefresh(getContext(), new RefreshResultListener() {
            @Override
            public void onSuccess(String result) {
                Logger2.log(logTag, "onSuccess result=" + result);
                // springBack moves views, so it is posted to this view's message queue; the
                // listener call and broadcast below run directly on the callback's thread.
                OverScrollRecyclerView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        springBack();
                    }
                });
                if (null != refreshResultListener) {
                    refreshResultListener.onSuccess(result);
                }
                // notify other screens of async update
                Logger2.log(logTag, "onSuccess notify async update");
                // Only success broadcasts ACTION_ASYNCUPDATE_READY, through LocalBroadcastManager,
                // to receivers in this app's process.
                Intent intent = new Intent();
                intent.setAction("com.telleria.circlehome.ACTION_ASYNCUPDATE_READY");
                LocalBroadcastManager.getInstance(OverScrollRecyclerView.this.getContext()).sendBroadcast(intent);
            }

            @Override
            public void onFailure(String error) {
                Logger2.log(logTag, "onFailure error=" + error);
                OverScrollRecyclerView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        springBack();
                    }
                });
                if (null != refreshResultListener) {
                    refreshResultListener.onFailure(error);
                }
            }
        });
    }

    /**
     * Used by the layout manager to start a pull; together with the setters below it forms the
     * pull state shared with OverScrollLayoutManager.
     */
    public void setIsOverScrolling(boolean isOverScrolling) {
        overScrolling = isOverScrolling;
    }

    public boolean isOverScrolling() {
        return overScrolling;
    }

    public float getLastTouchX() {
        return lastTouchX;
    }

    public float getLastTouchY() {
        return lastTouchY;
    }

    public void setDownX(float downX) {
        this.downX = downX;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Logger2.log(logTag, "onInterceptTouchEvent");
        int action = event.getAction();
        Logger2.log(logTag, "list onInterceptTouchEvent action=" + action + ", overscroll? " + overScrolling);
        float localX = event.getRawX();
        float localY = event.getRawY();
        lastTouchX = localX;
        lastTouchY = localY;
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();

            avatarBackground.setY(-indicatorSize);
            spinnerView.setY(-indicatorSize);
            refreshTriggered = false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
    {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        Logger2.log(logTag, "onOverScrolled");
        // Overscroll while item 0 is not visible is at the bottom end, which never starts a pull.
        if (((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition() != 0)
        {
            Logger2.log(logTag, "Canceling overscroll at end of list.");
            overScrolling = false;
        }
        else if (overScrolling)
        {
            Logger2.log(logTag, "Already overscrolling, not resetting down coords");
        } else {
            // The origin is taken only on the first overscroll of a drag, so later callbacks do
            // not move it.
            overScrolling = true;
            downX = lastTouchX;
            downY = lastTouchY;
            Logger2.log(logTag,
                    String.format("onOverScrolled(%d, %d, %b, %b) mIsOverScrolling=%b",
                            scrollX, scrollY, clampedX, clampedY, overScrolling));
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (null != avatarBackground) {
            avatarBackground.invalidate();
        }
        if (null != spinnerView) {
            spinnerView.invalidate();
        }
    }

    /**
     * Remove the overscroll views (avatarBackground, spinnerView) from a parent.
     * @param parent the ViewGroup to remove the overscroll views from
     */
    public void removeOverScrollViews(ViewGroup parent) {
        // Their X and Y are in the parent's coordinates, so centring assumes the parent's left
        // edge is at the screen's left.
        parent.removeView(avatarBackground);
        parent.removeView(spinnerView);
    }

    /**
     * Adds our avatarBackground and spinnerView to the given ViewGroup.
     * @param parent A ViewGroup (try grabbing from activity findViewById()
     */
    public void addOverScrollViews(ViewGroup parent) {
        Logger2.log(logTag, "addOverScrollViewsToViewGroup");
        parent.addView(avatarBackground);
        parent.addView(spinnerView);
    }

    /**
     * Hides overScroll views
     */
    public void hideOverScrollViews() {
        Logger2.log(logTag, "hideOverScrollViews");
        if (null != avatarBackground) {
            // Only alpha changes; a running animation may set alpha again on its next frame.
            avatarBackground.setAlpha(0.f); // totally invisible
        }
        if (null != spinnerView) {
            spinnerView.setAlpha(0.f);
        }
    }

    /**
     * Reports how much of an upward scroll the list could not perform, which signals a pull at the
     * top.
     */
    public class OverScrollLayoutManager extends LinearLayoutManager {

        public OverScrollLayoutManager(Context context) {
            super(context);
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            Logger2.log(logTag, "scrollVerticallyBy");
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            // For dy = -30 with nothing left above, scrolled is 0 and overscroll is -30; leftover
            // at the bottom is positive and ignored.
            int overscroll = dy - scrolled;
            if (overscroll < 0) {
                Logger2.log(logTag, "overscroll" + overscroll);
                if (OverScrollRecyclerView.this.isOverScrolling()) {
                    Logger2.log(logTag, "Already overscrolling, not resetting down coords");
                } else {
                    OverScrollRecyclerView.this.setIsOverScrolling(true);
                    OverScrollRecyclerView.this.setDownX(OverScrollRecyclerView.this.getLastTouchX());
                    OverScrollRecyclerView.this.setDownY(OverScrollRecyclerView.this.getLastTouchY());
                }
            }
            return scrolled;
        }
    }

}
