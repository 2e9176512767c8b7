// Stand-in for the debug drawer library's ButtonAction (u2.b.a.a.c), which no registry serves: a named button.
package u2.b.a.a;

import android.content.Context;
import android.widget.Button;

public class c {
    public final String name;
    public final b_2 listener;

    public c(String name, b_2 listener) {
        this.name = name;
        this.listener = listener;
    }

    /** The button that runs the listener when tapped. */
    public Button createView(Context context) {
        Button button = new Button(context);
        button.setText(name);
        button.setOnClickListener(view -> listener.a());
        return button;
    }

    /** ButtonAction.Listener: a runs on each tap. */
    public interface b_2 {
        void a();
    }
}
