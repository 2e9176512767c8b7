/*
 * Plain mutable holder for a three-axis reading, a timestamp and a count.
 */
package app.trip.records;

public class Sample
{
    public double x;
    public double y;
    public double z;
    public long timestamp;
    public int count;
}
