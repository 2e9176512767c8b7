/*
 * Orders SpeedSample objects by speed from lowest to highest, returning 0 for equal speeds;
 * computeP99Speed sorts with it before taking the percentile.
 */
package app.core2;

import java.util.Comparator;

public class SampleComparator implements Comparator {

    public SampleComparator() {
    }

    @Override
    public int compare (Object object1, Object object2) {
        SpeedSample sample1 = (SpeedSample) object1;
        SpeedSample sample2 = (SpeedSample) object2;

        if (sample1.speed < sample2.speed) {
            return -1;
        } else if (sample1.speed == sample2.speed) {
            return 0;
        }
        return 1;
    }
}
