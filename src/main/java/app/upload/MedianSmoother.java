/*
 * Smooths a sequence of doubles with a running median. smooth takes the median of each full window
 * of windowSize values, then pads the front and back with the first and last medians so the output
 * is as long as the input. median is also usable on its own.
 */
package app.upload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MedianSmoother {
    public int windowSize;

    public MedianSmoother(int windowSize) {
        this.windowSize = windowSize;
    }

    /**
     * Sorts a copy, so the caller's list keeps its order. An even count averages the two middle
     * values: [3,1,2,4] sorts to [1,2,3,4], giving (3+2)/2 = 2.5.
     */
    public static Double median(List<Double> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List arrayList = new ArrayList(list);
        Collections.sort(arrayList);
        if (arrayList.size() % 2 == 0) {
            return Double.valueOf((((Double) arrayList.get(arrayList.size() / 2)).doubleValue() + ((Double) arrayList.get((arrayList.size() / 2) - 1)).doubleValue()) / 2.0d);
        }
        return (Double) arrayList.get(arrayList.size() / 2);
    }

    public List<Double> smooth(List<Double> list) {
        List<Double> arrayList = new ArrayList();
        if (this.windowSize == 0) {
            return arrayList;
        }
        // A list shorter than the window comes back as the same list object, unsmoothed.
        if (list.size() < this.windowSize) {
            return list;
        }
        for (int i = 0; i <= list.size() - this.windowSize; i++) {
            arrayList.add(median(list.subList(i, this.windowSize + i)));
        }
        double doubleValue = ((Double) arrayList.get(0)).doubleValue();
        double doubleValue2 = ((Double) arrayList.get(arrayList.size() - 1)).doubleValue();
        int i2 = 0;
        // Pad both ends with the edge medians
        while (i2 < this.windowSize / 2) {
            // (windowSize-1)/2 copies go in front and windowSize/2 copies go at the back, which
            // makes the total length n. For example, with n=5 and windowSize=3, the medians
            // [m0,m1,m2] become [m0,m0,m1,m2,m2]. Each back copy is inserted just before the last
            // element, which already holds the last median.
            if (i2 < (this.windowSize - 1) / 2) {
                arrayList.add(0, Double.valueOf(doubleValue));
            }
            arrayList.add(arrayList.size() - 1, Double.valueOf(doubleValue2));
            i2++;
        }
        return arrayList;
    }
}
