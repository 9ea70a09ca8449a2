/*
 * Declares the one Retrofit call: a form-encoded POST of the given fields to the registration
 * path, with its JSON reply read as a RegistrationResponse.
 */
package com.braridor.Network;

import com.braridor.model.RegistrationResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The calls to the company's server.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("registration")
    Call<RegistrationResponse> registration(@FieldMap HashMap<String, String> fields);
}
