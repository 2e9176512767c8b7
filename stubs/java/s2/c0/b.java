// Stand-in for androidx.transition.ChangeBounds under its shrunk name s2.c0.b.
package s2.c0;

import androidx.transition.ChangeBounds;

public class b extends ChangeBounds {
}
