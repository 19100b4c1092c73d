/*
 * Builds a new Retrofit client on each createService call, configured with a Gson JSON converter,
 * and returns an implementation of the given service interface.
 */
package com.lorleria.certificate.make.tools.zone.New.utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitInstance {
        /**
         * baseUrl must parse as an HTTP URL; otherwise Retrofit's builder throws
         * IllegalArgumentException.
         */
        public static <T> T createService(Class<T> service, String baseUrl) {
            //To create retrofit instance
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    //Add json parser
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            //To create retrofit service
            return retrofit.create(service);
    }
}
