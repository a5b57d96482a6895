/* Stand-in for the native library test-strip-analyzer (TestStripAnalyzer and StripStyleRecognizer):
 * reads the strip image's pixels and measures its C and T lines (strip.h). init only checks that the
 * model file can be read; no model is run, and the style recogniser names every strip "other" (0). */
#include <stdarg.h>
#include <stdio.h>
#include <stdint.h>
#include "strip.h"

static int ready;
static char loadError[512] = "init has not run";

static int readable(JNIEnv *env, jstring path) {
    if (path == NULL) return 0;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(p, "rb");
    if (f != NULL) fclose(f);
    else snprintf(loadError, sizeof loadError, "cannot read model file %s", p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return f != NULL;
}

static jobject new_object(JNIEnv *env, const char *name, const char *sig, ...) {
    va_list args;
    va_start(args, sig);
    jclass cls = (*env)->FindClass(env, name);
    jobject o = (*env)->NewObjectV(env, cls, (*env)->GetMethodID(env, cls, "<init>", sig), args);
    va_end(args);
    return o;
}

JNIEXPORT void JNICALL Java_com_taltedex_teststripanalyzer_TestStripAnalyzer_init(JNIEnv *env, jobject self,
        jstring modelFilePath, jstring cacheDirPath, jboolean lhControlEnabled, jstring ctModelPath, jstring logoFilePath) {
    ready = readable(env, modelFilePath) && readable(env, logoFilePath);
}

JNIEXPORT void JNICALL Java_com_taltedex_teststripanalyzer_TestStripAnalyzer_release(JNIEnv *env, jobject self) {
    ready = 0;
    snprintf(loadError, sizeof loadError, "released");
}

JNIEXPORT jboolean JNICALL Java_com_taltedex_teststripanalyzer_TestStripAnalyzer_isReady(JNIEnv *env, jobject self) {
    return ready;
}

JNIEXPORT jstring JNICALL Java_com_taltedex_teststripanalyzer_TestStripAnalyzer_getLoadError(JNIEnv *env, jobject self) {
    return ready ? NULL : (*env)->NewStringUTF(env, loadError);
}

JNIEXPORT jobject JNICALL Java_com_taltedex_teststripanalyzer_TestStripAnalyzer_getAnalyzerVersion(JNIEnv *env, jobject self) {
    return new_object(env, "com/taltedex/teststripanalyzer/AnalyzerVersion", "(ILjava/lang/String;)V",
            1, (*env)->NewStringUTF(env, "stand-in 1"));
}

/* cValue is -1 when the file cannot be decoded and 0 when no C line stands out. */
JNIEXPORT jobject JNICALL Java_com_taltedex_teststripanalyzer_TestStripAnalyzer__1analyseByFile(JNIEnv *env, jobject self,
        jstring filePath, jboolean lhControlEnabled, jboolean isCloseMLu) {
    int w = 0, h = 0;
    StripLines r = {0};
    jint *argb = decode_file(env, filePath, &w, &h);
    if (argb == NULL) {
        r.c = -1;
    } else {
        unsigned char *grey = grey_image(argb, w * h);
        r = strip_lines(grey, w, h);
        free(grey);
        free(argb);
    }
    return new_object(env, "com/taltedex/teststripanalyzer/AnalyzeResult", "(FFFIIIIIZFIIII)V",
            (double) r.t, (double) r.c, (double) r.background, r.tPos, r.cPos,
            r.tRight - r.tLeft + 1, r.cRight - r.cLeft + 1, r.found ? 0 : -1, (jboolean) (r.tPos < r.cPos),
            (double) (r.found && r.background > 0 ? (r.c < r.background ? r.c / r.background : 1) : 0),
            r.cLeft, r.cRight, r.tLeft, r.tRight);
}

/* The line strengths at the two given places along the strip; code 1 when the file cannot be decoded. */
JNIEXPORT jobject JNICALL Java_com_taltedex_teststripanalyzer_TestStripAnalyzer_analyseByFileWithPosition(JNIEnv *env,
        jobject self, jstring path, jint tPos, jint cPos) {
    int w = 0, h = 0, len;
    float background, t = 0, c = 0;
    jint *argb = decode_file(env, path, &w, &h);
    if (argb != NULL) {
        unsigned char *grey = grey_image(argb, w * h);
        float *d = strip_profile(grey, w, h, &len, &background);
        if (tPos >= 0 && tPos < len) t = d[tPos];
        if (cPos >= 0 && cPos < len) c = d[cPos];
        free(d);
        free(grey);
        free(argb);
    }
    return new_object(env, "com/taltedex/teststripanalyzer/AnalyzeManual", "(FFI)V",
            (double) t, (double) c, argb != NULL ? 0 : 1);
}

/* Stretches the picture's grey range to 0..255; null when the file cannot be decoded. */
JNIEXPORT jobject JNICALL Java_com_taltedex_teststripanalyzer_TestStripAnalyzer_enhancement(JNIEnv *env, jobject self,
        jstring path) {
    int w = 0, h = 0, lo = 255, hi = 0;
    jint *argb = decode_file(env, path, &w, &h);
    if (argb == NULL) return NULL;
    for (int i = 0; i < w * h; i++) {
        int g = grey_of(argb[i]);
        if (g < lo) lo = g;
        if (g > hi) hi = g;
    }
    for (int i = 0; i < w * h && hi > lo; i++) {
        int out = (int) (argb[i] & 0xff000000);
        for (int shift = 0; shift <= 16; shift += 8) {
            int v = (((argb[i] >> shift) & 255) - lo) * 255 / (hi - lo);
            out |= (v < 0 ? 0 : v > 255 ? 255 : v) << shift;
        }
        argb[i] = out;
    }
    jintArray photo = (*env)->NewIntArray(env, w * h);
    (*env)->SetIntArrayRegion(env, photo, 0, w * h, argb);
    free(argb);
    return new_object(env, "com/taltedex/teststripanalyzer/EnhancementResult", "([III)V", photo, w, h);
}

/* StripStyleRecognizer: the handle holds nothing but marks that the model file could be read. */
JNIEXPORT jlong JNICALL Java_com_taltedex_teststripanalyzer_StripStyleRecognizer_nativeCreate(JNIEnv *env, jclass cls,
        jstring modelPath) {
    return readable(env, modelPath) ? (jlong) (intptr_t) malloc(1) : 0;
}

JNIEXPORT jstring JNICALL Java_com_taltedex_teststripanalyzer_StripStyleRecognizer_nativeRuntime(JNIEnv *env, jclass cls,
        jlong handle) {
    return (*env)->NewStringUTF(env, "cpu (stand-in)");
}

JNIEXPORT void JNICALL Java_com_taltedex_teststripanalyzer_StripStyleRecognizer_nativeDestroy(JNIEnv *env, jclass cls,
        jlong handle) {
    free((void *) (intptr_t) handle);
}

/* Category 0 (other) when the image shows a strip with a C line, -1 (no result) otherwise. */
JNIEXPORT jstring JNICALL Java_com_taltedex_teststripanalyzer_StripStyleRecognizer_nativePredict(JNIEnv *env, jclass cls,
        jlong handle, jstring imagePath, jstring referencePath) {
    int w = 0, h = 0, found = 0;
    jint *argb = decode_file(env, imagePath, &w, &h);
    if (argb != NULL) {
        unsigned char *grey = grey_image(argb, w * h);
        found = strip_lines(grey, w, h).found;
        free(grey);
        free(argb);
    }
    return (*env)->NewStringUTF(env, found ? "{\"category\":0,\"scores\":[1.0,0.0,0.0,0.0]}"
                                           : "{\"category\":-1,\"scores\":[0.0,0.0,0.0,0.0]}");
}
