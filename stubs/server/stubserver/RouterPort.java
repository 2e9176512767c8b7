/* Stand-in (stubs/server): the router's local API port (4567) on this machine. The family screens call
 * the router's API over HTTPS (app/homebase/api/RemoteDeviceApi), so does circlehome's HWClient (HttpCommand),
 * and runs serve the rest of the app on the same port over plain HTTP; so the port
 * takes both: a connection that opens with a TLS handshake is served over TLS, with a key pair and
 * self-signed certificate made by the JDK's keytool at the first such connection (subject "examplehub",
 * the name the app's CustomHostnameVerifier accepts, for the address 127.0.0.1), any other as plain HTTP.
 * Both go on to the stand-in's HTTP server. */
package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class RouterPort {

    /** The first byte of a TLS handshake record (a client's hello). */
    private static final int TLS_HANDSHAKE = 0x16;

    private final ServerSocket socket;
    /** The stand-in's HTTP server, on another port of this machine. */
    private final int backend;
    private ServerSocket tls;

    RouterPort(int port, int backend) throws IOException {
        this.backend = backend;
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept, "stub-router-port");
    }

    int port() {
        return socket.getLocalPort();
    }

    synchronized void close() {
        try {
            socket.close();
            if (tls != null) {
                tls.close();
            }
        } catch (IOException e) {
            // closing
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                daemon(() -> serve(client), "stub-router-connection");
            } catch (IOException e) {
                // closed by close()
            }
        }
    }

    /** A connection that opens with a TLS handshake goes to the router's TLS, any other to the HTTP server. */
    private void serve(Socket client) {
        try {
            int first = client.getInputStream().read();
            if (first < 0) {
                client.close();
                return;
            }
            Socket next = new Socket(InetAddress.getLoopbackAddress(), first == TLS_HANDSHAKE ? tls() : backend);
            next.getOutputStream().write(first);
            relay(client, next);
        } catch (IOException | GeneralSecurityException | InterruptedException e) {
            System.out.println("stand-in: router port: " + e);
        }
    }

    /** Passes the bytes each way between two connections until both have ended. */
    private static void relay(Socket a, Socket b) {
        daemon(() -> pump(b, a), "stub-router-reply");
        pump(a, b);
    }

    private static void pump(Socket from, Socket to) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the connection ends
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException e) {
                // closing
            }
        }
    }

    /**
     * The router's TLS, on another port of this machine; each connection it takes goes on to the HTTP
     * server. Its key pair and certificate are made once, at the first TLS connection.
     */
    private synchronized int tls() throws IOException, GeneralSecurityException, InterruptedException {
        if (tls == null) {
            File store = File.createTempFile("stub-router", ".p12");
            store.delete();
            store.deleteOnExit();
            String password = Long.toHexString(new SecureRandom().nextLong() | 1L << 62);
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
                    + File.separator + "keytool", "-genkeypair", "-alias", "router", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=examplehub, O=example vendor",
                    "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                    "-storepass", password, "-keypass", password)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool could not make the router's certificate");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, password.toCharArray());
            }
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            tls = context.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
            ServerSocket secure = tls;
            daemon(() -> {
                while (!secure.isClosed()) {
                    try {
                        Socket client = secure.accept();
                        Socket next = new Socket(InetAddress.getLoopbackAddress(), backend);
                        daemon(() -> relay(client, next), "stub-router-tls");
                    } catch (IOException e) {
                        // closed by close()
                    }
                }
            }, "stub-router-tls-port");
        }
        return tls.getLocalPort();
    }

    private static Thread daemon(Runnable work, String name) {
        Thread t = new Thread(work, name);
        t.setDaemon(true);
        t.start();
        return t;
    }
}
