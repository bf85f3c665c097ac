/*
 * Stands in for libAudioProc (the PoC voice engine behind com.normetix.message.AudioProc), which
 * can't be had. Only the functions the app calls. Outgoing: each encoded frame ([rate, 0, payload])
 * becomes an RTP packet (version 2, one CSRC = the call, SSRC = own user id, sequence and timestamp
 * per talk spurt, marker on its first packet) handed back through AudioProc.onRtpReady. Incoming:
 * RecvRtp files packets per call; the player pulls them with getData, which hands each one to
 * AudioProc.getRealPcm(payload, rate, call, speaker).
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

#define MAXCALLS 16
#define QLEN 128
#define PAYLOAD 64

typedef struct { int call, ssrc, type, len; unsigned char data[PAYLOAD]; } Frame;

static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t arrived = PTHREAD_COND_INITIALIZER;
static int logLevel, userId, calls[MAXCALLS], ncalls, marker;
static unsigned short seq;
static unsigned int stamp;
static Frame queue[QLEN];
static int qhead, qcount;

#define LOG(...) do { if (logLevel) { fprintf(stderr, "AudioProc: " __VA_ARGS__); fputc('\n', stderr); } } while (0)

static void put32(unsigned char *p, unsigned int v) { p[0] = v >> 24; p[1] = v >> 16; p[2] = v >> 8; p[3] = v; }
static unsigned int get32(const unsigned char *p) { return (unsigned) p[0] << 24 | p[1] << 16 | p[2] << 8 | p[3]; }

/* Drops the call's queued frames; the caller holds mu. */
static void dropFrames(int call) {
    int n = 0;
    for (int i = 0; i < qcount; i++) {
        Frame *f = &queue[(qhead + i) % QLEN];
        if (f->call != call) queue[(qhead + n++) % QLEN] = *f;
    }
    qcount = n;
}

JNIEXPORT jint JNICALL Java_com_normetix_message_AudioProc_SetLogLevel(JNIEnv *env, jclass c, jint level) {
    logLevel = level;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_normetix_message_AudioProc_ApplicationInit(JNIEnv *env, jclass c, jstring num, jint mem, jint logfile) {
    pthread_mutex_lock(&mu);
    userId = ncalls = marker = qcount = qhead = 0;
    seq = 0;
    stamp = 0;
    pthread_mutex_unlock(&mu);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_normetix_message_AudioProc_SetUserID(JNIEnv *env, jclass c, jint id) {
    userId = id;
    return 0;
}

/* nSubID 1: the call is up (it becomes the current one); 2: the call is gone. */
JNIEXPORT jint JNICALL Java_com_normetix_message_AudioProc_SetCallID(JNIEnv *env, jclass c, jint call, jint sub) {
    pthread_mutex_lock(&mu);
    int n = 0;
    for (int i = 0; i < ncalls; i++) if (calls[i] != call) calls[n++] = calls[i];
    ncalls = n;
    if (sub == 1 && ncalls < MAXCALLS) calls[ncalls++] = call;
    if (sub == 2) dropFrames(call);
    pthread_mutex_unlock(&mu);
    LOG("call %d state %d", call, sub);
    return 0;
}

/* Starts a talk spurt, on the given call or (0) on the current one. */
JNIEXPORT jint JNICALL Java_com_normetix_message_AudioProc_NewSpeak(JNIEnv *env, jclass c, jint call) {
    if (call != 0) Java_com_normetix_message_AudioProc_SetCallID(env, c, call, 1);
    pthread_mutex_lock(&mu);
    marker = 1;
    seq = 0;
    pthread_mutex_unlock(&mu);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_normetix_message_AudioProc_StopSpeak(JNIEnv *env, jclass c, jint call) {
    pthread_mutex_lock(&mu);
    marker = 0;
    pthread_mutex_unlock(&mu);
    LOG("spurt on %d ended after %d packets", call, seq);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_normetix_message_AudioProc_SendRTP(JNIEnv *env, jclass c, jbyteArray data, jint len, jint voice) {
    if (len < 3 || len - 2 > PAYLOAD || (*env)->GetArrayLength(env, data) < len) return -1;
    unsigned char pkt[16 + PAYLOAD];
    jbyte frame[2 + PAYLOAD];
    (*env)->GetByteArrayRegion(env, data, 0, len, frame);
    pthread_mutex_lock(&mu);
    int call = ncalls ? calls[ncalls - 1] : 0, type = frame[0] & 0x7f;
    pkt[0] = 0x81;
    pkt[1] = (marker ? 0x80 : 0) | type;
    pkt[2] = seq >> 8;
    pkt[3] = seq;
    put32(pkt + 4, stamp);
    put32(pkt + 8, userId);
    put32(pkt + 12, call);
    marker = 0;
    seq++;
    stamp += 160;
    pthread_mutex_unlock(&mu);
    memcpy(pkt + 16, frame + 2, len - 2);
    jbyteArray out = (*env)->NewByteArray(env, 14 + len);
    (*env)->SetByteArrayRegion(env, out, 0, 14 + len, (jbyte *) pkt);
    jmethodID m = (*env)->GetStaticMethodID(env, c, "onRtpReady", "([BII)V");
    (*env)->CallStaticVoidMethod(env, c, m, out, type, call);
    (*env)->DeleteLocalRef(env, out);
    return 14 + len;
}

JNIEXPORT jint JNICALL Java_com_normetix_message_AudioProc_RecvRtp(JNIEnv *env, jclass c, jbyteArray data, jint len) {
    unsigned char pkt[16 + PAYLOAD];
    if (len < 12 || len > (jint) sizeof pkt || (*env)->GetArrayLength(env, data) < len) return -1;
    (*env)->GetByteArrayRegion(env, data, 0, len, (jbyte *) pkt);
    int head = 12 + 4 * (pkt[0] & 0x0f);
    if ((pkt[0] >> 6) != 2 || len <= head || len - head > PAYLOAD) return -1;
    pthread_mutex_lock(&mu);
    if (qcount == QLEN) { qhead = (qhead + 1) % QLEN; qcount--; }
    Frame *f = &queue[(qhead + qcount++) % QLEN];
    f->type = pkt[1] & 0x7f;
    f->ssrc = (int) get32(pkt + 8);
    f->call = head > 12 ? (int) get32(pkt + 12) : (ncalls ? calls[ncalls - 1] : 0);
    f->len = len - head;
    memcpy(f->data, pkt + head, f->len);
    pthread_cond_broadcast(&arrived);
    pthread_mutex_unlock(&mu);
    return 0;
}

/* The player of a call asks for voice: type 1 tops it up (up to 8 frames, no wait), any other
 * type takes one frame, waiting up to 20 ms for it. Returns 1 when the call has nothing left. */
JNIEXPORT jint JNICALL Java_com_normetix_message_AudioProc_getData(JNIEnv *env, jclass c, jint type, jint call) {
    Frame got[8];
    int n = 0, want = type == 1 ? 8 : 1, left = 0;
    pthread_mutex_lock(&mu);
    for (int pass = 0; pass < 2 && n == 0; pass++) {
        for (int i = 0; i < qcount && n < want; i++) {
            Frame *f = &queue[(qhead + i) % QLEN];
            if (f->call == call) {
                got[n++] = *f;
                f->call = 0x7fffffff;
            }
        }
        if (n == 0 && type != 1 && pass == 0) {
            struct timespec t;
            clock_gettime(CLOCK_REALTIME, &t);
            t.tv_nsec += 20000000;
            if (t.tv_nsec >= 1000000000) { t.tv_sec++; t.tv_nsec -= 1000000000; }
            pthread_cond_timedwait(&arrived, &mu, &t);
        }
    }
    dropFrames(0x7fffffff);
    for (int i = 0; i < qcount; i++) if (queue[(qhead + i) % QLEN].call == call) left++;
    pthread_mutex_unlock(&mu);
    jmethodID m = (*env)->GetStaticMethodID(env, c, "getRealPcm", "([BIII)V");
    for (int i = 0; i < n; i++) {
        jbyteArray b = (*env)->NewByteArray(env, got[i].len);
        (*env)->SetByteArrayRegion(env, b, 0, got[i].len, (jbyte *) got[i].data);
        (*env)->CallStaticVoidMethod(env, c, m, b, got[i].type, call, got[i].ssrc);
        (*env)->DeleteLocalRef(env, b);
        if ((*env)->ExceptionCheck(env)) return -1;
    }
    return left == 0;
}
