package com.telleria.circlehome.net;

import okhttp3.ResponseBody;
import retrofit2.Callback;

/** A Retrofit callback for the Circle server's calls, which all answer a raw body. */
public abstract class RetrofitCallback implements Callback<ResponseBody> {
}
