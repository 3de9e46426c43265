/*
 * Stand-in for the game's native side (libcocos2dcpp), which is not part of this project. It hands
 * the plug-ins their ad ids from the system properties admob.app_id, admob.banner_id,
 * admob.popup_id, admob.video_id and unityads.game_id, and prints the name of each callback that it
 * receives as one line on System.out.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *key) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, ""));
}

static void print(JNIEnv *env, const char *line) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println",
            "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AdmobPlugin_nativeloadcocos(JNIEnv *env, jobject self) {
    jclass plugin = (*env)->FindClass(env, "org/cocos2dx/cpp/AdmobPlugin");
    jmethodID setConfig = (*env)->GetStaticMethodID(env, plugin, "jniSetConfig",
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, plugin, setConfig, property(env, "admob.app_id"),
            property(env, "admob.banner_id"), property(env, "admob.popup_id"),
            property(env, "admob.video_id"));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_UnityAdsPlugin_nativeloadunity(JNIEnv *env, jobject self) {
    jclass plugin = (*env)->FindClass(env, "org/cocos2dx/cpp/UnityAdsPlugin");
    jmethodID setConfig = (*env)->GetStaticMethodID(env, plugin, "jniSetConfigUnity",
            "(Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, plugin, setConfig, property(env, "unityads.game_id"));
}

#define CALLBACK(cls, name) \
    JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_##cls##_##name(JNIEnv *env, jobject self) { \
        print(env, #name); \
    }

CALLBACK(AdmobPlugin, onRewardAdmod)
CALLBACK(AdmobPlugin, loadVideoFail)
CALLBACK(AdmobPlugin, loadPopupFail)
CALLBACK(UnityAdsPlugin, loadVideoRewardFail)
CALLBACK(UnityAdsPlugin, loadVideoNomarlFail)
CALLBACK(UnityAdsPlugin, xemHetVideoUnity)
