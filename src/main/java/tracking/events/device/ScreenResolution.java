/*
 * A non-null instance serializes in Gson as an empty JSON object.
 */
package tracking.events.device;

public class ScreenResolution {


}
