// Stand-in for the obfuscated com.bumptech.glide.Priority (b.g.a.g): same constants as the served Glide 4.12 Priority.
package b.g.a;

import com.bumptech.glide.Priority;

public enum g {
    IMMEDIATE, HIGH, NORMAL, LOW;

    public Priority served() {
        return Priority.valueOf(name());
    }
}
