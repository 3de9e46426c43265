/*
 * Holds this package's C2D_MESSAGE permission name as a string constant for use in code.
 */
package com.landavel.pipe.connect;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.landavel.pipe.connect.permission.C2D_MESSAGE";
    }
}
