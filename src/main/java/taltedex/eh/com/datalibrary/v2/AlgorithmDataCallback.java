/*
 * Receives the string result produced by the algorithm module.
 */
package taltedex.eh.com.datalibrary.v2;

public interface AlgorithmDataCallback {
    void getData(String data);
}
