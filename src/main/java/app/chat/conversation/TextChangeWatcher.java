/*
 * Switches the send button between text and voice mode as the message field changes: non-blank
 * input shows the send icon and sets inputMode to TEXT, and blank input shows the voice icon and
 * sets VOICE.
 */
package app.chat.conversation;

import android.text.Editable;
import android.text.TextWatcher;

import app.R;

public class TextChangeWatcher implements TextWatcher {
    public final MessagingFragment fragment;

    public TextChangeWatcher(MessagingFragment fragment){
        this.fragment = fragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Trimming makes whitespace-only input count as empty, so two spaces keep voice mode while
        // "hi " switches to text mode.
        if (!s.toString().trim().isEmpty()) {
            fragment.binding.imageButton.setImageResource(R.drawable.ic_send_message_on);
            fragment.inputMode = MessagingFragment.InputMode.TEXT;
        } else {
            fragment.binding.imageButton.setImageResource(R.drawable.ic_send_message_voice);
            fragment.inputMode = MessagingFragment.InputMode.VOICE;
        }
    }

    public void afterTextChanged(Editable s) {

    }
}
