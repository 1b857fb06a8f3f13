/*
 * Holds two permission name strings, each starting with the application package name.
 */
package org.brirelia;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="esthetic.life.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="esthetic.life.permission.MAPS_RECEIVE";
    }
}
