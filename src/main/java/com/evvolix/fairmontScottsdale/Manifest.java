/*
 * Holds the fully qualified C2D_MESSAGE permission name as a string constant.
 */
package com.evvolix.fairmontScottsdale;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.evvolix.fairmontScottsdale.permission.C2D_MESSAGE";
    }
}
