/*
 * Stand-in for the native trace library jniTrace, which no package serves. It keeps the traces
 * that TraceNativeHookImpl hands it in one file of the console folder, data/log/jnitrace.dat under
 * the CONSOLE_PATH system property (default /console/), beside the log entries of jnilog, whose
 * getTraces reads them back. A trace is a line "<buffer id><tab><yyyy-mm-dd hh:mm:ss.mmm> <trace
 * mask> <trace>", each further line of its text a line "<buffer id><tab><text>"; a byte dump is
 * its prefix and its hex dump as Trace formats it. The file is locked while it is written.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <time.h>
#include <sys/file.h>
#include <sys/stat.h>
#include <sys/time.h>
#include "consolelog.h"

/* Keeps one trace in the buffer, a line of the file for each of its lines. */
static void keep(JNIEnv *env, jint buffer, jstring mask, jstring trace)
{
    char path[4200], stamp[40];
    const char *cmask = mask ? (*env)->GetStringUTFChars(env, mask, NULL) : "";
    const char *ctrace = trace ? (*env)->GetStringUTFChars(env, trace, NULL) : "";
    const char *line = ctrace;
    struct timeval now;
    struct tm tm;
    FILE *f;

    gettimeofday(&now, NULL);
    localtime_r(&now.tv_sec, &tm);
    strftime(stamp, sizeof(stamp), "%Y-%m-%d %H:%M:%S", &tm);
    console_log_path(env, path, sizeof(path), "jnitrace.dat");
    f = fopen(path, "a");
    if (f) {
        flock(fileno(f), LOCK_EX);
        fprintf(f, "%d\t%s.%03d %s ", (int) buffer, stamp, (int) (now.tv_usec / 1000), cmask);
        for (; *line; line++) {
            if (*line == '\n')
                fprintf(f, "\n%d\t", (int) buffer);
            else if (*line != '\r')
                fputc(*line, f);
        }
        fputc('\n', f);
        fclose(f);
    }
    if (mask)
        (*env)->ReleaseStringUTFChars(env, mask, cmask);
    if (trace)
        (*env)->ReleaseStringUTFChars(env, trace, ctrace);
}

JNIEXPORT void JNICALL
Java_com_ibm_hwmca_fw_util_TraceNativeHookImpl_XjniTrace(JNIEnv *env, jclass cls, jint buffer, jstring mask, jstring trace)
{
    keep(env, buffer, mask, trace);
}

JNIEXPORT void JNICALL
Java_com_ibm_hwmca_fw_util_TraceNativeHookImpl_XjniDumpBytes(JNIEnv *env, jclass cls, jint buffer, jstring mask,
    jstring prefix, jbyteArray bytes)
{
    jclass hex = (*env)->FindClass(env, "com/ibm/hwmca/fw/util/HexString");
    jclass str = (*env)->FindClass(env, "java/lang/String");
    jstring dump = (jstring) (*env)->CallStaticObjectMethod(env, hex,
        (*env)->GetStaticMethodID(env, hex, "toHex", "([BIIZ)Ljava/lang/String;"), bytes, 4, 16, JNI_TRUE);
    if (prefix && dump)
        dump = (jstring) (*env)->CallObjectMethod(env, prefix,
            (*env)->GetMethodID(env, str, "concat", "(Ljava/lang/String;)Ljava/lang/String;"), dump);
    if (!(*env)->ExceptionCheck(env))
        keep(env, buffer, mask, dump);
}
