/*
 * Holds references to a chat list screen's views, built by a caller that has already found each
 * view. a() returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ChatListBinding implements s2.f0.a {
    public final FloatingActionButton newChatButton;
    public final ImageView emptyImage;
    public final ImageView sendImage;
    public final RecyclerView messageList;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Arguments map by position: the first ImageView to emptyImage and the second to sendImage,
     * then the first TextView to subtitleText and the second to titleText. The RecyclerView
     * becomes messageList and the first FloatingActionButton becomes newChatButton.
     */
    public ChatListBinding(ConstraintLayout rootLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, RecyclerView recyclerView, FloatingActionButton floatingActionButton, FloatingActionButton floatingActionButton2) {
        this.rootLayout = rootLayout;
        this.emptyImage = imageView;
        this.sendImage = imageView2;
        this.subtitleText = textView;
        this.titleText = textView2;
        this.messageList = recyclerView;
        this.newChatButton = floatingActionButton;
    }

    @Override
    public View a() {
        return this.rootLayout;
    }
}
