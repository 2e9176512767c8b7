// Stand-in for the obfuscated com.bumptech.glide.manager.RequestManagerTreeNode (b.g.a.p.m): the served Glide 4.12 tree node under this name.
package b.g.a.p;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Set;

public interface m extends RequestManagerTreeNode {
    /** The served tree node under this name. */
    static m of(final RequestManagerTreeNode served) {
        if (served instanceof m) {
            return (m) served;
        }
        return new m() {
            @Override
            public Set<RequestManager> getDescendants() {
                return served.getDescendants();
            }
        };
    }
}
