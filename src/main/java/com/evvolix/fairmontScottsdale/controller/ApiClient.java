/*
 * Builds and caches one Retrofit instance per base URL, each made on its first request. All three
 * share one converter factory. It picks Simple XML for response classes annotated @Root and Gson
 * for everything else, so one interface can mix XML and JSON replies.
 */
package com.evvolix.fairmontScottsdale.controller;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.simpleframework.xml.Root;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * One Retrofit instance per venue host. Replies whose class is a Simple XML @Root are read as XML,
 * every other reply as JSON.
 */
public class ApiClient {
    private static final String MAPS_API_BASE_URL = "http://api.maps.example/";
    private static final String WAY_FINDING_PRO_BASE_URL = "http://api.wayfindingpro.com/";
    private static final String DEPLOY_BASE_URL = "http://deploy.example/";

    private static Retrofit mapsApiClient = null;
    private static Retrofit wayFindingProClient = null;
    private static Retrofit deployClient = null;

    private static final Converter.Factory XML_OR_JSON_FACTORY = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            boolean isXml = type instanceof Class && ((Class<?>) type).isAnnotationPresent(Root.class);
            return (isXml ? SimpleXmlConverterFactory.create() : GsonConverterFactory.create())
                    .responseBodyConverter(type, annotations, retrofit);
        }
    };

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(XML_OR_JSON_FACTORY)
                .build();
    }

    /**
     * Because the getter is synchronized, concurrent first callers share one instance rather than
     * each building its own.
     */
    public static synchronized Retrofit getMapsApiClient() {
        if (mapsApiClient == null) mapsApiClient = build(MAPS_API_BASE_URL);
        return mapsApiClient;
    }

    public static synchronized Retrofit getWayFindingProClient() {
        if (wayFindingProClient == null) wayFindingProClient = build(WAY_FINDING_PRO_BASE_URL);
        return wayFindingProClient;
    }

    public static synchronized Retrofit getDeployClient() {
        if (deployClient == null) deployClient = build(DEPLOY_BASE_URL);
        return deployClient;
    }
}
