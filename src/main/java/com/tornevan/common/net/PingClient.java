package com.tornevan.common.net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.discovery.Discovery;

/**
 * Finds the home router on the local network the way app.discovery does: a "ping" broadcast on
 * Discovery.CHECK_PORT (to Discovery.getPingAddress()), answered by "pong-ID" from the router of
 * hardware family ID. The first proper answer reports the router's address (onSuccess); while
 * waitForTimeout is set the client keeps listening until the socket times out and then reports the
 * timeout (onException). Answers from other hardware ("pong-OTHER") are kept for getDifferentHwIds.
 */
public class PingClient {

    public interface PingCallback {
        void onSuccess(String ipAddress);

        void onException(Exception ex);
    }

    static final int TIMEOUT_MS = 3000;

    private volatile boolean waitForTimeout = true;
    private final List<String> differentHwIds = new ArrayList<>();

    /** false: stop listening once an answer was reported. */
    public void setWaitForTimeout(boolean waitForTimeout) {
        this.waitForTimeout = waitForTimeout;
    }

    /** The hardware ids of the other devices that answered ("pong-ID" with another ID). */
    public synchronized List<String> getDifferentHwIds() {
        return new ArrayList<>(differentHwIds);
    }

    /** Broadcasts the ping on a background thread and waits for the answer of hardware hwId. */
    public void sendPingDatagram(final String hwId, final PingCallback callback) {
        new Thread(() -> ping(hwId, callback), "PingClient").start();
    }

    void ping(String hwId, PingCallback callback) {
        String expected = "pong-" + hwId.toLowerCase(Locale.ROOT);
        boolean answered = false;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            socket.setSoTimeout(TIMEOUT_MS);
            byte[] ping = "ping".getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(ping, ping.length, InetAddress.getByName(Discovery.getPingAddress()),
                    Discovery.CHECK_PORT));
            while (!answered || waitForTimeout) {
                byte[] buf = new byte[1024];
                DatagramPacket reply = new DatagramPacket(buf, buf.length);
                socket.receive(reply);
                String message = new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8)
                        .trim().toLowerCase(Locale.ROOT);
                if (message.equals(expected)) {
                    if (!answered) {
                        answered = true;
                        callback.onSuccess(reply.getAddress().getHostAddress());
                    }
                } else if (message.startsWith("pong-")) {
                    synchronized (this) {
                        differentHwIds.add(message.substring("pong-".length()));
                    }
                }
            }
        } catch (SocketTimeoutException ex) {
            callback.onException(ex);
        } catch (IOException ex) {
            callback.onException(ex);
        }
    }
}
