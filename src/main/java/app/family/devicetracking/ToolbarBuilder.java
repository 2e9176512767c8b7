package app.family.devicetracking;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import activitybase.BaseActivity;
import app.resources.StyleIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.slider.ToolbarTarget;

import s2.b.q.v0;

/** Builder for better readability and setup of toolbar in an activity */
public final class ToolbarBuilder {

    public final BaseActivity activity;
    public boolean drawerEnabled, homeAsUpEnabled;
    /** With homeAsUpEnabled: the soft keyboard is hidden before the home item goes back. */
    public boolean hideKeyboardOnBack;
    public String title;
    public Drawable navigationIcon;
    public Toolbar.OnMenuItemClickListener menuListener;
    public Toolbar toolbar;
    /**
     * -1 means "not set". apply() uses iconSize and iconInset only when they are above zero.
     * iconBorderWidth and iconColor are used as given whenever iconSize is set.
     */
    public int iconInset = -1, iconSize = -1, iconBorderWidth = -1, iconColor = -1 ;
    public int iconPadding = -1;
    public Integer toolbarColorRes;

    /** The menu resource BaseActivity inflates into the toolbar; 0 or less for none. */
    public int menuRes;
    /** Other names callers set for menuRes and menuListener; apply() takes them over when those are unset. */
    public int menuResId;
    public Toolbar.OnMenuItemClickListener menuItemClickListener;
    /** Set by callers that show a menu; the menu itself shows whenever menuRes is set. */
    public boolean menuEnabled;
    /** Dark status-bar icons, for a transparent toolbar over a light screen. */
    public boolean usingDarkIcons;

    public int getMenuResource() {
        return menuRes;
    }

    public void setMenuResource(int menuResource) {
        menuRes = menuResource;
    }

    public Toolbar.OnMenuItemClickListener getOnMenuItemClickListener() {
        return menuListener;
    }

    public void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        menuListener = listener;
    }

    public Toolbar.OnMenuItemClickListener getMenuItemListener() {
        return menuListener;
    }

    public void setMenuItemListener(Toolbar.OnMenuItemClickListener listener) {
        menuListener = listener;
    }

    public boolean transparentToolbar = false;

    /** Whether the title shows; false keeps the bar without one. */
    public boolean showTitle = true;
    /** Whether the toolbar shows at all; false hides it. */
    public boolean showToolbar = true;
    /** The app's logo in the middle of the bar instead of a title: the title is not shown. */
    public boolean centeredLogo;
    /** A text appearance for the title; 0 or less keeps the toolbar's own. */
    public int titleStyleRes;

    /** Set by screens whose toolbar content changes while shown; apply() builds it the same way. */
    public boolean dynamicToolbar;

    /** Another name callers set for showTitle. */
    public boolean getTitleEnabled() {
        return showTitle;
    }

    public void setTitleEnabled(boolean titleEnabled) {
        showTitle = titleEnabled;
    }

    /** Another name callers set for transparentToolbar. */
    public boolean getTransparent() {
        return transparentToolbar;
    }

    public void setTransparent(boolean transparent) {
        transparentToolbar = transparent;
    }

    public ToolbarBuilder setTitleStyle(int styleRes) {
        this.titleStyleRes = styleRes;
        return this;
    }

    /**
     * Calls to {@link #create} create an instance of this class from the passed activity
     */
    public ToolbarBuilder(BaseActivity activity) {
        // Default colour, used unless withToolbarColor is called before apply().
        toolbarColorRes = StyleIds.SafePath_Toolbar_Transparent_ColorC;
        this.activity = activity;

        // A null activity, or a layout with no toolbar view, leaves toolbar null, and apply() then
        // does nothing.
        if (this.activity != null) {
            this.toolbar = this.activity.findViewById(ViewIds.toolbar);
        } else {
            timber.log.Timber.w("ToolbarHelper created with null activity!", new Object[0]);
        }
    }

    public static ToolbarBuilder create(Activity activity) {
        // The activity must be a BaseActivity; any other Activity throws ClassCastException here.
        return new ToolbarBuilder((BaseActivity) activity);
    }

    /** Same as create; the name most callers use. */
    public static ToolbarBuilder from(Activity activity) {
        return create(activity);
    }

    /** Same as create. */
    public static ToolbarBuilder with(Activity activity) {
        return create(activity);
    }

    /** Same as create. */
    public static ToolbarBuilder of(Activity activity) {
        return create(activity);
    }

    /** Same as create. */
    public static ToolbarBuilder forActivity(Activity activity) {
        return create(activity);
    }

    /** Same as apply. */
    public void build() {
        apply();
    }

    /** Applies all of the params set to the toolbar */
    public void apply() {
        if (usingDarkIcons) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (menuRes <= 0) {
            menuRes = menuResId;
        }
        if (menuListener == null) {
            menuListener = menuItemClickListener;
        }
        // Without a toolbar, the colour and drawer setup below are skipped as well.
        if (toolbar != null) {
            toolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
            if (titleStyleRes > 0) {
                toolbar.setTitleTextAppearance(activity, titleStyleRes);
            }

            final b.c.a.h toolbarHelper = new v0(toolbar);

            // Must come first: the getSupportActionBar() calls below act on the bar set up from
            // this toolbar.
            activity.setSupportActionBar(toolbar);
            if (activity.getSupportActionBar() != null) {
                if (title != null) {
                    activity.getSupportActionBar().setTitle(title);
                } else {
                    activity.getSupportActionBar().setTitle(StringResources.empty);
                }
                activity.getSupportActionBar().setSubtitle(StringResources.empty);
                activity.getSupportActionBar().setDisplayShowTitleEnabled(showTitle && !centeredLogo);
                if (navigationIcon != null) {
                    // The circular crop runs only for a positive iconSize; otherwise the icon
                    // keeps its own size.
                    if (iconSize > 0) {
                        // Crop the icon into a circle of iconSize with a border
                        Resources resources = activity.getResources();
                        Drawable drawable = navigationIcon;
                        int outerSize = iconSize;
                        int borderWidth = iconBorderWidth;
                        int borderColor = iconColor;
                        Bitmap bitmap;

                        // A drawable that is not a BitmapDrawable is rasterised at its intrinsic
                        // size, so it needs a positive width and height.
                        int height = drawable.getIntrinsicHeight();
                        int   width = drawable.getIntrinsicWidth();

                        if (drawable instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) drawable).getBitmap();
                        } else {
                            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            drawable.draw(canvas);
                        }

                        // Scaled to an iconSize square, so a non-square icon is stretched rather
                        // than cropped. For example, 48x24 at iconSize 40 becomes 40x40.
                        Bitmap resized = Bitmap.createScaledBitmap(bitmap, outerSize, outerSize, true);

                        Bitmap output = Bitmap.createBitmap(resized.getWidth(), resized.getHeight(), Bitmap.Config.ARGB_8888);

                        final Canvas canvas = new Canvas(output);
                        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        final Rect rect = new Rect(0, 0, resized.getWidth(), resized.getHeight());
                        final RectF rectF = new RectF(rect);

                        // A corner radius of half the side turns the rounded rect into a circle;
                        // iconSize 40 gives a radius of 20.
                        float roundPx = outerSize / 2f;

                        // Starts fully transparent, so pixels outside the disc stay empty.
                        canvas.drawARGB(0, 0, 0, 0);
                        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

                        // SRC_IN keeps the bitmap only where the disc was drawn, so this must come
                        // after drawRoundRect.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        canvas.drawBitmap(resized, rect, rect, paint);

                        // Cleared so the border is drawn over the image normally.
                        paint.setXfermode(null);

                        paint.setStyle(Paint.Style.STROKE);
                        paint.setColor(borderColor);
                        paint.setStrokeWidth(borderWidth);
                        // The stroke is centred on the circle, so the radius shrinks by half the
                        // border width to keep it inside the bitmap. Size 40 with border 4 gives
                        // radius 18 and a stroke from 16 to 20.
                        canvas.drawCircle(roundPx, roundPx, rect.width() / 2f - borderWidth / 2f, paint);

                        navigationIcon = new BitmapDrawable(resources, output);
                    }
                    // The inset adds space on the right side only, around either the cropped or
                    // the original icon.
                    if (iconInset > 0) {
                        navigationIcon = new InsetDrawable(navigationIcon, 0, 0, iconInset, 0);
                    }
                    activity.getSupportActionBar().setHomeAsUpIndicator(navigationIcon);
                }
                if (homeAsUpEnabled) {
                    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    activity.getSupportActionBar().setHomeButtonEnabled(true);
                } else {
                    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
                // The menu listeners are installed only when an action bar exists.
                activity.menuProvider = new SettingsActionListener(this);
                activity.menuItemListener = new ToolbarMenuListener(this);
            }

            // Set the special toolbar color
            toolbarHelper.a(toolbarColorRes);

            // Only do drawer setup if it's enabled
            if (drawerEnabled) {
                // Needs a view with ViewIds.drawer_layout; without one, drawerEnabled has no
                // effect.
                final DrawerLayout drawerLayout = activity.findViewById(ViewIds.drawer_layout);
                if (drawerLayout != null) {
                    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    activity, drawerLayout, toolbar,
                    StringResources.navigation_view_open,
                    StringResources.navigation_view_close
                    );
                    DrawerArrowDrawable b = toggle.getDrawerArrowDrawable();
                    Context context = activity;
                    // The cast fails if toolbarHelper's b_4 holds anything other than a
                    // ToolbarTarget.
                    int i = ((ToolbarTarget) toolbarHelper.b_4).colorRes;
                    int currentTint = context.getColor(i);
                    // The paint is changed and redrawn only when the colour actually differs.
                    if (currentTint != b.getColor()) {
                        b.setColor(currentTint);
                    }
                    drawerLayout.addDrawerListener(toggle);
                    // Matches the toggle to a drawer that is already open.
                    toggle.syncState();
                }
            }
        }
    }

    public ToolbarBuilder withIcon(int drawable) {
        this.navigationIcon = s2.b.l.a.a.a(activity, drawable);
        return this;
    }

    public ToolbarBuilder withToolbarColor(int tintColorId) {
        this.toolbarColorRes = tintColorId;
        return this;
    }
    /**
     * Set title from a string resource
     *
     * @param resId The string resource id to use for setting the title
     * @return the builder mutated builder
     */
    public ToolbarBuilder withTitle(int resId) {
        this.title = activity.getString(resId);
        return this;
    }

    /** Same as withTitle. */
    public ToolbarBuilder setTitle(int resId) {
        return withTitle(resId);
    }

    public ToolbarBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Same as withTitle. */
    public ToolbarBuilder title(int resId) {
        return withTitle(resId);
    }

    /** Same as withToolbarColor: the toolbar style resource. */
    public ToolbarBuilder setStyle(int styleRes) {
        return withToolbarColor(styleRes);
    }
}
