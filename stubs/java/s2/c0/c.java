// Stand-in for androidx.transition.ChangeClipBounds under its shrunk name s2.c0.c (the transition after ChangeBounds).
package s2.c0;

import androidx.transition.ChangeClipBounds;

public class c extends ChangeClipBounds {
}
