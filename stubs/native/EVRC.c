/*
 * Stands in for libEVRC_CODEC_ANDROID (the EVRC voice codec behind com.normetix.audio.EVRC), which
 * can't be had. Only the functions the app calls. A frame is 160 samples of 8 kHz PCM in 24 bytes:
 * rate (4 = full), 0, then 22 bytes: ADPCM step index, predictor high byte and 80 two-bit codes of
 * the signal taken at 4 kHz. Decoding restores 160 samples per channel (decodeId), interpolating
 * from the channel's last sample. Each frame carries its start state, so a lost frame does not
 * spoil the next one.
 */
#include <jni.h>
#include <string.h>

#define NSTEP 89
#define NCHAN 16
static int steps[NSTEP];
static int encPred, encIdx;
static short last[NCHAN + 1];

static void initSteps(void) {
    if (steps[0]) return;
    double s = 7.0;
    for (int i = 0; i < NSTEP; i++, s *= 1.1) steps[i] = s > 32767 ? 32767 : (int) s;
}

/* One ADPCM step, shared by coder and decoder so both follow the same predictor. */
static int step(int *pred, int *idx, int code) {
    int st = steps[*idx], delta = st / 2 + ((code & 1) ? st : 0);
    *pred += (code & 2) ? -delta : delta;
    if (*pred > 32767) *pred = 32767;
    if (*pred < -32768) *pred = -32768;
    *idx += (code & 1) ? 2 : -1;
    if (*idx < 0) *idx = 0;
    if (*idx >= NSTEP) *idx = NSTEP - 1;
    return *pred;
}

JNIEXPORT jint JNICALL Java_com_normetix_audio_EVRC_Enc_1Init(JNIEnv *env, jclass c) {
    initSteps();
    encPred = encIdx = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_normetix_audio_EVRC_Encoder_1Proc(JNIEnv *env, jclass c, jshortArray pcm, jbyteArray bits, jshort nout) {
    if ((*env)->GetArrayLength(env, pcm) < 160 || nout < 24 || (*env)->GetArrayLength(env, bits) < 24) return -1;
    initSteps();
    jshort in[160];
    jbyte out[24];
    (*env)->GetShortArrayRegion(env, pcm, 0, 160, in);
    memset(out, 0, sizeof out);
    encPred = (encPred >> 8) << 8;
    out[0] = 4;
    out[2] = (jbyte) encIdx;
    out[3] = (jbyte) (encPred >> 8);
    for (int i = 0; i < 80; i++) {
        int x = (in[2 * i] + in[2 * i + 1]) / 2, d = x - encPred, code = 0;
        if (d < 0) { code = 2; d = -d; }
        if (d >= steps[encIdx]) code |= 1;
        step(&encPred, &encIdx, code);
        out[4 + i / 4] |= (jbyte) (code << (2 * (i % 4)));
    }
    (*env)->SetByteArrayRegion(env, bits, 0, 24, out);
    return 24;
}

JNIEXPORT jint JNICALL Java_com_normetix_audio_EVRC_Dec_1Init(JNIEnv *env, jclass c, jint channel) {
    initSteps();
    if (channel >= 0 && channel < NCHAN) last[channel] = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_normetix_audio_EVRC_Decoder_1Proc(JNIEnv *env, jclass c, jbyteArray bits, jint len, jint good, jshortArray pcm, jint channel) {
    if ((*env)->GetArrayLength(env, pcm) < 160) return -1;
    initSteps();
    jshort out[160];
    jbyte in[24] = {0};
    short *prev = &last[channel >= 0 && channel < NCHAN ? channel : NCHAN];
    memset(out, 0, sizeof out);
    if (good && len >= 24 && (*env)->GetArrayLength(env, bits) >= 24) {
        (*env)->GetByteArrayRegion(env, bits, 0, 24, in);
        if (in[0] == 4) {
            int pred = in[3] * 256, idx = (unsigned char) in[2];
            if (idx >= NSTEP) idx = NSTEP - 1;
            for (int i = 0; i < 80; i++) {
                int s = step(&pred, &idx, (in[4 + i / 4] >> (2 * (i % 4))) & 3);
                out[2 * i] = (jshort) ((*prev + s) / 2);
                out[2 * i + 1] = (jshort) s;
                *prev = (short) s;
            }
        }
    }
    if (in[0] != 4) *prev = 0;
    (*env)->SetShortArrayRegion(env, pcm, 0, 160, out);
    return 160;
}
