/*
 * Runs a device-wide VPN tunnel as an Android VpnService. Each start command picks a dual-stack or
 * IPv6-only address plan and checks the stored token, interaction and registration state to decide
 * whether the tunnel should be up. It then either builds the tun interface and passes its
 * descriptor to VPNJNI.start, or stops the native side and closes the descriptor. The open
 * descriptor lives in vpnPfd and the chosen plan in the static lastConfig, so a plan change seen
 * by a later command tears the tunnel down and restarts it through a foreground service. Failed
 * builds are counted in the key-value store and retried through alarms that relaunch this service
 * and the launcher, up to a limit.
 */
package com.tornevan.circlego.logic;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Network;
import android.net.VpnService;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.telleria.circlehome.ui.LauncherActivity;
import com.tornevan.circlego.data.CircleGoDB;
import com.tornevan.circlego.net.DnsServerUtils;
import com.tornevan.core.model.KeyValueStore;
import com.tornevan.core.util.Logger2;
import com.tornevan.common.net.NetworkUtils2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;
import lib.common.app.servers.ServerStarter;
import lib.common.client.util.AppStateHelper;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * onStartCommand may run many times per instance, so its decisions test vpnPfd and stored values
 * rather than assuming fresh state.
 */
public class CircleGoVpnService extends VpnService {
    private static final String TAG = CircleGoVpnService.class.getCanonicalName();

    /**
     * One interface address or route: an IP literal and its prefix length, passed unchanged to
     * Builder.addAddress or Builder.addRoute.
     */
    private static class VpnAddrInfo {
        final String address;
        final int prefixLength;

        VpnAddrInfo(String address, int prefixLength) {
            this.address = address;
            this.prefixLength = prefixLength;
        }

        @Override
        public String toString() {
            // Locale.ENGLISH keeps the prefix digits ASCII in logs whatever the device locale.
            return String.format(Locale.ENGLISH, "VPNAddrInfo[%s, %d]", address, prefixLength);
        }
    }

    /**
     * Address plan applied to the builder in onStartCommand; plans are compared by reference
     * there, and only the two static constants below are ever assigned to lastConfig.
     */
    private static class VpnConfig {
        VpnAddrInfo[] addresses;
        VpnAddrInfo[] routes;
        String[] dnsServers;

        @Override
        public String toString() {
            // Null arrays are skipped, so a partly filled config still prints.
            StringBuilder sb = new StringBuilder();
            sb.append("VPNConfig: ");
            if (addresses != null) {
                sb.append(" addresses ");
                for (VpnAddrInfo addr : addresses) {
                    sb.append(addr.toString());
                    sb.append(" ");
                }
            }
            if (routes != null) {
                sb.append(" routes ");
                for (VpnAddrInfo route : routes) {
                    sb.append(route.toString());
                    sb.append(" ");
                }
            }
            if (dnsServers != null) {
                sb.append(" dnsServers ");
                for(String svr : dnsServers) {
                    sb.append(svr);
                    sb.append(" ");
                }
            }
            return sb.toString();
        }
    }

    /**
     * Non-static because VpnService.Builder is an inner class of VpnService; it adds only a log
     * line on construction.
     */
    private class VpnBuilder extends Builder {
        VpnBuilder() {
            super();
            Logger2.d(TAG, "Builder constructor");
        }
    }

    /**
     * Used when NetworkUtils2 reports no IPv4 support: one /128 address and the ::/0 route, so all
     * IPv6 traffic enters the tunnel.
     */
    private static final VpnConfig IPV6_ONLY_CONFIG = new VpnConfig();
    static {
        IPV6_ONLY_CONFIG.addresses = new VpnAddrInfo[] {
                new VpnAddrInfo("fd00:1:fd00:1:fd00:1:fd00:1", 128)
        };
        IPV6_ONLY_CONFIG.routes = new VpnAddrInfo[] {
                new VpnAddrInfo("0:0:0:0:0:0:0:0", 0)
        };
        IPV6_ONLY_CONFIG.dnsServers = new String[] {
                "fd00:976a::9",
                "fd00:976a::10",
                "2001:4860:4860:0:0:0:0:8888"
        };
    }

    private static final VpnConfig DUAL_STACK_CONFIG = new VpnConfig();
    static {
        DUAL_STACK_CONFIG.addresses = new VpnAddrInfo[] {
                new VpnAddrInfo("fd00:1:fd00:1:fd00:1:fd00:1", 128),
                new VpnAddrInfo("10.1.10.1", 32)
        };
        DUAL_STACK_CONFIG.routes = new VpnAddrInfo[] {
                new VpnAddrInfo("0:0:0:0:0:0:0:0", 0),
                new VpnAddrInfo("0.0.0.0", 0)
        };
        DUAL_STACK_CONFIG.dnsServers = new String[] {
                "2001:4860:4860:0:0:0:0:8888",
                "8.8.8.8"
        };
    }

    /**
     * Held so scheduleVpnStart can cancel the service alarm this instance set earlier before
     * setting a new one.
     */
    private PendingIntent scheduledStartIntent;
    /**
     * Tunnel descriptor from Builder.establish; null means no tunnel is up, and onStartCommand
     * uses that test to decide whether to build one.
     */
    private ParcelFileDescriptor vpnPfd = null;

    /**
     * Static so the last plan outlives a single service instance within the process; null until
     * the first start command that passes the native-support check.
     */
    private static VpnConfig lastConfig;

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.d(TAG, "onBind");
        return super.onBind(intent);
    }

    public CircleGoVpnService() {
        Logger2.d(TAG, "CircleGoVpnService()");
    }

    @Override
    public void onCreate() {
        Logger2.d(TAG, "onCreate");
        super.onCreate();
        // Clears the descriptor before native init, so each new instance begins with no tunnel.
        this.vpnPfd = null;
        CircleGoJNI.init(this);
    }

    @Override
    public void onDestroy() {
        Logger2.d(TAG, "onDestroy");
        if (this.vpnPfd != null) {
            try {
                // getFd throws IllegalStateException if the descriptor was already closed; the
                // catch lets destroy continue so super.onDestroy still runs.
                VPNJNI.stop(this, this.vpnPfd.getFd(), true);
                this.vpnPfd = null;
            } catch (IllegalStateException ise) {
                Logger2.w(TAG, "onDestroy tried to close the fd again");
            }
        }
        super.onDestroy();
    }

    @Override
    public void onRevoke() {
        Logger2.d(TAG, "onRevoke");
        // The reconnect broadcast goes out before the native side is stopped and the reference
        // dropped.
        Intent intent = new Intent();
        intent.setAction("com.tornevan.circlego.ACTION_RECONNECTVPN");
        sendBroadcast(intent);
        Logger2.d(TAG, "onRevoke sendBroadcast " + intent);
        if (this.vpnPfd != null) {
            VPNJNI.stop(this, this.vpnPfd.getFd(), true);
        }
        this.vpnPfd = null;
        super.onRevoke();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Logger2.d(TAG, "onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }

    // Key for the time the VPN fd was last closed; start requests shortly
    // after a close are ignored.
    private static final String DBKEY_VPN_FD_CLOSE = "DBKEY_VPN_FD_CLOSE";

    private void closePFD() {
        Logger2.d(TAG, "closePFD");
        VPNJNI.stop(this, 0, true);
        Logger2.d(TAG, "closePFD native thread joined");
        if (vpnPfd != null) {
            try {
                vpnPfd.close();
                Logger2.d(TAG, "closePFD pfd closed");
                KeyValueStore db = CircleGoDB.instance(getApplicationContext());
                // The close time is saved only after close succeeds; onStartCommand reads it to
                // drop start requests for three seconds afterward.
                db.storeValue(DBKEY_VPN_FD_CLOSE, String.valueOf(System.currentTimeMillis()));
                Logger2.d(TAG, "closePFD timestamp updated");
                vpnPfd = null;
            } catch (IOException e) {
                Logger2.d(TAG, "mVpnPFD.close() error", e);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent,int flags,int startId) {
        Logger2.d(TAG, "onStartCommand");

        // Without native support the command returns before any stored state is read or changed,
        // and the system is asked not to restart the service.
        if (!CircleGoJNI.sNativeLibrarySupported) {
            Logger2.d(TAG, "onStartCommand ignoring - no native support on device");
            return START_NOT_STICKY;
        }

        Context context = getApplicationContext();
        KeyValueStore db = CircleGoDB.instance(context);
        VpnConfig vpnConfig;
        // The plan is chosen again on every command, so gaining or losing IPv4 between commands
        // shows up as a different constant below.
        if(NetworkUtils2.supportsIpv4(context)) {
            vpnConfig = DUAL_STACK_CONFIG;
        } else {
            vpnConfig = IPV6_ONLY_CONFIG;
        }
        Logger2.w(TAG, "onStartCommand vpnConfig " + vpnConfig.toString());

        // Example: the first command on an IPv4 network stores DUAL_STACK_CONFIG. A later command
        // on an IPv6-only network finds IPV6_ONLY_CONFIG differs, so it closes the tunnel, stores
        // the new plan, starts StartVPNForegroundService and stops this instance.
        if (lastConfig == null) {
            Logger2.w(TAG, "onStartCommand set initial config");
            lastConfig = vpnConfig;
        } else if (lastConfig != vpnConfig) {
            Logger2.w(TAG, "onStartCommand Re-establishing VPN with new config...");
            closePFD();
            lastConfig = vpnConfig;
            Logger2.w(TAG, "onStartCommand attempt to re-establish VPN");
            reestablishVPN();
            stopSelf();
            return START_NOT_STICKY;
        }

        //ignore the start vpn call if the fd close delay has not elapsed
        long fdCloseMillis = db.getLongValue(DBKEY_VPN_FD_CLOSE, 0);
        long FD_CLOSE_DELAY = 3000; // 3 seconds
        // Example: a close stored at 10000 ms and a command at 12000 ms give 2000 < 3000, so the
        // command is dropped. A missing key reads as 0, which lets the command through.
        if ((System.currentTimeMillis() - fdCloseMillis) < FD_CLOSE_DELAY) {
                Logger2.w(TAG, "onStartCommand ignore, fd close delay has not elapsed");
                stopSelf();
                return START_NOT_STICKY;
        }

        // A missing, empty or unparsable count leaves 0; the count is incremented before each
        // failure report, so the first failure records 1.
        int vpnFailCount = 0;
        String fc = db.getValue("vpnConnectFailCount");
        if (fc != null && !fc.isEmpty()) {
            try {
                vpnFailCount = Integer.parseInt(fc);
            } catch (NumberFormatException e) {
                Logger2.d(TAG, "onStartCommand NumberFormatException", e);
            }
        }

        boolean hasToken = Validation.isNotNullOrEmpty(db.getValue("gotoken"));
        boolean isInteractive = AppStateHelper.isInteractive(context);
        boolean isNotRegistered = AppStateHelper.isNotRegistered(context);
        // The tunnel is wanted only with a stored token, an interactive device and completed
        // registration; if any one is missing, case 2 runs.
        boolean vpnShouldConnect = hasToken && isInteractive && !isNotRegistered;

        final boolean isVpnPFDNull = vpnPfd == null;
        Logger2.d(TAG, String.format("onStartCommand isInteractive=%b, isNotRegistered=%b, vpnShouldConnect=%b, isVpnPFDNull=%b",
                isInteractive,
                isNotRegistered,
                vpnShouldConnect,
                isVpnPFDNull));

        // Case 1 builds a tunnel only when none is open, so repeated commands while connected fall
        // to case 3 and create no second interface.
        if( isVpnPFDNull && vpnShouldConnect ) {
            Logger2.d(TAG, "onStartCommand case 1");

            Builder builder = new VpnBuilder();

            // lastConfig equals vpnConfig here, since a mismatch already returned above.
            for(VpnAddrInfo addr : lastConfig.addresses) {
                builder.addAddress(addr.address, addr.prefixLength);
                Logger2.d(TAG, String.format(Locale.ENGLISH, "onStartCommand addAddress %s %d", addr.address, addr.prefixLength));
            }
            for(VpnAddrInfo route : lastConfig.routes) {
                builder.addRoute(route.address, route.prefixLength);
                Logger2.d(TAG, String.format(Locale.ENGLISH, "onStartCommand addRoute %s %d", route.address, route.prefixLength));
            }
            for(String dns : lastConfig.dnsServers) {
                builder.addDnsServer(dns);
                Logger2.d(TAG, String.format(Locale.ENGLISH, "onStartCommand addDnsServer %s", dns));
            }

            // Also add the device's default DNS servers when none of them is IPv4
            ArrayList<String> defaultDNSServers = DnsServerUtils.getDefaultDNSServers(context);
            // Example: default servers 2001:db8::1 and 2001:db8::2 are added next to the plan's
            // servers; a list that also holds an IPv4 server adds none; an empty list adds none.
            if (!defaultDNSServers.isEmpty() && !NetworkUtils2.containsIPv4Address(defaultDNSServers)) {
                for (String dns : defaultDNSServers) {
                    Logger2.d(TAG, "Add default DNS server: " + dns);
                    builder.addDnsServer(dns);
                }
            }

            try {
                // establish returns null when the app is not prepared for VPN use; the null result
                // and both caught exceptions all lead to handleVpnStartFail with the incremented
                // count.
                vpnPfd = builder.establish();
            } catch (NullPointerException e) {
                Logger2.w(TAG, "onStartCommand NullPointerException failed to create VPN interface", e);
                AppStateHelper.triggerCrashReport(e);
                vpnPfd = null;
            } catch (IllegalStateException e) {
                Logger2.w(TAG, "onStartCommand IllegalStateException failed to create VPN interface", e);
                AppStateHelper.triggerCrashReport(e);
                vpnPfd = null;
            }
            if (vpnPfd == null) {
                Logger2.w(TAG, "onStartCommand could not create tun interface");
                handleVpnStartFail(context, ++vpnFailCount);
                stopSelf();
                return START_NOT_STICKY;
            }
            // The count is reset as soon as an interface exists and before native start, so a
            // later failure counts from 1 again.
            db.storeValue("vpnConnectFailCount", "0");
            try {
                int fd = vpnPfd.getFd();
                Logger2.d(TAG, "onStartCommand created tun interface " + fd);
                // Native code receives the raw descriptor number while vpnPfd keeps the object; in
                // this class only closePFD and case 2 close it.
                VPNJNI.start(this, fd);
            } catch (NullPointerException e) {
                Logger2.w(TAG, "onStartCommand null mVpnPFD; can't createtun interface");
                handleVpnStartFail(context, ++vpnFailCount);
                stopSelf();
                return START_NOT_STICKY;
            }
        } else if (!vpnShouldConnect) {
            Logger2.d(TAG, "onStartCommand case 2");
            Logger2.d(TAG, "onStartCommand stopping");
            if (vpnPfd != null) {
                Logger2.d(TAG, "onStartCommand vpn fd open, stopping/closing");
                VPNJNI.stop(this, vpnPfd.getFd(), true);
                try {
                    vpnPfd.close();
                } catch (IOException e) {
                    Logger2.w(TAG, "onStartCommand mVpnPFD.close() IOException", e);
                } catch (NullPointerException npe) {
                    Logger2.w(TAG, "onStartCommand mVpnPFD.close() NullPointerException", npe);
                }
                vpnPfd = null;
            }
            stopSelf();
            return START_NOT_STICKY;
        } else {
            Logger2.d(TAG, "onStartCommand case 3");
        }

        // Reached only from cases 1 and 3, so the watchdog and servers start on each such command.
        Logger2.d(TAG, "Starting CheckInService now");
        WatchdogHelper.startWatchdog(context, true, false);
        ServerStarter.startServers(context);

        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // method again, possibly with a null intent.
        return START_STICKY;
    }

    /**
     * These protect overrides only delegate to VpnService, which keeps a socket's traffic outside
     * the tunnel.
     */
    @Override
    public boolean protect(int socket) {
        return super.protect(socket);
    }

    @Override
    public boolean protect(Socket socket) {
        return super.protect(socket);
    }

    @Override
    public boolean protect(DatagramSocket socket) {
        return super.protect(socket);
    }

    @Override
    public boolean setUnderlyingNetworks(Network[] networks) {
        Logger2.d(TAG, "setUnderlyingNetworks");
        return super.setUnderlyingNetworks(networks);
    }

    // Stores the failure count; retries until the limit is reached,
    // then tells the user the VPN could not be started
    private void handleVpnStartFail(Context context, int failCount) {
        KeyValueStore db = CircleGoDB.instance(context);
        db.storeValue("vpnConnectFailCount", String.valueOf(failCount));
        // Example: with a stored count of 3, the next failure stores 4 and schedules a retry; the
        // one after stores 5, only shows the error toast, and sets no alarm.
        if(failCount < 5) {
            scheduleVpnStart();
        } else {
            Toast.makeText(context, R.string.vpnstarterrormsg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Enables CheckInRestartReceiver, replaces this instance's earlier alarm, sets alarms for the
     * service and the launcher, then ends this instance.
     */
    public void scheduleVpnStart() {
        Logger2.d(TAG, "scheduleVpnStart");
        Context context = this.getApplicationContext();
        ComponentName receiver = new ComponentName(context, CheckInRestartReceiver.class);
        PackageManager pm = this.getPackageManager();
        // DONT_KILL_APP keeps the running process alive while the receiver's enabled state
        // changes.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            Logger2.w(TAG, "scheduleVpnStart AlarmManager null!");
            AppStateHelper.triggerCrashReport(new Exception("scheduleVpnStart AlarmManager null!"));
            return;
        }
        if (scheduledStartIntent != null) {
            alarmManager.cancel(scheduledStartIntent);
        }

        // the service itself is only scheduled when VPN permission is already granted
        Intent prepareIntent = null;
        try {
            prepareIntent = VpnService.prepare((this));
        } catch (IllegalStateException ise) {
            Logger2.d(TAG, "scheduleVpnStart VpnService.prepare exception", ise);
        } catch (NullPointerException npe) {
            Logger2.d(TAG, "scheduleVpnStart VpnService.prepare NullPointerException", npe);
        }
        // If prepare threw, prepareIntent stays null and the service alarm is still set. The
        // service fires 2000 ms from now and the launcher 300 ms earlier, at 1700 ms.
        long time = System.currentTimeMillis() + 2000;
        Logger2.d(TAG, "scheduleVpnStart prepareIntent=" + prepareIntent);
        if (prepareIntent == null) {
            Intent vpnIntent = new Intent();
            vpnIntent.setClass(context,CircleGoVpnService.class);
            // FLAG_CANCEL_CURRENT with request code 0 replaces any existing PendingIntent matching
            // this intent.
            scheduledStartIntent = PendingIntent.getService(
                    context, 0, vpnIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            // RTC_WAKEUP uses wall-clock time and wakes the device; on newer platforms set may
            // deliver later than the requested time.
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, scheduledStartIntent);
        }
        time -= 300; // Launcher should always start slightly before vpn
        // Start the launcher (main activity)
        Intent aiIntent = new Intent();
        aiIntent.setClass(context, LauncherActivity.class);
        // REORDER_TO_FRONT brings an existing launcher instance forward instead of stacking a new
        // one.
        aiIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent activityIntent = PendingIntent.getActivity(
                context, 0, aiIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, activityIntent);
        // Only the reference is cleared here; this method neither closes the descriptor nor stops
        // native code.
        vpnPfd = null;
        stopSelf(); // Stop service, the scheduled alarms restart it

    }

    /**
     * Matches running services against this class name; a missing ActivityManager or service list
     * counts as not running and is reported as a crash.
     */
    public static boolean isRunning(Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(activityManager == null) {
            Logger2.w(TAG, "isRunning ActivityManager null!");
            AppStateHelper.triggerCrashReport(new Exception("isRunning ActivityManager null!"));
            return false;
        }
        // Integer.MAX_VALUE requests the whole list, so the match is not cut off by a limit.
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            Logger2.w(TAG, "isRunning runningServices null");
            AppStateHelper.triggerCrashReport(new Exception("isRunning runningServices null"));
            return false;
        }
        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            if (CircleGoVpnService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also returns false, after a crash report, when prepare throws NullPointerException.
     */
    public static boolean isPrepared(Context context) {
        try {
            Intent prepareIntent = VpnService.prepare(context);
            // if prepareIntent is non-null, then permission not granted
            if (prepareIntent == null) {
                Logger2.d(TAG, "isPrepared vpn prepared");
                return true;
            }
            Logger2.d(TAG, "isPrepared vpn NOT prepared");
            return false;
        } catch (NullPointerException e) {
            Logger2.w(TAG, "VPN isPrepared exception: ", e);
            AppStateHelper.triggerCrashReport(e);
            return false;
        }
    }

    /**
     * When the service is already running nothing is sent, so onStartCommand does not run again.
     */
    public static void startIfNotRunning(Context context) {
        if (!isRunning(context)) {
            Logger2.d(TAG, "startIfNotRunning not running, starting");
            AppStateHelper.startVPNServiceFromBg(context);
        } else {
            Logger2.d(TAG, "startIfNotRunning running, not starting");
        }
    }

    /**
     * ContextCompat uses startForegroundService on Android 8.0 and later and startService before
     * that, so the started service must call startForeground soon after starting.
     */
    private void reestablishVPN() {
        Logger2.d(TAG, "reestablishVPN");
        Intent startVPNIntent = new Intent(this, StartVPNForegroundService.class);
        ContextCompat.startForegroundService(this, startVPNIntent);
    }
}
