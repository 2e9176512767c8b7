package api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dallenia.safepath.family.core.data.model.FeaturePhoneProvision;
import com.dallenia.safepath.family.core.data.model.FileUrl;
import com.dallenia.safepath.family.core.data.model.InvitationRequest;
import com.dallenia.safepath.family.core.data.model.InternetMode;
import com.dallenia.safepath.family.core.data.model.InvitationResponse;
import com.dallenia.safepath.family.core.data.model.LegalDocument;
import com.dallenia.safepath.family.core.data.model.circle.CircleAccount;
import com.dallenia.safepath.family.core.data.model.circle.CircleDevice;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Response;

/**
 * The app's Retrofit interfaces (api/*) against the stand-in server: a write then a read for each
 * kind of data, and the error answers that callers branch on.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRoundTripTest {

    private StandInApi stand;

    @Before
    public void setUp() throws Exception {
        stand = new StandInApi();
    }

    @After
    public void tearDown() {
        stand.stop();
    }

    @Test
    public void uploadedImageIsServedAtItsUrl() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Response<FileUrl> uploaded = stand.create(FileApi.class)
                .uploadImage(RequestBody.create(png, MediaType.get("image/png"))).blockingGet();
        assertTrue(uploaded.isSuccessful());
        String url = uploaded.body().getUrl();
        assertNotNull(url);
        try (okhttp3.Response read = stand.http.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, read.code());
            assertArrayEquals(png, read.body().bytes());
        }
        // a voice message: its address comes back in the Location header
        VoiceMessageApi voice = stand.create(VoiceMessageApi.class);
        byte[] audio = {1, 2, 3, 4};
        Response<ResponseBody> posted = voice.uploadFile(MultipartBody.Part.createFormData("file", "m.m4a",
                RequestBody.create(audio, MediaType.get("audio/mp4")))).blockingGet();
        String location = posted.headers().get("Location");
        assertArrayEquals(audio, voice.downloadFile(location, java.util.Collections.emptyMap()).blockingGet().body().bytes());
    }

    @Test
    public void sentInviteCanBeResentButAnUnknownOneIsNotFound() {
        InviteApi invites = stand.create(InviteApi.class);
        InvitationRequest request = new InvitationRequest.Builder(RuntimeEnvironment.getApplication())
                .email("kid@family.test").udid("kid-phone").code("123456").build();
        InvitationResponse sent = invites.sendInvite(request).blockingGet().body();
        assertEquals("kid-phone", sent.getInvitationRequest().getUdid());
        assertTrue(sent.isEmailEnabled());
        assertFalse(sent.isSmsEnabled());
        InvitationResponse resent = invites.resendInvite("kid-phone").blockingGet().body();
        assertNotNull(resent.getInvitationCode());
        assertEquals("kid@family.test", resent.getInvitationRequest().getEmail());
        // the code is the invited device's one-time sign-in
        assertEquals(200, stand.send("POST", "api/auth/login", "{\"code\":\"" + resent.getInvitationCode() + "\"}"));
        Response<InvitationResponse> unknown = invites.resendInvite("no-such-device").blockingGet();
        assertFalse(unknown.isSuccessful());
        assertEquals(404, unknown.code());
    }

    @Test
    public void acceptedLegalDocumentIsReadBack() {
        LegalDocumentApi legal = stand.create(LegalDocumentApi.class);
        assertTrue(legal.acceptLegalDocument().blockingGet().isSuccessful());
        LegalDocument document = legal.getLegalDocument("en").blockingGet().body();
        assertEquals(200, stand.send("GET", document.getPrivacyPolicyUrl().substring(stand.server.baseUrl().length()), null));
        assertEquals(200, stand.send("GET", document.getTermsConditionsUrl().substring(stand.server.baseUrl().length()), null));
    }

    @Test
    public void deviceModeSetForAProfileShowsInTheParentalControlAccount() {
        assertEquals(201, stand.send("POST", "api/profile", "{\"name\":\"Kid\"}"));
        // ids are handed out from 1001 on, the first to the account holder's own profile
        assertEquals(201, stand.send("POST", "api/device", "{\"udid\":\"kid-phone\",\"name\":\"Phone\",\"profile\":1002}"));
        ParentalControlApi control = stand.create(ParentalControlApi.class);
        assertTrue(control.setDeviceInternetMode("kid-phone", InternetMode.Filter).blockingGet().isSuccessful());
        CircleAccount account = control.getParentalAccount().blockingGet().body();
        CircleDevice device = account.getDevices().get(0);
        assertEquals("kid-phone", device.getUid());
        assertEquals(InternetMode.Filter, device.getMode());
        assertFalse(device.isGo());
        assertEquals("Kid", account.getUsers().get(1).getName());
        assertEquals(device, account.getUsers().get(1).getRelatedDevices().get(0));
        assertTrue(account.getHardware().isEmpty());
        assertEquals(404, control.setDeviceInternetMode("no-such-device", InternetMode.None).blockingGet().code());
    }

    @Test
    public void provisionedFeaturePhoneNeedsAKnownDeviceToConfirm() {
        FeaturePhoneApi phones = stand.create(FeaturePhoneApi.class);
        assertTrue(phones.provision(new FeaturePhoneProvision("Grandpa", null)).blockingGet().isSuccessful());
        Response<Void> confirm = phones.confirmFeaturePhone("no-such-device", "0000").blockingGet();
        assertEquals(404, confirm.code());
    }

    @Test
    public void passwordResetIsRefusedForAnUnknownAccount() {
        AuthApi auth = stand.create(AuthApi.class);
        com.dallenia.safepath.family.core.data.model.ResetPasswordRequest known =
                new com.dallenia.safepath.family.core.data.model.ResetPasswordRequest();
        known.setUsername(StandInApi.USER);
        assertTrue(auth.resetPassword(known).blockingGet().isSuccessful());
        com.dallenia.safepath.family.core.data.model.ResetPasswordRequest unknown =
                new com.dallenia.safepath.family.core.data.model.ResetPasswordRequest();
        unknown.setUsername("nobody@family.test");
        assertEquals(404, auth.resetPassword(unknown).blockingGet().code());
    }

    @Test
    public void emptyBodyIsReadAsAnEmptyObject() throws Exception {
        // EmptyBodyConverterFactory hands an empty body on to the next converter as "{}"
        FileUrl empty = stand.retrofit.<FileUrl>responseBodyConverter(FileUrl.class, new Annotation[0])
                .convert(ResponseBody.create("", MediaType.get("application/json")));
        assertNotNull(empty);
        assertNull(empty.getUrl());
    }
}
