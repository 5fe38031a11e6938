/*
 * Retrofit declarations for the wayfinding host. Every call sends the key as a query parameter,
 * and a route is requested by building, floor and point at both ends.
 */
package com.evvolix.fairmontScottsdale.controller;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Destinations, floor map images and routes. get_map_image_urls is read as raw text, get_path as
 * XML.
 */
public interface ApiWayFindingProInterface {
    @GET("destinations")
    Call<ResponseGetDestinations> get_destinations(@Query("key") String key, @Query("building") int building);

    @GET("maps")
    Call<ResponseBody> get_map_image_urls(@Query("key") String key);

    /**
     * The accessible flag goes into the query string as the text true or false.
     */
    @GET("path")
    Call<ResponseGetPath> get_path(@Query("key") String key, @Query("building") int building,
                                   @Query("fromFloor") int fromFloor, @Query("fromPoint") String fromPoint,
                                   @Query("toFloor") int toFloor, @Query("toPoint") String toPoint,
                                   @Query("accessible") boolean accessible);
}
