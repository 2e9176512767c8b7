package lib.core.net.api;

/** The Circle services a client can be built for, by their host configuration name. */
public enum Hosts {
    DEFAULT("vc"),
    AUTH("auth"),
    DOWNLOAD("download");

    private final String service;

    Hosts(String service) {
        this.service = service;
    }

    /** The service name HostConfig knows the host under. */
    public String getService() {
        return service;
    }
}
