/*
 * Collapsible header view that inflates its own layout, fills in a title, message and logo on
 * request, and toggles a secondary section with ExpandCollapseAnimation. Tapping the first header
 * row expands the section and lets the title wrap. Tapping the arrow collapses it, ellipsizes the
 * title to one line and records a height that the next expand reuses.
 */
package com.dorrotro.android.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotro.android.common.R;

public class SliderExpandable extends LinearLayout {

    /**
     * Height taken from the last collapse animation and passed to the next expand; it is still 0
     * if the section is expanded before it has ever been collapsed.
     */
    private int expandedHeight = 0;

    public SliderExpandable(Context context) {
        super(context);
        setupView(context);
        // setupListeners looks up views created by setupView, so the inflate has to come first.
        setupListeners();
    }

    public SliderExpandable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
        setupListeners();
    }

    private void setupView(Context context) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.nnl_common_expand_slider, this);
    }

    public void setSliderTitle (String sliderTitle) {

        TextView domainTxt = (TextView) findViewById(R.id.domainTxt);

        // Null or empty titles are ignored, leaving the text already in the layout;
        // setSliderMessage follows the same rule.
        if (domainTxt != null && sliderTitle != null && sliderTitle.length() != 0) {

            domainTxt.setText(sliderTitle);
        }
    }

    public void setSliderMessage (String msg) {

        TextView headerTxt = (TextView) findViewById(R.id.headerText);

        if (headerTxt != null && msg != null && msg.length() != 0) {

            headerTxt.setText(msg);
        }
    }

    public void setBannerLogo (Bitmap bitmap) {
        // A null bitmap keeps the current logo.
        if (bitmap != null) {
            ImageView icon = (ImageView) findViewById(R.id.client_icon);
            icon.setImageBitmap(bitmap);
        }

    }

    private void setupListeners() {

        RelativeLayout headerLayout1 = (RelativeLayout) findViewById(R.id.headerLayout1);
        final LinearLayout headerLayout2 = (LinearLayout) findViewById(R.id.headerLayout2);
        final TextView domainTxt = (TextView) findViewById(R.id.domainTxt);

        headerLayout1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // A tap while the section is already visible does nothing; the animation is built
                // with 0 here and with 1 on the collapse path.
                if (headerLayout2.getVisibility() != View.VISIBLE) {

                    ExpandCollapseAnimation expandAnim = new ExpandCollapseAnimation(headerLayout2, 200, 0);
                    expandAnim.setHeight(expandedHeight);
                    headerLayout2.startAnimation(expandAnim);

                    // Dropping the ellipsis and the single-line limit lets the full title show
                    // while expanded; the collapse path restores both.
                    domainTxt.setEllipsize(null);
                    domainTxt.setSingleLine(false);
                }
            }
        });

        ImageView arrowdownImg = (ImageView) findViewById(R.id.btn_layout2);

        arrowdownImg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (headerLayout2.getVisibility() == View.VISIBLE) {

                    domainTxt.setEllipsize(TextUtils.TruncateAt.END);
                    domainTxt.setSingleLine(true);
                    ExpandCollapseAnimation closeAnim = new ExpandCollapseAnimation(headerLayout2, 200, 1);
                    // Captured before the collapse animation starts, and handed to setHeight on
                    // the next expand.
                    expandedHeight = closeAnim.getHeight();
                    headerLayout2.startAnimation(closeAnim);
                    // The listener is attached after the animation has started, and all three of
                    // its callbacks are empty.
                    closeAnim.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }
                    });
                }
            }
        });
    }
}
