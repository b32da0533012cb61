/* Stand-in for the native game (Cocos2d-x C++): each call that the Java side makes prints its name and argument
   through Java's System.out, so that a run shows what the game was told. */
#include <jni.h>

static void say(JNIEnv *env, const char *name, jstring arg) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jclass stream = (*env)->GetObjectClass(env, out);
    jmethodID println = (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V");
    jstring line = (*env)->NewStringUTF(env, name);
    if (arg != NULL) {
        jmethodID concat = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, line), "concat",
                "(Ljava/lang/String;)Ljava/lang/String;");
        line = (*env)->CallObjectMethod(env, line, concat, (*env)->NewStringUTF(env, " "));
        line = (*env)->CallObjectMethod(env, line, concat, arg);
    }
    (*env)->CallVoidMethod(env, out, println, line);
}

JNIEXPORT void JNICALL Java_com_syvoto_sweepthethree_tp_hssgcnet_nativePurchaseSuccess(JNIEnv *env, jclass c, jstring item) {
    say(env, "nativePurchaseSuccess", item);
}

JNIEXPORT void JNICALL Java_com_syvoto_sweepthethree_tp_hssgcnet_nativePurchaseFailed(JNIEnv *env, jclass c, jstring item) {
    say(env, "nativePurchaseFailed", item);
}

JNIEXPORT void JNICALL Java_com_syvoto_sweepthethree_tp_hssgcnet_nativeSendReGid(JNIEnv *env, jclass c, jstring regid) {
    say(env, "nativeSendReGid", regid);
}

JNIEXPORT void JNICALL Java_com_syvoto_sweepthethree_tp_hssgcnet_nativeCloseApp(JNIEnv *env, jclass c) {
    say(env, "nativeCloseApp", NULL);
}
