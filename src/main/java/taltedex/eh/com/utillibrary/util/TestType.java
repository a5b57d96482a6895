package taltedex.eh.com.utillibrary.util;

/**
 * 记录不同检测类型
 */
public enum TestType {
    /**
     * Easy检测类型
     */
    EASY(1),
    /**
     * PdG检测类型
     */
    PDG(2),
    /**
     * hCG检测类型
     */
    HCG(3),
    /**
     * Premom检测类型
     */
    TALTEDEX(4),
    /**
     * 其他检测类型
     */
    OTHER(5),
    /**
     * FSH检测类型
     */
    FSH(6),
    E3G(7),
    ;
    public final int value;

    TestType(final int value)
    {
        this.value = value;
    }
    /**
     * Takes the raw int code. EASY, TALTEDEX and OTHER (1, 4, 5) count as LH; every other code does
     * not.
     */
    public static boolean isLH(int testType) {
        return testType == EASY.value
                || testType == TALTEDEX.value
                || testType == OTHER.value;
    }
}
