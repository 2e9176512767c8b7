package app.network.api2;

import c3.h0.f;
import c3.h0.o;
import c3.h0.p;
import c3.h0.s;

import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeInfo;

import java.util.Map;

public interface ApiService {

    /**
     * Paths carry no leading slash. Each {name} must match the string given to the parameter
     * annotation.
     */
    @f("api/localization/{locale}")
    c3.d<Map<String, String>> fetchMap(@s("locale") String locale);

    @p("api/device/{udid}/phonenumber/{phonenumber}")
    c3.d<Void> requestPhoneVerification(@s("udid") String udid, @s("phonenumber") String phoneNumber);

    @p("api/device/{udid}/phonenumber/confirm/{otp}")
    c3.d<Void> verifyPhoneCode(@s("udid") String udid, @s("otp") String otp);

    @o("api/subscription/upgradePopup")
    c3.d<Void> showUpgradePopup(@c3.h0.a PricePlanUpgradeInfo info);
}
