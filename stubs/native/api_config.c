/* Stands in for the app's native library api_config (AppConfig's four static natives): each
   getter returns an environment variable of the same meaning, "" when it is unset. */
#include <jni.h>
#include <stdlib.h>

static jstring env_string(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL Java_com_bradefen_store_AppConfig_getApiServerUrl(JNIEnv *env, jclass c) {
    return env_string(env, "API_SERVER_URL");
}

JNIEXPORT jstring JNICALL Java_com_bradefen_store_AppConfig_getApiKey(JNIEnv *env, jclass c) {
    return env_string(env, "API_KEY");
}

JNIEXPORT jstring JNICALL Java_com_bradefen_store_AppConfig_getPurchaseCode(JNIEnv *env, jclass c) {
    return env_string(env, "PURCHASE_CODE");
}

JNIEXPORT jstring JNICALL Java_com_bradefen_store_AppConfig_getYouTubeApiKey(JNIEnv *env, jclass c) {
    return env_string(env, "YOUTUBE_API_KEY");
}
