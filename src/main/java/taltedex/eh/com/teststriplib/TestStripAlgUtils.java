/*
 * Declares JNI bindings into the native-lib library, which the static block loads when the class
 * is first initialized. If that load fails, the class is unusable. Only saveFrame is static; every
 * other method needs an instance. All results and error codes come from the native side.
 */
package taltedex.eh.com.teststriplib;

public class TestStripAlgUtils {

    public static  native  String saveFrame(String byteBuf);

    /**
     *  pool 中 pos 线条耳朵边缘点的位置
     */
    public native  float getNewCValue(String  poolBuf , int  len , int  width , int  height);
    public native    float getNewTValue(String  poolBuf , int  len , int  width , int  height);

    //原始帧图像数据
    public native  int  decodeNV21(byte[] frameBuf , int  len , int  width , int  height);

    //C 和 T 线的强度
    public native float getCValue();
    public native float getTValue();

    //errCode
    public native  int lastError();

    public native  int logoType();

    /**
     * 初步处理数据，之前会调一次logoType ，此时的 brickBuf 的数据就可以调用 decodeNV21 来处理了，
     * 两者的顺序不能颠倒
     */
    public native  int readyForLogo(byte[] brickBuf , int  width , int  height);

    public native  int decodeNP21(String  fileName);

    static {
        // On Android this loads libnative-lib.so and throws UnsatisfiedLinkError if it is not
        // found.
        System.loadLibrary("native-lib");
    }
}
