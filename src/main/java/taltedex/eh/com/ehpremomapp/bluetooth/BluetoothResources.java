/*
 * Non-instantiable holder class; the private constructor blocks creating instances.
 */
package taltedex.eh.com.ehpremomapp.bluetooth;

public final class BluetoothResources {
    private BluetoothResources() {
    }
}
