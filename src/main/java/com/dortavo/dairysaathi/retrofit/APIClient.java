package com.dortavo.dairysaathi.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the service for the configured server. The base URL is the system property
 * "dairysaathi.base_url"; its default is the stand-in server on this machine.
 */
public class APIClient {

    public static final String BASE_URL_SETTING = "dairysaathi.base_url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static String builtFor;
    private static ApiInterface service;

    public static synchronized ApiInterface getRetrofit() {
        String baseUrl = System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL);
        if (service == null || !baseUrl.equals(builtFor)) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
            builtFor = baseUrl;
        }
        return service;
    }
}
