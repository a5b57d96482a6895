/*
 * Retrofit interface for two POST uploads: the V2 endpoint takes a TrackLogEventV2 body, and the
 * other takes an AppLogRequestData such as the one AppLogConverter builds. Each returns a Call
 * that yields the raw response body.
 */
package com.taltedex.socket.client.biz.https;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrackApiService {

    @POST("/event/app/event/logV2")
    @Nullable
    public Call<ResponseBody> uploadTrackDataLogV2(@Body @NotNull TrackLogEventV2 data);

    @POST("/event/app/event/log")
    @Nullable
    public Call<ResponseBody> uploadTrackData(@Body @NotNull AppLogRequestData data);
}
