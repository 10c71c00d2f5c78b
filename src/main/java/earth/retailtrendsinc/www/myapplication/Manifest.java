/*
 * Defines the two Bluetooth permission name strings as constants under Manifest.permission, the
 * same nesting the platform class uses.
 */
package earth.retailtrendsinc.www.myapplication;

public final class Manifest {
    public static final class permission {
        public static final String BLUETOOTH = "android.permission.BLUETOOTH";
        public static final String BLUETOOTH_ADMIN = "android.permission.BLUETOOTH_ADMIN";
    }
}
