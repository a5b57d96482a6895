package taltedex.eh.com.teststriplib;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The native-lib stand-in measures the C and T lines on an NV21 frame's grey plane. */
public class TestStripAlgUtilsTest {

    @Test
    public void measuresTheLinesOfAFrame() {
        // 300x60: strip grey 245, C line grey 70 at x 100..105, T line grey 180 at x 160..165
        byte[] nv21 = new byte[300 * 60 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 60; y++) {
            Arrays.fill(nv21, y * 300, y * 300 + 300, (byte) 245);
            Arrays.fill(nv21, y * 300 + 100, y * 300 + 106, (byte) 70);
            Arrays.fill(nv21, y * 300 + 160, y * 300 + 166, (byte) 180);
        }

        TestStripAlgUtils utils = new TestStripAlgUtils();
        assertEquals(1, utils.decodeNV21(nv21, nv21.length, 300, 60));
        assertEquals(175f, utils.getCValue(), 0.01f);
        assertEquals(65f, utils.getTValue(), 0.01f);
        assertEquals(-1, utils.lastError());
    }
}
