package com.RalteTec.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for the push endpoint, with bodies converted to and from JSON by
 * Gson. The instance is kept and reused while callers ask for the same root address.
 */
public class RetrofitClient {
    /**
     * The one shared instance. A call with a different root address replaces it, so the last
     * address asked for is the one kept.
     */
    private static Retrofit retrofit;

    /**
     * baseUrl must end with a slash (see Constants.BASE_URL); a different address than the last
     * one builds a new instance.
     */
    public static Retrofit getRetrofit(String baseUrl) {
        // The comparison is against the address as Retrofit holds it, not against the string first
        // passed in.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
