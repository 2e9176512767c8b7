// Stand-in for NanoHTTPD's Response.Status under its shrunk name b3.e.a.a.g.d: the HTTP status codes the code answers with.
package b3.e.a.a.g;

import fi.iki.elonen.NanoHTTPD;

public enum d {
    OK(NanoHTTPD.Response.Status.OK),
    TEMPORARY_REDIRECT(NanoHTTPD.Response.Status.TEMPORARY_REDIRECT),
    NOT_FOUND(NanoHTTPD.Response.Status.NOT_FOUND),
    INTERNAL_ERROR(NanoHTTPD.Response.Status.INTERNAL_ERROR);

    final NanoHTTPD.Response.Status served;

    d(NanoHTTPD.Response.Status served) {
        this.served = served;
    }
}
