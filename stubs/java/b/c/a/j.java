// Stand-in for Paris' value holders (shrunk to b.c.a.j); b_2 is a dimension given in dp.
package b.c.a;

public final class j {
    private j() {
    }

    /** A dimension in dp, turned into pixels with the view's display density when applied. */
    public static final class b_2 {
        public final int dp;

        public b_2(int dp) {
            this.dp = dp;
        }

        public float toPixels(android.content.Context context) {
            return dp * context.getResources().getDisplayMetrics().density;
        }
    }
}
