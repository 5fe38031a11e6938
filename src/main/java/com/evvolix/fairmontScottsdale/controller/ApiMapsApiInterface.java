/*
 * Retrofit declarations for the maps host. Each method puts the property id into the URL path, and
 * two of them also add a beacon id or a slug.
 */
package com.evvolix.fairmontScottsdale.controller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The venue's map data, by property id. The floors list is read as beacons.
 */
public interface ApiMapsApiInterface {
    @GET("categories/{propertyId}")
    Call<ResponseGetCategories> get_categories(@Path("propertyId") int propertyId);

    @GET("locations/{propertyId}")
    Call<ResponseGetLocations> get_locations(@Path("propertyId") int propertyId);

    @GET("floors/{propertyId}")
    Call<ResponseGetBeacons> get_floors(@Path("propertyId") int propertyId);

    /**
     * Retrofit URL-encodes String path values, so a beacon id or slug that contains a slash stays
     * one path segment.
     */
    @GET("beacon/{propertyId}/{beaconId}")
    Call<ResponseSimpleBeacon> get_simple_beacon(@Path("propertyId") int propertyId, @Path("beaconId") String beaconId);

    @GET("location/{propertyId}/{slug}")
    Call<ResponseGetLocationMember> get_location_member(@Path("propertyId") int propertyId, @Path("slug") String slug);
}
