/* Stand-in for the native library native-lib (TestStripAlgUtils): measures the C and T lines (strip.h) on
 * the grey (Y) plane of an NV21 frame, or on a buffer of grey values passed as a string's chars.
 * lastError gives ErroUtils codes (0 load failed, 1 wrong size, 2 too bright, 3 too dark, 13 no band),
 * -1 when the last frame was measured. */
#include <stdio.h>
#include "strip.h"

static float cValue, tValue;
static int lastError = -1, logo = -1, brickWidth, brickHeight;

/* 1 when the frame's C line was measured, 0 on an error (see lastError). */
static jint measure(const unsigned char *grey, int len, int w, int h) {
    long sum = 0;
    if (grey == NULL) { lastError = 0; return 0; }
    if (w <= 0 || h <= 0 || len < w * h) { lastError = 1; return 0; }
    for (int i = 0; i < w * h; i++) sum += grey[i];
    if (sum / (w * h) > 250) { lastError = 2; return 0; }
    if (sum / (w * h) < 30) { lastError = 3; return 0; }
    StripLines r = strip_lines(grey, w, h);
    if (!r.found) { lastError = 13; return 0; }
    cValue = r.c;
    tValue = r.t;
    lastError = -1;
    return 1;
}

static StripLines string_lines(JNIEnv *env, jstring poolBuf, int len, int w, int h) {
    StripLines r = {0};
    if (poolBuf == NULL || w <= 0 || h <= 0 || len < w * h || (*env)->GetStringLength(env, poolBuf) < w * h) return r;
    jchar *chars = malloc(sizeof(jchar) * w * h);
    unsigned char *grey = malloc(w * h);
    (*env)->GetStringRegion(env, poolBuf, 0, w * h, chars);
    for (int i = 0; i < w * h; i++) grey[i] = (unsigned char) chars[i];
    r = strip_lines(grey, w, h);
    free(grey);
    free(chars);
    return r;
}

/* Nothing is kept; the frame string comes back as given. */
JNIEXPORT jstring JNICALL Java_taltedex_eh_com_teststriplib_TestStripAlgUtils_saveFrame(JNIEnv *env, jclass cls,
        jstring byteBuf) {
    return byteBuf;
}

JNIEXPORT jfloat JNICALL Java_taltedex_eh_com_teststriplib_TestStripAlgUtils_getNewCValue(JNIEnv *env, jobject self,
        jstring poolBuf, jint len, jint width, jint height) {
    return string_lines(env, poolBuf, len, width, height).c;
}

JNIEXPORT jfloat JNICALL Java_taltedex_eh_com_teststriplib_TestStripAlgUtils_getNewTValue(JNIEnv *env, jobject self,
        jstring poolBuf, jint len, jint width, jint height) {
    return string_lines(env, poolBuf, len, width, height).t;
}

JNIEXPORT jint JNICALL Java_taltedex_eh_com_teststriplib_TestStripAlgUtils_decodeNV21(JNIEnv *env, jobject self,
        jbyteArray frameBuf, jint len, jint width, jint height) {
    if (frameBuf == NULL) return measure(NULL, 0, width, height);
    jsize size = (*env)->GetArrayLength(env, frameBuf);
    jbyte *frame = (*env)->GetByteArrayElements(env, frameBuf, NULL);
    jint ok = measure((const unsigned char *) frame, len < size ? len : size, width, height);
    (*env)->ReleaseByteArrayElements(env, frameBuf, frame, JNI_ABORT);
    return ok;
}

JNIEXPORT jfloat JNICALL Java_taltedex_eh_com_teststriplib_TestStripAlgUtils_getCValue(JNIEnv *env, jobject self) {
    return cValue;
}

JNIEXPORT jfloat JNICALL Java_taltedex_eh_com_teststriplib_TestStripAlgUtils_getTValue(JNIEnv *env, jobject self) {
    return tValue;
}

JNIEXPORT jint JNICALL Java_taltedex_eh_com_teststriplib_TestStripAlgUtils_lastError(JNIEnv *env, jobject self) {
    return lastError;
}

/* 0 after a brick that showed a strip, -1 otherwise: the stand-in tells no logos apart. */
JNIEXPORT jint JNICALL Java_taltedex_eh_com_teststriplib_TestStripAlgUtils_logoType(JNIEnv *env, jobject self) {
    return logo;
}

/* Keeps the brick's size for decodeNP21; 1 when its grey plane shows a strip with a C line. */
JNIEXPORT jint JNICALL Java_taltedex_eh_com_teststriplib_TestStripAlgUtils_readyForLogo(JNIEnv *env, jobject self,
        jbyteArray brickBuf, jint width, jint height) {
    brickWidth = width;
    brickHeight = height;
    jint ok = Java_taltedex_eh_com_teststriplib_TestStripAlgUtils_decodeNV21(env, self, brickBuf,
            brickBuf != NULL ? (*env)->GetArrayLength(env, brickBuf) : 0, width, height);
    logo = ok ? 0 : -1;
    return ok;
}

/* Reads an NV21 file of the size given to the last readyForLogo and measures it like decodeNV21. */
JNIEXPORT jint JNICALL Java_taltedex_eh_com_teststriplib_TestStripAlgUtils_decodeNP21(JNIEnv *env, jobject self,
        jstring fileName) {
    if (fileName == NULL) return measure(NULL, 0, 0, 0);
    const char *path = (*env)->GetStringUTFChars(env, fileName, NULL);
    FILE *f = fopen(path, "rb");
    (*env)->ReleaseStringUTFChars(env, fileName, path);
    if (f == NULL) return measure(NULL, 0, 0, 0);
    int size = brickWidth * brickHeight > 0 ? brickWidth * brickHeight : 1;
    unsigned char *frame = malloc(size);
    int len = (int) fread(frame, 1, size, f);
    fclose(f);
    jint ok = measure(frame, len, brickWidth, brickHeight);
    free(frame);
    return ok;
}
