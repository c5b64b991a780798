/*
 * Retrofit declaration of a single call: sent posts a NotificationReq as JSON to the relative path
 * send under the base address, with fixed headers, and yields a Call of NotificationResponce.
 */
package com.RalteTec.network;

import com.RalteTec.model.NotificationReq;
import com.RalteTec.model.NotificationResponce;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface NotificationRequest {
@Headers(
        {"Content-Type:application/json",
        "Authorization:key=YOUR_FCM_SERVER_KEY"}
)
@POST("send")
Call<NotificationResponce> sent(@Body NotificationReq notificationReq);
}
