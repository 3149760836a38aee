/*
 * Stand-in for the native log library jnilog, which no package serves. It keeps the logs that
 * LoggerNativeHookImpl hands it in one file of the console folder, data/log/jnilog.dat under
 * the CONSOLE_PATH system property (default /console/), so that any process of the console
 * reads them back. One line an entry, fields separated by tabs:
 *   entry number, log id (hex), class, type, user, time (ms), then per block id:kind:hex data
 * where kind is s for a String and b for a byte[]. The file is locked while it is read or written.
 * A retrieved log carries its blocks, and its entry number as its data block handle, which
 * getLogBlocks reads again; free and incrementRefCount have nothing to do. getTraces reads the
 * trace buffers that the jniTrace stand-in keeps in data/log/jnitrace.dat of the same folder:
 * the text of a buffer is its traces, one a line, in the order they were written.
 */
#include <jni.h>
#include <errno.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/file.h>
#include <sys/stat.h>
#include "consolelog.h"

#define MODIFY_BLOCK 255 /* the block that updateModifyBlock sets */

typedef struct {
    int id;
    char kind;
    unsigned char *data;
    size_t len;
} block_t;

typedef struct {
    long entry;
    char *log_id;
    int log_class, log_type, user;
    long long time;
    int nblocks;
    block_t *blocks;
} entry_t;

static void throw_hexc(JNIEnv *env, const char *text)
{
    jclass cls = (*env)->FindClass(env, "com/ibm/hwmca/fw/HException");
    if (cls)
        (*env)->ThrowNew(env, cls, text);
}


static FILE *open_log(JNIEnv *env, const char *mode, int lock)
{
    char path[4200];
    FILE *f;
    console_log_path(env, path, sizeof(path), "jnilog.dat");
    f = fopen(path, mode);
    if (!f && errno == ENOENT && mode[0] == 'r')
        f = fopen(path, "a+");
    if (f)
        flock(fileno(f), lock);
    return f;
}

static void put_hex(FILE *f, const unsigned char *data, size_t len)
{
    size_t ix;
    for (ix = 0; ix < len; ix++)
        fprintf(f, "%02x", data[ix]);
}

static unsigned char *get_hex(const char *hex, size_t len, size_t *out)
{
    unsigned char *data = malloc(len / 2 + 1);
    size_t ix;
    for (ix = 0; ix < len / 2; ix++) {
        unsigned int byte;
        sscanf(hex + 2 * ix, "%2x", &byte);
        data[ix] = (unsigned char) byte;
    }
    data[len / 2] = 0;
    *out = len / 2;
    return data;
}

static void free_entry(entry_t *e)
{
    int ix;
    for (ix = 0; ix < e->nblocks; ix++)
        free(e->blocks[ix].data);
    free(e->blocks);
    free(e->log_id);
    e->blocks = NULL;
    e->log_id = NULL;
}

static int next_int(char **save, int *value)
{
    char *tok = strtok_r(NULL, "\t\n", save);
    return tok && sscanf(tok, "%d", value) == 1;
}

/* Parses one line of the file; returns 0, or -1 for a line that is no entry. */
static int parse_entry(char *line, entry_t *e)
{
    char *save = NULL, *tok, *hex;
    size_t len;
    memset(e, 0, sizeof(*e));
    if (!(tok = strtok_r(line, "\t\n", &save)))
        return -1;
    e->entry = atol(tok);
    if (!(hex = strtok_r(NULL, "\t\n", &save)))
        return -1;
    e->log_id = strcmp(hex, "-") ? (char *) get_hex(hex, strlen(hex), &len) : NULL;
    if (!next_int(&save, &e->log_class) || !next_int(&save, &e->log_type) || !next_int(&save, &e->user)
        || !(tok = strtok_r(NULL, "\t\n", &save)) || sscanf(tok, "%lld", &e->time) != 1)
        return -1;
    while ((tok = strtok_r(NULL, "\t\n", &save)) != NULL) {
        block_t *b;
        char *colon = strchr(tok, ':');
        if (!colon || colon[1] == 0 || colon[2] != ':')
            continue;
        e->blocks = realloc(e->blocks, (e->nblocks + 1) * sizeof(block_t));
        b = &e->blocks[e->nblocks++];
        b->id = atoi(tok);
        b->kind = colon[1];
        b->data = get_hex(colon + 3, strlen(colon + 3), &b->len);
    }
    return 0;
}

static void write_entry(FILE *f, const entry_t *e)
{
    int ix;
    fprintf(f, "%ld\t", e->entry);
    if (e->log_id)
        put_hex(f, (const unsigned char *) e->log_id, strlen(e->log_id));
    else
        fputs("-", f);
    fprintf(f, "\t%d\t%d\t%d\t%lld", e->log_class, e->log_type, e->user, e->time);
    for (ix = 0; ix < e->nblocks; ix++) {
        fprintf(f, "\t%d:%c:", e->blocks[ix].id, e->blocks[ix].kind);
        put_hex(f, e->blocks[ix].data, e->blocks[ix].len);
    }
    fputs("\n", f);
}

/* Reads the next entry of f; returns 0 at the end of the file. */
static int next_entry(FILE *f, entry_t *e)
{
    char *line = NULL;
    size_t cap = 0;
    while (getline(&line, &cap, f) > 0) {
        if (parse_entry(line, e) == 0) {
            free(line);
            return 1;
        }
        free_entry(e);
    }
    free(line);
    return 0;
}

static jobject java_block(JNIEnv *env, const block_t *b)
{
    jclass cls = (*env)->FindClass(env, "com/ibm/hwmca/fw/log/LogBlock");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(BLjava/lang/Object;)V");
    jobject data;
    if (b->kind == 'b') {
        data = (*env)->NewByteArray(env, (jsize) b->len);
        (*env)->SetByteArrayRegion(env, (jbyteArray) data, 0, (jsize) b->len, (const jbyte *) b->data);
    } else {
        data = (*env)->NewStringUTF(env, (const char *) b->data);
    }
    return (*env)->NewObject(env, cls, ctor, (jbyte) b->id, data);
}

static int wanted_block(JNIEnv *env, jbyteArray ids, int id)
{
    jsize n, ix;
    jbyte buf[256];
    if (!ids)
        return 1;
    n = (*env)->GetArrayLength(env, ids);
    if (n > 256)
        n = 256;
    (*env)->GetByteArrayRegion(env, ids, 0, n, buf);
    for (ix = 0; ix < n; ix++)
        if ((buf[ix] & 0xff) == id)
            return 1;
    return 0;
}

/* The Log of an entry with the blocks that ids names (all for null, none with summary set). */
static jobject java_log(JNIEnv *env, const entry_t *e, jbyteArray ids, int summary)
{
    jclass cls = (*env)->FindClass(env, "com/ibm/hwmca/fw/log/Log");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(BBSLjava/lang/String;)V");
    jmethodID add = (*env)->GetMethodID(env, cls, "add", "(Lcom/ibm/hwmca/fw/log/LogBlock;)V");
    jclass dcls = (*env)->FindClass(env, "java/util/Date");
    jmethodID dctor = (*env)->GetMethodID(env, dcls, "<init>", "(J)V");
    jobject log = (*env)->NewObject(env, cls, ctor, (jbyte) e->log_class, (jbyte) e->log_type, (jshort) e->user,
                                    e->log_id ? (*env)->NewStringUTF(env, e->log_id) : NULL);
    int ix;
    (*env)->SetObjectField(env, log, (*env)->GetFieldID(env, cls, "time", "Ljava/util/Date;"),
                           (*env)->NewObject(env, dcls, dctor, (jlong) e->time));
    (*env)->SetIntField(env, log, (*env)->GetFieldID(env, cls, "jniDataBlocks", "I"), (jint) e->entry);
    for (ix = 0; !summary && ix < e->nblocks; ix++) {
        if (wanted_block(env, ids, e->blocks[ix].id)) {
            jobject block = java_block(env, &e->blocks[ix]);
            (*env)->CallVoidMethod(env, log, add, block);
            (*env)->DeleteLocalRef(env, block);
        }
    }
    return log;
}

static int matches(JNIEnv *env, const char *text, jstring regex)
{
    jclass cls;
    jmethodID m;
    jstring s;
    int ok;
    if (!regex)
        return 1;
    cls = (*env)->FindClass(env, "java/lang/String");
    m = (*env)->GetMethodID(env, cls, "matches", "(Ljava/lang/String;)Z");
    s = (*env)->NewStringUTF(env, text ? text : "");
    ok = (*env)->CallBooleanMethod(env, s, m, regex);
    (*env)->DeleteLocalRef(env, s);
    return ok;
}

static long long millis(JNIEnv *env, jobject date)
{
    jclass cls = (*env)->FindClass(env, "java/util/Date");
    return (*env)->CallLongMethod(env, date, (*env)->GetMethodID(env, cls, "getTime", "()J"));
}

static int byte_value(JNIEnv *env, jobject b)
{
    jclass cls = (*env)->FindClass(env, "java/lang/Byte");
    return (*env)->CallByteMethod(env, b, (*env)->GetMethodID(env, cls, "byteValue", "()B"));
}

/* Selection of entries; classes holds the wanted classes (null for any). */
typedef struct {
    jobjectArray classes;
    jobject log_class, log_type, user, start, end;
    jobjectArray filters;
    jstring log_id;
    jobjectArray log_ids;
} query_t;

static int selected(JNIEnv *env, const query_t *q, const entry_t *e)
{
    jsize ix, n;
    if (q->log_class && byte_value(env, q->log_class) != (signed char) e->log_class)
        return 0;
    if (q->classes) {
        int found = 0;
        n = (*env)->GetArrayLength(env, q->classes);
        for (ix = 0; ix < n && !found; ix++) {
            jobject c = (*env)->GetObjectArrayElement(env, q->classes, ix);
            found = c == NULL || byte_value(env, c) == (signed char) e->log_class;
        }
        if (!found)
            return 0;
    }
    if (q->log_type && byte_value(env, q->log_type) != (signed char) e->log_type)
        return 0;
    if (q->user) {
        jclass cls = (*env)->FindClass(env, "java/lang/Short");
        if ((*env)->CallShortMethod(env, q->user, (*env)->GetMethodID(env, cls, "shortValue", "()S")) != (short) e->user)
            return 0;
    }
    if ((q->start && e->time < millis(env, q->start)) || (q->end && e->time > millis(env, q->end)))
        return 0;
    if (!matches(env, e->log_id, q->log_id))
        return 0;
    if (q->log_ids) {
        int found = 0;
        n = (*env)->GetArrayLength(env, q->log_ids);
        for (ix = 0; ix < n && !found; ix++)
            found = matches(env, e->log_id, (jstring) (*env)->GetObjectArrayElement(env, q->log_ids, ix));
        if (!found)
            return 0;
    }
    if (q->filters) {
        jclass fcls = (*env)->FindClass(env, "com/ibm/hwmca/fw/log/LogBlockFilter");
        jmethodID m = (*env)->GetMethodID(env, fcls, "matches", "(Lcom/ibm/hwmca/fw/log/LogBlock;)Z");
        n = (*env)->GetArrayLength(env, q->filters);
        for (ix = 0; ix < n; ix++) {
            jobject filter = (*env)->GetObjectArrayElement(env, q->filters, ix);
            int bx, found = 0;
            for (bx = 0; bx < e->nblocks && !found && filter; bx++) {
                jobject block = java_block(env, &e->blocks[bx]);
                found = (*env)->CallBooleanMethod(env, filter, m, block);
                (*env)->DeleteLocalRef(env, block);
            }
            if (filter && !found)
                return 0;
        }
    }
    return 1;
}

/*
 * The selected logs in the order they were logged: from the offset-th on, at most count of
 * them (count < 0: all); last > 0 keeps only the last that many.
 */
static jobjectArray query(JNIEnv *env, const query_t *q, jbyteArray ids, long offset, long count, long last, int summary)
{
    jclass cls = (*env)->FindClass(env, "com/ibm/hwmca/fw/log/Log");
    jclass lcls = (*env)->FindClass(env, "java/util/ArrayList");
    jobject list = (*env)->NewObject(env, lcls, (*env)->GetMethodID(env, lcls, "<init>", "()V"));
    jmethodID add = (*env)->GetMethodID(env, lcls, "add", "(Ljava/lang/Object;)Z");
    jmethodID remove = (*env)->GetMethodID(env, lcls, "remove", "(I)Ljava/lang/Object;");
    jmethodID size = (*env)->GetMethodID(env, lcls, "size", "()I");
    entry_t e;
    long seen = 0;
    FILE *f = open_log(env, "r", LOCK_SH);
    if (!f) {
        throw_hexc(env, "Cannot open the log file");
        return NULL;
    }
    while (next_entry(f, &e)) {
        if (selected(env, q, &e) && seen++ >= offset && (count < 0 || seen - offset <= count)) {
            jobject log = java_log(env, &e, ids, summary);
            (*env)->CallBooleanMethod(env, list, add, log);
            (*env)->DeleteLocalRef(env, log);
            if (last > 0 && (*env)->CallIntMethod(env, list, size) > last)
                (*env)->DeleteLocalRef(env, (*env)->CallObjectMethod(env, list, remove, 0));
        }
        free_entry(&e);
        if ((*env)->ExceptionCheck(env))
            break;
    }
    fclose(f);
    if ((*env)->ExceptionCheck(env))
        return NULL;
    return (jobjectArray) (*env)->CallObjectMethod(env, list,
        (*env)->GetMethodID(env, lcls, "toArray", "([Ljava/lang/Object;)[Ljava/lang/Object;"),
        (*env)->NewObjectArray(env, 0, cls, NULL));
}

JNIEXPORT jbyteArray JNICALL
Java_com_ibm_hwmca_fw_log_LoggerNativeHookImpl_XjniGetLogHeader(JNIEnv *env, jclass cls, jstring logId)
{
    /* the header of a log: its id and its number of entries, as text */
    query_t q;
    jobjectArray logs;
    char text[512];
    const char *id = logId ? (*env)->GetStringUTFChars(env, logId, NULL) : "";
    jbyteArray ret;
    memset(&q, 0, sizeof(q));
    q.log_id = logId;
    logs = query(env, &q, NULL, 0, -1, 0, 1);
    if (!logs)
        return NULL;
    snprintf(text, sizeof(text), "%s %d", id, (int) (*env)->GetArrayLength(env, logs));
    if (logId)
        (*env)->ReleaseStringUTFChars(env, logId, id);
    ret = (*env)->NewByteArray(env, (jsize) strlen(text));
    (*env)->SetByteArrayRegion(env, ret, 0, (jsize) strlen(text), (const jbyte *) text);
    return ret;
}

JNIEXPORT jobject JNICALL
Java_com_ibm_hwmca_fw_log_LoggerNativeHookImpl_XjniLog(JNIEnv *env, jclass cls, jobject log, jobject attribs)
{
    jclass lcls = (*env)->GetObjectClass(env, log);
    jclass bcls = (*env)->FindClass(env, "com/ibm/hwmca/fw/log/LogBlock");
    jclass icls = (*env)->FindClass(env, "com/ibm/hwmca/fw/log/LogEntryId");
    jstring id = (jstring) (*env)->CallObjectMethod(env, log, (*env)->GetMethodID(env, lcls, "getLogId", "()Ljava/lang/String;"));
    jobjectArray blocks = (jobjectArray) (*env)->CallObjectMethod(env, log,
        (*env)->GetMethodID(env, lcls, "getLogBlocks", "()[Lcom/ibm/hwmca/fw/log/LogBlock;"));
    jobject time = (*env)->CallObjectMethod(env, log, (*env)->GetMethodID(env, lcls, "getTime", "()Ljava/util/Date;"));
    jmethodID getData = (*env)->GetMethodID(env, bcls, "getData", "()Ljava/lang/Object;");
    jmethodID getId = (*env)->GetMethodID(env, bcls, "getId", "()B");
    jmethodID toString = (*env)->GetMethodID(env, bcls, "toString", "()Ljava/lang/String;");
    entry_t e, old;
    jsize ix;
    FILE *f;

    memset(&e, 0, sizeof(e));
    e.log_class = (*env)->CallByteMethod(env, log, (*env)->GetMethodID(env, lcls, "getLogClass", "()B"));
    e.log_type = (*env)->CallByteMethod(env, log, (*env)->GetMethodID(env, lcls, "getLogType", "()B"));
    e.user = (*env)->CallShortMethod(env, log, (*env)->GetMethodID(env, lcls, "getUser", "()S"));
    e.time = time ? millis(env, time) : 0;
    if (id) {
        const char *cid = (*env)->GetStringUTFChars(env, id, NULL);
        e.log_id = strdup(cid);
        (*env)->ReleaseStringUTFChars(env, id, cid);
    }
    e.nblocks = blocks ? (*env)->GetArrayLength(env, blocks) : 0;
    e.blocks = calloc(e.nblocks + 1, sizeof(block_t));
    for (ix = 0; ix < e.nblocks; ix++) {
        jobject block = (*env)->GetObjectArrayElement(env, blocks, ix);
        jobject data = (*env)->CallObjectMethod(env, block, getData);
        block_t *b = &e.blocks[ix];
        b->id = (*env)->CallByteMethod(env, block, getId) & 0xff;
        if (data && (*env)->IsInstanceOf(env, data, (*env)->FindClass(env, "[B"))) {
            b->kind = 'b';
            b->len = (*env)->GetArrayLength(env, (jbyteArray) data);
            b->data = malloc(b->len + 1);
            (*env)->GetByteArrayRegion(env, (jbyteArray) data, 0, (jsize) b->len, (jbyte *) b->data);
        } else {
            jstring text = (jstring) (*env)->CallObjectMethod(env, block, toString);
            const char *ctext = (*env)->GetStringUTFChars(env, text, NULL);
            b->kind = 's';
            b->data = (unsigned char *) strdup(ctext);
            b->len = strlen(ctext);
            (*env)->ReleaseStringUTFChars(env, text, ctext);
        }
    }

    f = open_log(env, "a+", LOCK_EX);
    if (!f) {
        free_entry(&e);
        throw_hexc(env, "Cannot open the log file");
        return NULL;
    }
    fseek(f, 0, SEEK_SET);
    e.entry = 1;
    while (next_entry(f, &old)) {
        if (old.entry >= e.entry)
            e.entry = old.entry + 1;
        free_entry(&old);
    }
    fseek(f, 0, SEEK_END);
    write_entry(f, &e);
    fclose(f);
    free_entry(&e);
    return (*env)->NewObject(env, icls, (*env)->GetMethodID(env, icls, "<init>", "(Ljava/lang/String;J)V"), id, (jlong) e.entry);
}

JNIEXPORT jobjectArray JNICALL
Java_com_ibm_hwmca_fw_log_LoggerNativeHookImpl_XjniRetrieve(JNIEnv *env, jclass cls, jobject logClass, jobject logType,
    jobject user, jobject startTime, jobject endTime, jobjectArray filters, jbyteArray blockIds, jobject eventCount, jstring logId)
{
    query_t q = { NULL, logClass, logType, user, startTime, endTime, filters, logId, NULL };
    long last = 0;
    if (eventCount) {
        jclass icls = (*env)->FindClass(env, "java/lang/Integer");
        last = (*env)->CallIntMethod(env, eventCount, (*env)->GetMethodID(env, icls, "intValue", "()I"));
    }
    return query(env, &q, blockIds, 0, -1, last, 0);
}

JNIEXPORT jobjectArray JNICALL
Java_com_ibm_hwmca_fw_log_LoggerNativeHookImpl_XjniMultiRetrieve(JNIEnv *env, jclass cls, jobjectArray logClasses,
    jobject logType, jobject startTime, jobject endTime, jstring logId)
{
    query_t q = { logClasses, NULL, logType, NULL, startTime, endTime, NULL, logId, NULL };
    return query(env, &q, NULL, 0, -1, 0, 0);
}

JNIEXPORT jobjectArray JNICALL
Java_com_ibm_hwmca_fw_log_LoggerNativeHookImpl_XjniMultiRetrieveSummary(JNIEnv *env, jclass cls, jobjectArray logClasses,
    jobject logType, jobject startTime, jobject endTime, jobjectArray logIds)
{
    query_t q = { logClasses, NULL, logType, NULL, startTime, endTime, NULL, NULL, logIds };
    return query(env, &q, NULL, 0, -1, 0, 1);
}

JNIEXPORT jobjectArray JNICALL
Java_com_ibm_hwmca_fw_log_LoggerNativeHookImpl_XjniRetrieveSpan(JNIEnv *env, jclass cls, jobject logClass, jobject logType,
    jobject user, jobject startTime, jobject endTime, jobjectArray filters, jbyteArray blockIds, jstring logId,
    jlong offset, jlong count, jlong options)
{
    query_t q = { NULL, logClass, logType, user, startTime, endTime, filters, logId, NULL };
    return query(env, &q, blockIds, (long) offset, (long) count, 0, 0);
}

/* Rewrites the file: without an entry number, drops the entries of the log ids that logId
 * matches; with one, sets the modify block of that entry to value. */
static void rewrite(JNIEnv *env, jstring logId, long entry, jbyteArray value)
{
    char path[4200], tmp[4300];
    entry_t e;
    FILE *f = open_log(env, "r", LOCK_EX), *out;
    if (!f)
        return;
    console_log_path(env, path, sizeof(path), "jnilog.dat");
    snprintf(tmp, sizeof(tmp), "%s.new", path);
    out = fopen(tmp, "w");
    while (out && next_entry(f, &e)) {
        if (entry == 0 && matches(env, e.log_id, logId)) {
            free_entry(&e);
            continue;
        }
        if (entry != 0 && e.entry == entry) {
            int ix;
            block_t *b = NULL;
            for (ix = 0; ix < e.nblocks; ix++)
                if (e.blocks[ix].id == MODIFY_BLOCK)
                    b = &e.blocks[ix];
            if (!b) {
                e.blocks = realloc(e.blocks, (e.nblocks + 1) * sizeof(block_t));
                b = &e.blocks[e.nblocks++];
                b->id = MODIFY_BLOCK;
            } else {
                free(b->data);
            }
            b->kind = 'b';
            b->len = value ? (*env)->GetArrayLength(env, value) : 0;
            b->data = malloc(b->len + 1);
            if (value)
                (*env)->GetByteArrayRegion(env, value, 0, (jsize) b->len, (jbyte *) b->data);
        }
        write_entry(out, &e);
        free_entry(&e);
    }
    if (out) {
        fclose(out);
        rename(tmp, path);
    }
    fclose(f);
}

JNIEXPORT void JNICALL
Java_com_ibm_hwmca_fw_log_LoggerNativeHookImpl_XjniUpdateModifyBlock(JNIEnv *env, jclass cls, jobject entryId, jbyteArray value)
{
    jclass icls = (*env)->GetObjectClass(env, entryId);
    long entry = (long) (*env)->CallLongMethod(env, entryId, (*env)->GetMethodID(env, icls, "getEntry", "()J"));
    if (entry > 0)
        rewrite(env, NULL, entry, value);
}

JNIEXPORT void JNICALL
Java_com_ibm_hwmca_fw_log_LoggerNativeHookImpl_XjniPurge(JNIEnv *env, jclass cls, jstring logId)
{
    rewrite(env, logId, 0, NULL);
}

JNIEXPORT jobjectArray JNICALL
Java_com_ibm_hwmca_fw_log_LoggerNativeHookImpl_XjniGetTraces(JNIEnv *env, jclass cls, jintArray bufferIds)
{
    jsize ix, n = bufferIds ? (*env)->GetArrayLength(env, bufferIds) : 0;
    jint *ids = n ? (*env)->GetIntArrayElements(env, bufferIds, NULL) : NULL;
    jobjectArray ret = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
    char **texts = calloc(n + 1, sizeof(char *));
    size_t *lens = calloc(n + 1, sizeof(size_t));
    char path[4200], *line = NULL;
    size_t cap = 0;
    FILE *f;
    console_log_path(env, path, sizeof(path), "jnitrace.dat");
    f = fopen(path, "r");
    if (f)
        flock(fileno(f), LOCK_SH);
    while (f && getline(&line, &cap, f) > 0) {
        char *text = strchr(line, '\t');
        int buffer = atoi(line);
        size_t len;
        if (!text)
            continue;
        len = strcspn(++text, "\n");
        for (ix = 0; ix < n; ix++) {
            if (ids[ix] == buffer) {
                texts[ix] = realloc(texts[ix], lens[ix] + len + 2);
                memcpy(texts[ix] + lens[ix], text, len);
                lens[ix] += len;
                texts[ix][lens[ix]++] = '\n';
                texts[ix][lens[ix]] = 0;
            }
        }
    }
    if (f)
        fclose(f);
    free(line);
    for (ix = 0; ix < n; ix++) {
        (*env)->SetObjectArrayElement(env, ret, ix, (*env)->NewStringUTF(env, texts[ix] ? texts[ix] : ""));
        free(texts[ix]);
    }
    if (ids)
        (*env)->ReleaseIntArrayElements(env, bufferIds, ids, JNI_ABORT);
    free(texts);
    free(lens);
    return ret;
}

JNIEXPORT jobjectArray JNICALL
Java_com_ibm_hwmca_fw_log_LoggerNativeHookImpl_XjniGetLogBlocks(JNIEnv *env, jclass cls, jint handle)
{
    jclass bcls = (*env)->FindClass(env, "com/ibm/hwmca/fw/log/LogBlock");
    jobjectArray ret = NULL;
    entry_t e;
    FILE *f = open_log(env, "r", LOCK_SH);
    while (f && !ret && next_entry(f, &e)) {
        if (e.entry == handle) {
            int ix;
            ret = (*env)->NewObjectArray(env, e.nblocks, bcls, NULL);
            for (ix = 0; ix < e.nblocks; ix++)
                (*env)->SetObjectArrayElement(env, ret, ix, java_block(env, &e.blocks[ix]));
        }
        free_entry(&e);
    }
    if (f)
        fclose(f);
    return ret;
}

JNIEXPORT void JNICALL
Java_com_ibm_hwmca_fw_log_LoggerNativeHookImpl_XjniFree(JNIEnv *env, jclass cls, jint handle)
{
    /* the blocks are read from the file each time: nothing is held */
}

JNIEXPORT void JNICALL
Java_com_ibm_hwmca_fw_log_LoggerNativeHookImpl_XjniIncrementRefCount(JNIEnv *env, jclass cls, jint handle)
{
    /* the blocks are read from the file each time: nothing is held */
}
