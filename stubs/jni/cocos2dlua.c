/*
 * Stand-in for the game's native library (the cocos2d-x engine and the Lua game, not rebuilt):
 * each native method of the Java side logs its call through android.util.Log.
 */
#include <jni.h>
#include <stdio.h>

static void log_call(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dlua"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_my_heroesofutopia_SupersonicRewardedVideoListener_onVideoAdEnded(
        JNIEnv *env, jclass cls, jboolean reward) {
    log_call(env, reward ? "onVideoAdEnded(true)" : "onVideoAdEnded(false)");
}

JNIEXPORT void JNICALL Java_com_my_heroesofutopia_SupersonicRewardedVideoListener_onVideoAdError(
        JNIEnv *env, jclass cls, jint code, jstring message) {
    const char *chars = (*env)->GetStringUTFChars(env, message, NULL);
    char text[512];
    snprintf(text, sizeof text, "onVideoAdError(%d, %s)", (int) code, chars);
    (*env)->ReleaseStringUTFChars(env, message, chars);
    log_call(env, text);
}

JNIEXPORT void JNICALL Java_com_my_heroesofutopia_UtilsCpp_reloadGameNative(JNIEnv *env, jclass cls) {
    log_call(env, "reloadGameNative()");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lua_AppActivity_nativeCrash(JNIEnv *env, jclass cls) {
    log_call(env, "nativeCrash()");
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/RuntimeException"), "native crash");
}
