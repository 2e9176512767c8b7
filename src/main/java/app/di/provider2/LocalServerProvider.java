/*
 * Creates a RedirectServer on port 45080, passing the IPv6 and IPv4 loopback addresses when both
 * parse and the plain host name otherwise; a new server object is made on each get call.
 */
package app.di.provider2;

import app.family.devices.AppSettings;
import app.server.RedirectServer;

import javax.inject.Provider;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

public final class LocalServerProvider implements Provider<RedirectServer> {
  public final Provider<AppSettings> configProvider;

  public LocalServerProvider(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public RedirectServer get() {
    AppSettings settings = configProvider.get();
    InetAddress[] addresses;
    try {
      addresses = new InetAddress[2];
      // getByName on a literal address only checks its form and does no name lookup, so this
      // throws only if the literal is malformed.
      InetAddress ipv6Address = Inet6Address.getByName("::1");
      addresses[0] = ipv6Address;
      InetAddress ipv4Address = Inet4Address.getByName("127.0.0.1");
      addresses[1] = ipv4Address;
    } catch (UnknownHostException e) {
      addresses = null;
    }
    // Falls back to the host name when the loopback addresses cannot be resolved.
    return addresses != null
        ? new RedirectServer(settings, addresses, 45080)
        : new RedirectServer(settings, 45080, "localhost");
  }
}
