package com.telleria.circlehome.net.firmware;

import com.telleria.circlehome.model.HostConfig;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;

/** Downloads the router's newest firmware image from the "download" host. */
public class FirmwareDownloader {

    interface FirmwareService {
        /** The body is not buffered; the caller reads and closes it. */
        @GET("api/v1.0/firmware/v2/getfirmware")
        @Streaming
        retrofit2.Call<ResponseBody> getFirmware();
    }

    private FirmwareDownloader() {
    }

    /**
     * Runs the download on the calling thread (not the UI thread) and gives the server's
     * response, whose body the caller reads and closes.
     */
    public static Response<ResponseBody> downloadFWFromWeb() throws IOException {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HostConfig.getInstance().getBaseUrl("download") + "/")
                .build();
        return retrofit.create(FirmwareService.class).getFirmware().execute();
    }
}
