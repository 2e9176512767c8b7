package lib.core.net.api;

/** Options of a client built for the Circle server: the service it talks to (default: DEFAULT). */
public class ApiParams {
    private Hosts host = Hosts.DEFAULT;

    public ApiParams() {
    }

    public ApiParams(Hosts host) {
        this.host = host;
    }

    public Hosts getHost() {
        return host;
    }
}
