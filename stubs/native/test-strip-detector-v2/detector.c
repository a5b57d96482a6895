/* Stand-in for the native library test-strip-detector-v2 (TestStripDetectorPaddle): finds the strip as
 * the box of the picture's bright pixels, cuts it out and checks its C line (strip.h). init only checks
 * that the model file can be read; no model is run. */
#include <stdio.h>
#include "strip.h"

static int ready;
static char loadError[512] = "init has not run";

/* NV21 (w x h) to ARGB, turned 90 degrees clockwise (h x w); NULL when yuv is too short. */
static jint *nv21_to_argb_rotated(JNIEnv *env, jbyteArray yuv, int w, int h) {
    if (yuv == NULL || w <= 0 || h <= 0 || (*env)->GetArrayLength(env, yuv) < w * h * 3 / 2) return NULL;
    jbyte *p = (*env)->GetByteArrayElements(env, yuv, NULL);
    jint *out = malloc(sizeof(jint) * w * h);
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            int vu = w * h + (y / 2) * w + (x / 2) * 2;
            int Y = p[y * w + x] & 255, V = (p[vu] & 255) - 128, U = (p[vu + 1] & 255) - 128;
            int rgb[3] = {Y + 359 * V / 256, Y - (88 * U + 183 * V) / 256, Y + 454 * U / 256};
            unsigned int c = 0xff000000u;
            for (int k = 0; k < 3; k++) c |= (unsigned int) (rgb[k] < 0 ? 0 : rgb[k] > 255 ? 255 : rgb[k]) << (16 - 8 * k);
            out[x * h + (h - 1 - y)] = (jint) c;
        }
    }
    (*env)->ReleaseByteArrayElements(env, yuv, p, JNI_ABORT);
    return out;
}

static jobject point(JNIEnv *env, int x, int y) {
    jclass cls = (*env)->FindClass(env, "com/taltedex/teststripdetector/DetectResult$Point");
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(II)V"), x, y);
}

/* null when nothing stands out of the picture; else code 3/4 (too bright/dark), 6 (strip too small),
 * 111 (no C line) or 1, with the cut-out strip as testStripBitmap. */
static jobject detect(JNIEnv *env, jint *argb, int w, int h) {
    if (argb == NULL) return NULL;
    int n = w * h, lo = 255, hi = 0, code, x0 = 0, y0 = 0, x1 = 0, y1 = 0, box = 0;
    long sum = 0;
    unsigned char *grey = grey_image(argb, n);
    for (int i = 0; i < n; i++) {
        sum += grey[i];
        if (grey[i] < lo) lo = grey[i];
        if (grey[i] > hi) hi = grey[i];
    }
    long mean = n > 0 ? sum / n : 0;
    if (mean > 250) code = 3;
    else if (mean < 30) code = 4;
    else if (hi - lo < 30) { free(grey); free(argb); return NULL; }
    else {
        int *cols = calloc(w, sizeof(int)), *rows = calloc(h, sizeof(int)), maxCol = 0, maxRow = 0;
        for (int i = 0; i < n; i++) if (grey[i] >= (lo + hi) / 2) { cols[i % w]++; rows[i / w]++; }
        for (int x = 0; x < w; x++) if (cols[x] > maxCol) maxCol = cols[x];
        for (int y = 0; y < h; y++) if (rows[y] > maxRow) maxRow = rows[y];
        for (x0 = 0; cols[x0] * 2 < maxCol; x0++);
        for (x1 = w - 1; cols[x1] * 2 < maxCol; x1--);
        for (y0 = 0; rows[y0] * 2 < maxRow; y0++);
        for (y1 = h - 1; rows[y1] * 2 < maxRow; y1--);
        free(cols);
        free(rows);
        box = 1;
        code = (x1 - x0 + 1) * (y1 - y0 + 1) * 100 < n ? 6 : 0;
    }
    int cw = x1 - x0 + 1, ch = y1 - y0 + 1;
    jint *strip = box ? malloc(sizeof(jint) * cw * ch) : NULL;
    for (int y = 0; box && y < ch; y++)
        for (int x = 0; x < cw; x++) strip[y * cw + x] = argb[(y0 + y) * w + x0 + x];
    if (code == 0) {
        unsigned char *stripGrey = grey_image(strip, cw * ch);
        code = strip_lines(stripGrey, cw, ch).found ? 1 : 111;
        free(stripGrey);
    }
    jclass cls = (*env)->FindClass(env, "com/taltedex/teststripdetector/DetectResult");
    jobject result = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>",
            "(ILcom/taltedex/teststripdetector/DetectResult$Point;Lcom/taltedex/teststripdetector/DetectResult$Point;"
            "Lcom/taltedex/teststripdetector/DetectResult$Point;Lcom/taltedex/teststripdetector/DetectResult$Point;)V"),
            code, point(env, x0, y0), point(env, x1, y0), point(env, x1, y1), point(env, x0, y1));
    jintArray codes = (*env)->NewIntArray(env, 1);
    (*env)->SetIntArrayRegion(env, codes, 0, 1, &code);
    (*env)->CallVoidMethod(env, result, (*env)->GetMethodID(env, cls, "setOrigCodes", "([I)V"), codes);
    if (box) {
        jintArray pixels = (*env)->NewIntArray(env, cw * ch);
        (*env)->SetIntArrayRegion(env, pixels, 0, cw * ch, strip);
        (*env)->CallVoidMethod(env, result, (*env)->GetMethodID(env, cls, "setTestStripBitmap", "([III)V"), pixels, cw, ch);
        (*env)->CallVoidMethod(env, result, (*env)->GetMethodID(env, cls, "setIncomplete", "(Z)V"),
                (jboolean) (x0 == 0 || y0 == 0 || x1 == w - 1 || y1 == h - 1));
    }
    free(strip);
    free(grey);
    free(argb);
    return result;
}

JNIEXPORT void JNICALL Java_com_taltedex_teststripdetector_TestStripDetectorPaddle_init(JNIEnv *env, jobject self,
        jstring modelPath, jstring detectLogPath, jboolean useNoBind, jstring ctModelPath) {
    const char *p = modelPath != NULL ? (*env)->GetStringUTFChars(env, modelPath, NULL) : NULL;
    FILE *f = p != NULL ? fopen(p, "rb") : NULL;
    ready = f != NULL;
    if (f != NULL) fclose(f);
    else snprintf(loadError, sizeof loadError, "cannot read model file %s", p != NULL ? p : "(null)");
    if (p != NULL) (*env)->ReleaseStringUTFChars(env, modelPath, p);
}

JNIEXPORT jboolean JNICALL Java_com_taltedex_teststripdetector_TestStripDetectorPaddle_isReady(JNIEnv *env, jobject self) {
    return ready;
}

JNIEXPORT jstring JNICALL Java_com_taltedex_teststripdetector_TestStripDetectorPaddle_getLoadError(JNIEnv *env, jobject self) {
    return ready ? NULL : (*env)->NewStringUTF(env, loadError);
}

JNIEXPORT void JNICALL Java_com_taltedex_teststripdetector_TestStripDetectorPaddle_release(JNIEnv *env, jobject self) {
    ready = 0;
    snprintf(loadError, sizeof loadError, "released");
}

JNIEXPORT jobject JNICALL Java_com_taltedex_teststripdetector_TestStripDetectorPaddle__1detect(JNIEnv *env, jobject self,
        jbyteArray yuv, jint width, jint height) {
    return detect(env, nv21_to_argb_rotated(env, yuv, width, height), height, width);
}

JNIEXPORT jobject JNICALL Java_com_taltedex_teststripdetector_TestStripDetectorPaddle__1detectByFile(JNIEnv *env,
        jobject self, jstring imagePath) {
    int w = 0, h = 0;
    jint *argb = decode_file(env, imagePath, &w, &h);
    return detect(env, argb, w, h);
}

JNIEXPORT jintArray JNICALL Java_com_taltedex_teststripdetector_TestStripDetectorPaddle_yuv2argbAndRotate90(JNIEnv *env,
        jobject self, jbyteArray yuv, jint width, jint height) {
    jint *argb = nv21_to_argb_rotated(env, yuv, width, height);
    if (argb == NULL) return NULL;
    jintArray out = (*env)->NewIntArray(env, width * height);
    (*env)->SetIntArrayRegion(env, out, 0, width * height, argb);
    free(argb);
    return out;
}
