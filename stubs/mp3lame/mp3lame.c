/*
 * Stand-in for the MP3Recorder's native library "mp3lame" (libmp3lame.so), built against
 * Debian's LAME (libmp3lame-dev). It implements the static natives of com.selledex.utils.MP3Recorder:
 *   static native void init(int inSampleRate, int inChannel, int outSampleRate, int outBitrate, int quality)
 *   static native int  encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf)
 *   static native int  flush(byte[] mp3buf)
 *   static native void close()
 * One encoder at a time, as the class's natives are static. encode and flush return the number
 * of MP3 bytes written into mp3buf, or a negative LAME error code (-1: mp3buf too small; -10:
 * init was not called).
 */
#include <jni.h>
#include <pthread.h>
#include <lame/lame.h>

static lame_global_flags *lame = NULL;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

#define NOT_INITIALISED (-10)

static void do_close(void) {
    if (lame != NULL) {
        lame_close(lame);
        lame = NULL;
    }
}

static void do_init(jint in_rate, jint in_channels, jint out_rate, jint out_bitrate, jint quality) {
    pthread_mutex_lock(&lock);
    do_close();
    lame = lame_init();
    if (lame != NULL) {
        lame_set_in_samplerate(lame, in_rate);
        lame_set_num_channels(lame, in_channels);
        lame_set_out_samplerate(lame, out_rate);
        lame_set_brate(lame, out_bitrate);
        if (in_channels == 1) {
            lame_set_mode(lame, MONO);
        }
        if (quality >= 0 && quality <= 9) {
            lame_set_quality(lame, quality); /* 0 best and slowest .. 9 worst and fastest */
        }
        if (lame_init_params(lame) < 0) {
            do_close();
        }
    }
    pthread_mutex_unlock(&lock);
}

static jint do_encode(JNIEnv *env, jshortArray left, jshortArray right, jint samples, jbyteArray mp3buf) {
    jint result;
    jshort *l, *r = NULL;
    jbyte *out;
    jsize out_size;

    if (left == NULL || mp3buf == NULL || samples < 0 || (*env)->GetArrayLength(env, left) < samples
            || (right != NULL && (*env)->GetArrayLength(env, right) < samples)) {
        return -3;
    }
    pthread_mutex_lock(&lock);
    if (lame == NULL) {
        pthread_mutex_unlock(&lock);
        return NOT_INITIALISED;
    }
    l = (*env)->GetShortArrayElements(env, left, NULL);
    if (right != NULL) {
        r = (*env)->GetShortArrayElements(env, right, NULL);
    }
    out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    out_size = (*env)->GetArrayLength(env, mp3buf);

    result = lame_encode_buffer(lame, l, r != NULL ? r : l, samples, (unsigned char *) out, out_size);

    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    if (r != NULL) {
        (*env)->ReleaseShortArrayElements(env, right, r, JNI_ABORT);
    }
    (*env)->ReleaseShortArrayElements(env, left, l, JNI_ABORT);
    pthread_mutex_unlock(&lock);
    return result;
}

static jint do_flush(JNIEnv *env, jbyteArray mp3buf) {
    jint result;
    jbyte *out;

    if (mp3buf == NULL) {
        return -3;
    }
    pthread_mutex_lock(&lock);
    if (lame == NULL) {
        pthread_mutex_unlock(&lock);
        return NOT_INITIALISED;
    }
    out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    result = lame_encode_flush(lame, (unsigned char *) out, (*env)->GetArrayLength(env, mp3buf));
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    pthread_mutex_unlock(&lock);
    return result;
}

static void do_close_locked(void) {
    pthread_mutex_lock(&lock);
    do_close();
    pthread_mutex_unlock(&lock);
}

/* The four natives, exported under a Java class name (package and class joined with '_'). */
#define MP3_NATIVES(CLASS)                                                                         \
    JNIEXPORT void JNICALL Java_##CLASS##_init(JNIEnv *env, jclass cls, jint in_rate,             \
            jint in_channels, jint out_rate, jint out_bitrate, jint quality) {                     \
        (void) env; (void) cls;                                                                    \
        do_init(in_rate, in_channels, out_rate, out_bitrate, quality);                             \
    }                                                                                              \
    JNIEXPORT jint JNICALL Java_##CLASS##_encode(JNIEnv *env, jclass cls, jshortArray left,       \
            jshortArray right, jint samples, jbyteArray mp3buf) {                                  \
        (void) cls;                                                                                \
        return do_encode(env, left, right, samples, mp3buf);                                       \
    }                                                                                              \
    JNIEXPORT jint JNICALL Java_##CLASS##_flush(JNIEnv *env, jclass cls, jbyteArray mp3buf) {     \
        (void) cls;                                                                                \
        return do_flush(env, mp3buf);                                                              \
    }                                                                                              \
    JNIEXPORT void JNICALL Java_##CLASS##_close(JNIEnv *env, jclass cls) {                        \
        (void) env; (void) cls;                                                                    \
        do_close_locked();                                                                         \
    }

MP3_NATIVES(com_selledex_utils_MP3Recorder)
