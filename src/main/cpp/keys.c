/*
 * The native key library "keys" that KeyNDKRepositoryImpl loads: four development keys.
 * The stand-in server in stubs/ reads the same keys through KeyNDKRepositoryImpl.
 */
#include <jni.h>

#define KEY_GETTER(name, value) \
    JNIEXPORT jstring JNICALL Java_com_miravio_darukhane_repository_key_KeyNDKRepositoryImpl_##name( \
            JNIEnv *env, jobject thiz) { \
        (void) thiz; \
        return (*env)->NewStringUTF(env, value); \
    }

KEY_GETTER(getAppKey, "darukhane-dev-app-key")
KEY_GETTER(getDataKey, "darukhane-dev-data-key")
KEY_GETTER(getTokenKey, "darukhane-dev-token-key")
KEY_GETTER(getSecretKey, "darukhane-dev-secret-key")
