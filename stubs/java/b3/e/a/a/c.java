// Stand-in for NanoHTTPD's IHTTPSession under its shrunk name b3.e.a.a.c: one request (a remote address, b remote host name, c URI).
package b3.e.a.a;

public interface c {
    String a();

    String b();

    String c();
}
