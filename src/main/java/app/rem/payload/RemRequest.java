package app.rem.payload;

import app.analytics.event.payload.ComponentInfo;
import app.analytics.event.base.ClientEventBase;
import com.google.gson.annotations.Expose;
import b.l.f.o.c;

/**
 * Request payload holding session info, the do-not-sell flag and software info.
 */
public class RemRequest extends ClientEventBase {

    /**
     * The fields start as null until a setter is called.
     */
    @c("do_not_sell_flag")
    @Expose
    private Boolean doNotSellFlag;
    @c("software_info")
    @Expose
    private ComponentInfo softwareInfo;
    @c("session_info")
    @Expose
    private SessionInfo sessionInfo;

    /**
     * The setters return this, so calls can be chained.
     */
    public RemRequest setDoNotSellFlag(Boolean doNotSellFlag) {
        this.doNotSellFlag = doNotSellFlag;
        return this;
    }

    public RemRequest setComponentInfo(ComponentInfo softwareInfo) {
        this.softwareInfo = softwareInfo;
        return this;
    }

    public RemRequest setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
        return this;
    }
}
