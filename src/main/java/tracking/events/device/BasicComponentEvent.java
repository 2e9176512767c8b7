package tracking.events.device;

/**
 * Adds no fields; serializes exactly as ComponentEvent.
 */
public class BasicComponentEvent
    extends ComponentEvent
{

}
