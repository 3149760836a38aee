/*
 * Part of the native log and trace stand-ins (jnilog.c, jniTrace.c): the path of their file name
 * in data/log of the console folder, the CONSOLE_PATH system property (default /console/); makes
 * the folders where missing.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>

static void console_log_path(JNIEnv *env, char *path, size_t size, const char *name)
{
    char dir[4096];
    const char *console = "/console/";
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID gp = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring val = (jstring) (*env)->CallStaticObjectMethod(env, sys, gp, (*env)->NewStringUTF(env, "CONSOLE_PATH"));
    const char *cval = val ? (*env)->GetStringUTFChars(env, val, NULL) : NULL;
    if (cval)
        console = cval;
    char *slash;
    snprintf(dir, sizeof(dir), "%s%sdata/log", console, console[strlen(console) - 1] == '/' ? "" : "/");
    for (slash = strchr(dir + 1, '/'); slash; slash = strchr(slash + 1, '/')) {
        *slash = '\0';
        mkdir(dir, 0775);
        *slash = '/';
    }
    mkdir(dir, 0775);
    snprintf(path, size, "%s/%s", dir, name);
    if (cval)
        (*env)->ReleaseStringUTFChars(env, val, cval);
}
