/*
 * Stand-in for the video-player plug-in's native library (the renderer side that lives in Unity's
 * GL thread): hands out texture names for the players' SurfaceTextures and keeps each player's
 * latest texture transform matrix. Built by build/aapt.sh for the machine it runs on.
 */
#include <jni.h>
#include <string.h>

#define MAX_PLAYERS 64

static jint next_texture = 1;
static jint textures[MAX_PLAYERS];
static jfloat matrices[MAX_PLAYERS][16];

JNIEXPORT void JNICALL Java_qualetec_universalmediaplayer_UniversalMediaPlayer_nativeInit(JNIEnv *env, jobject self) {
}

JNIEXPORT jint JNICALL Java_qualetec_universalmediaplayer_UniversalMediaPlayer_genSurfaceTexturePointer(JNIEnv *env, jobject self, jint index) {
    if (index < 0 || index >= MAX_PLAYERS) return 0;
    textures[index] = next_texture++;
    return textures[index];
}

JNIEXPORT void JNICALL Java_qualetec_universalmediaplayer_UniversalMediaPlayer_setSurfaceTextureMatrix(JNIEnv *env, jobject self, jint index, jfloatArray matrix) {
    if (index < 0 || index >= MAX_PLAYERS || matrix == NULL) return;
    (*env)->GetFloatArrayRegion(env, matrix, 0, 16, matrices[index]);
}

JNIEXPORT void JNICALL Java_qualetec_universalmediaplayer_UniversalMediaPlayer_clearMediaPlayerTexture(JNIEnv *env, jobject self, jint index) {
    if (index < 0 || index >= MAX_PLAYERS) return;
    textures[index] = 0;
    memset(matrices[index], 0, sizeof(matrices[index]));
}
