/* Shared by the stand-ins for the native libraries native-lib, test-strip-analyzer and
 * test-strip-detector-v2: finds a test strip's control (C) and test (T) lines in a grey image, and reads
 * an image file's pixels through android.graphics.BitmapFactory. The strip's long side runs along the
 * image's longer side; a line is a band across it that is darker than the strip. */
#ifndef STRIP_H
#define STRIP_H
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

typedef struct {
    int found;                    /* 1 when a C line stands out from the strip */
    float c, t, background;       /* line strength = background grey minus the line's darkest grey */
    int cPos, tPos, cLeft, cRight, tLeft, tRight;
} StripLines;

static inline int grey_of(int argb) {
    return (((argb >> 16) & 255) * 77 + ((argb >> 8) & 255) * 150 + (argb & 255) * 29) >> 8;
}

static inline unsigned char *grey_image(const jint *argb, int n) {
    unsigned char *g = malloc(n > 0 ? n : 1);
    for (int i = 0; i < n; i++) g[i] = (unsigned char) grey_of(argb[i]);
    return g;
}

static int cmp_float(const void *a, const void *b) {
    float x = *(const float *) a, y = *(const float *) b;
    return (x > y) - (x < y);
}

/* Darkness along the long side (background minus the mean grey of the middle half across); the
 * background is the profile's median, as the lines cover a small part of the strip. */
static inline float *strip_profile(const unsigned char *grey, int w, int h, int *len, float *background) {
    int horizontal = w >= h, across = horizontal ? h : w, from = across / 4, to = across - across / 4;
    *len = horizontal ? w : h;
    float *d = calloc(*len > 0 ? *len : 1, sizeof(float)), *sorted = calloc(*len > 0 ? *len : 1, sizeof(float));
    for (int i = 0; i < *len; i++) {
        int sum = 0;
        for (int j = from; j < to; j++) sum += horizontal ? grey[j * w + i] : grey[i * w + j];
        d[i] = sorted[i] = to > from ? (float) sum / (to - from) : 0;
    }
    qsort(sorted, *len, sizeof(float), cmp_float);
    *background = *len > 0 ? sorted[*len / 2] : 0;
    free(sorted);
    for (int i = 0; i < *len; i++) d[i] = *background - d[i];
    return d;
}

/* Index of the darkest point outside [skipFrom, skipTo], and the band around it darker than half of it. */
static inline int darkest(const float *d, int len, int skipFrom, int skipTo, int *left, int *right) {
    int best = -1;
    for (int i = 0; i < len; i++)
        if ((i < skipFrom || i > skipTo) && (best < 0 || d[i] > d[best])) best = i;
    if (best < 0) return -1;
    for (*left = best; *left > 0 && d[*left - 1] > d[best] / 2; (*left)--);
    for (*right = best; *right < len - 1 && d[*right + 1] > d[best] / 2; (*right)++);
    return best;
}

/* C is the darkest band (at least 10 grey levels under the strip); T the darkest one beyond C's width
 * on either side of it. */
static inline StripLines strip_lines(const unsigned char *grey, int w, int h) {
    StripLines r = {0};
    int len;
    float *d = strip_profile(grey, w, h, &len, &r.background);
    r.cPos = darkest(d, len, 0, -1, &r.cLeft, &r.cRight);
    if (r.cPos >= 0 && d[r.cPos] >= 10) {
        int gap = r.cRight - r.cLeft + 1;
        r.found = 1;
        r.c = d[r.cPos];
        r.tPos = darkest(d, len, r.cLeft - gap, r.cRight + gap, &r.tLeft, &r.tRight);
        if (r.tPos >= 0 && d[r.tPos] > 0) r.t = d[r.tPos];
        else r.tPos = r.tLeft = r.tRight = r.cPos;
    } else {
        r.cPos = r.cLeft = r.cRight = r.tPos = r.tLeft = r.tRight = 0;
    }
    free(d);
    return r;
}

/* The file's ARGB pixels (malloc'd), or NULL when it cannot be read or BitmapFactory cannot decode it.
 * The bytes are read here and handed to decodeByteArray (decodeFile's descriptor handling wants
 * java.io opened to Robolectric). */
static inline jint *decode_file(JNIEnv *env, jstring path, int *w, int *h) {
    if (path == NULL) return NULL;
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(name, "rb");
    (*env)->ReleaseStringUTFChars(env, path, name);
    if (f == NULL) return NULL;
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    fseek(f, 0, SEEK_SET);
    jbyte *bytes = malloc(size > 0 ? size : 1);
    size = (long) fread(bytes, 1, size > 0 ? size : 0, f);
    fclose(f);
    jbyteArray data = (*env)->NewByteArray(env, (jsize) size);
    (*env)->SetByteArrayRegion(env, data, 0, (jsize) size, bytes);
    free(bytes);
    jclass factory = (*env)->FindClass(env, "android/graphics/BitmapFactory");
    if (factory == NULL) return NULL;
    jmethodID decode = (*env)->GetStaticMethodID(env, factory, "decodeByteArray", "([BII)Landroid/graphics/Bitmap;");
    jobject bitmap = (*env)->CallStaticObjectMethod(env, factory, decode, data, 0, (jint) size);
    (*env)->DeleteLocalRef(env, data);
    if (bitmap == NULL || (*env)->ExceptionCheck(env)) return NULL;
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    *w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    *h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    jintArray pixels = (*env)->NewIntArray(env, *w * *h);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
            pixels, 0, *w, 0, 0, *w, *h);
    jint *argb = malloc(sizeof(jint) * (*w * *h > 0 ? *w * *h : 1));
    (*env)->GetIntArrayRegion(env, pixels, 0, *w * *h, argb);
    (*env)->DeleteLocalRef(env, pixels);
    (*env)->DeleteLocalRef(env, bitmap);
    return argb;
}

#endif
