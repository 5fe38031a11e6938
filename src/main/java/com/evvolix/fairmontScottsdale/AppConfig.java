/*
 * Groups app-wide constants in an interface, so a class that implements it, as DirectionAdapter
 * does, can use the names without qualifying them: base addresses, page links, map scale and
 * interval values, the beacon API key and building and property ids.
 */
package com.evvolix.fairmontScottsdale;

public interface AppConfig {

    // App Constants
    String APP_NAME = "Princess Navigator";
    String TAG = "Princess Navigator";

    String MAP_IMAGE_BASE_URL = "http://api.wayfinding.example";
    String PROJECT_UNIQUE_ID = "YOUR_PROJECT_UNIQUE_ID";

    String URL_TERMS = "http://deploy.example/venue/terms";

    String URL_SOCIAL = "http://deploy.example/ios-views/resort/social.cfm?native=1&propertyID=14&onProperty=%7B33.64516%2C-111.9197177%7D";
    String URL_MEETINGS_AND_EVENTS = "http://deploy.example/ios-views/resort/meetings-and-events.cfm?native=1&propertyID=14&onProperty=%7B33.64516%2C-111.9197177%7D";
    String URL_GENERAL_INFO = "http://deploy.example/ios-views/resort/general-information.cfm?native=1&propertyID=14&onProperty=%7B33.64516%2C-111.9197177%7D";

    // Beacon Constants, TimeInterval, Max Scale, Medium Scale
    int MILLIS_INTERVAL = 5000;
    int MAP_MAX_SCALE = 9;
    int MAP_MEDIUM_SCALE = 3;

    String GIMBAL_API_KEY = "YOUR_GIMBAL_API_KEY";

    int BUILDING_ID = 0;

    /**
     * Same value as the propertyID parameter inside the three page links above, and changing one
     * leaves the others unchanged.
     */
    int PROPERTY_ID = 14;


}
