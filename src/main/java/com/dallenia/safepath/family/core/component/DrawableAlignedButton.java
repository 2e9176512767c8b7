/*
 * Button that draws an optional icon to the left of its text, with the icon and text centered
 * together. The constructor reads the icon, padding and size attributes and fixes the icon bounds.
 * onDraw shifts the whole canvas right by half the icon width plus padding, lets the button draw
 * its text, then draws the icon just left of the text.
 */
package com.dallenia.safepath.family.core.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.resources.ResourceIds;

import androidx.appcompat.widget.AppCompatButton;

public class DrawableAlignedButton extends AppCompatButton {

    public Drawable icon;
    public int iconPadding;
    public int iconHeight;
    public int iconWidth;

    public DrawableAlignedButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.DrawableAlignedButton);

        for (int i = 0; i < ta.getIndexCount(); i++) {
            int index = ta.getIndex(i);
            if (index == ResourceIds.DrawableAlignedButton_iconSrc) {
                icon = ta.getDrawable(index);
            } else if (index == ResourceIds.DrawableAlignedButton_iconPadding) {
                iconPadding = ta.getDimensionPixelSize(index, 0);
            } else if (index == ResourceIds.DrawableAlignedButton_iconHeight) {
                iconHeight = ta.getDimensionPixelSize(index, 0);
            } else if (index == ResourceIds.DrawableAlignedButton_iconWidth) {
                iconWidth = ta.getDimensionPixelSize(index, 0);
            }
        }
        ta.recycle();

        if (icon != null) {
            // An unset or non-positive size falls back to the drawable's intrinsic size.
            int bondsOnRight = iconWidth <= 0 ? icon.getIntrinsicWidth() : iconWidth;
            int bondsOnBottom = iconHeight <= 0 ? icon.getIntrinsicHeight() : iconHeight;
            icon.setBounds(0, 0, bondsOnRight, bondsOnBottom);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Uses the icon's bound width, so the intrinsic width applies when no iconWidth is given.
        int drawnIconWidth = icon != null ? icon.getBounds().width() : iconWidth;
        // Half of the icon-plus-gap width, so the text moves right and the icon fills the space
        // freed. Example: icon 40 and padding 8 give a shift of 24.
        int xCanvasTranslation = (drawnIconWidth + iconPadding) / 2;
        canvas.save();
        canvas.translate(xCanvasTranslation, 0);
        super.onDraw(canvas);
        if (icon != null && !TextUtils.isEmpty(getText())) {
            float textWidth = getPaint().measureText(getText().toString());
            // Places the icon one icon width plus padding left of the centered text. Example:
            // width 300, text 100, icon 40 and padding 8 give 150 - 50 - 40 - 8 = 52, which with
            // the 24 shift is 76. The icon spans 76 to 116 and the text 124 to 224, so the pair is
            // centered on 150.
            int xTranslation = (int) (getWidth() / 2.0f - (textWidth / 2.0f) - drawnIconWidth - iconPadding);
            // Centers the icon vertically using its bound height.
            int yTranslation = (getHeight() / 2) - (icon.getBounds().height() / 2);
            canvas.translate(xTranslation, yTranslation);
            // Copies the button's state, such as pressed, so that state-based drawables match it.
            icon.setState(this.getDrawableState());
            icon.draw(canvas);
        }
        canvas.restore();
    }

}
