/*
 * A predicate matching devices that are routers with confirmed status; the mapper uses it to
 * decide whether an account has a home device.
 */
package app.analytics.userprops;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceStatus;
import com.dallenia.safepath.family.core.data.model.DeviceType;

import java.util.function.Predicate;

public final class RouterConfirmedFilter implements Predicate
{
  /**
   * It holds no state, so one shared instance serves every caller.
   */
  public static final RouterConfirmedFilter ROUTER_CONFIRMED_FILTER = new RouterConfirmedFilter();

  @Override
  public final boolean test(Object paramObject)
  {
    Device localDevice = (Device)paramObject;
    return (localDevice.getType() == DeviceType.Router) && (localDevice.getStatus() == DeviceStatus.CONFIRMED);
  }
}
