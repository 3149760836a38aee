/*
 * Stand-in for the native library jniJavaStartup, which no package serves. It does what
 * its one caller, UnifiedStartup.dropRootMaintainingCapabilities(user, capabilities), needs:
 * switch a process that runs as root to the given user while keeping the given capabilities
 * (names such as "cap_net_bind_service", separated by commas or blanks, "cap_" optional).
 * It answers true when the process runs as that user afterwards: no user asked for, the user
 * it already runs as, or a successful switch from root. Otherwise false.
 */
#include <jni.h>
#include <grp.h>
#include <pwd.h>
#include <string.h>
#include <strings.h>
#include <unistd.h>
#include <sys/prctl.h>
#include <sys/syscall.h>
#include <linux/capability.h>

/* Capability names, indexed by their numbers in linux/capability.h. */
static const char *cap_names[] = {
    "chown", "dac_override", "dac_read_search", "fowner", "fsetid", "kill", "setgid",
    "setuid", "setpcap", "linux_immutable", "net_bind_service", "net_broadcast",
    "net_admin", "net_raw", "ipc_lock", "ipc_owner", "sys_module", "sys_rawio",
    "sys_chroot", "sys_ptrace", "sys_pacct", "sys_admin", "sys_boot", "sys_nice",
    "sys_resource", "sys_time", "sys_tty_config", "mknod", "lease", "audit_write",
    "audit_control", "setfcap", "mac_override", "mac_admin", "syslog", "wake_alarm",
    "block_suspend", "audit_read", "perfmon", "bpf", "checkpoint_restore"
};

/* Adds the capabilities named in list to mask; returns 0, or -1 for an unknown name. */
static int parse_capabilities(const char *list, unsigned long long *mask)
{
    char buf[1024];
    char *save = NULL;
    char *name;
    strncpy(buf, list, sizeof(buf) - 1);
    buf[sizeof(buf) - 1] = '\0';
    for (name = strtok_r(buf, ", \t", &save); name; name = strtok_r(NULL, ", \t", &save)) {
        size_t ix;
        int found = 0;
        if (strncasecmp(name, "cap_", 4) == 0)
            name += 4;
        for (ix = 0; ix < sizeof(cap_names) / sizeof(cap_names[0]); ix++) {
            if (strcasecmp(name, cap_names[ix]) == 0) {
                *mask |= 1ULL << ix;
                found = 1;
            }
        }
        if (!found)
            return -1;
    }
    return 0;
}

static jboolean drop_root(const char *user, const char *capabilities)
{
    struct passwd *pw;
    struct __user_cap_header_struct header;
    struct __user_cap_data_struct data[2];
    unsigned long long mask = 0;

    if (user == NULL || user[0] == '\0')
        return JNI_TRUE;
    pw = getpwnam(user);
    if (pw == NULL)
        return JNI_FALSE;
    if (pw->pw_uid == geteuid())
        return JNI_TRUE;
    if (geteuid() != 0)
        return JNI_FALSE;
    if (capabilities != NULL && parse_capabilities(capabilities, &mask) != 0)
        return JNI_FALSE;

    /* Keep the permitted capabilities across the change of user. */
    if (prctl(PR_SET_KEEPCAPS, 1, 0, 0, 0) != 0)
        return JNI_FALSE;
    if (initgroups(user, pw->pw_gid) != 0 || setgid(pw->pw_gid) != 0 || setuid(pw->pw_uid) != 0)
        return JNI_FALSE;

    /* Keep only the configured capabilities, and make them effective. */
    memset(&header, 0, sizeof(header));
    memset(data, 0, sizeof(data));
    header.version = _LINUX_CAPABILITY_VERSION_3;
    data[0].permitted = data[0].effective = (unsigned int) mask;
    data[1].permitted = data[1].effective = (unsigned int) (mask >> 32);
    if (syscall(SYS_capset, &header, data) != 0)
        return JNI_FALSE;
    return geteuid() == pw->pw_uid ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_ibm_hwmca_fw_startup_UnifiedStartup_dropRootMaintainingCapabilities(
    JNIEnv *env, jclass cls, jstring juser, jstring jcapabilities)
{
    const char *user = juser ? (*env)->GetStringUTFChars(env, juser, NULL) : NULL;
    const char *capabilities = jcapabilities ? (*env)->GetStringUTFChars(env, jcapabilities, NULL) : NULL;
    jboolean result = drop_root(user, capabilities);
    if (user)
        (*env)->ReleaseStringUTFChars(env, juser, user);
    if (capabilities)
        (*env)->ReleaseStringUTFChars(env, jcapabilities, capabilities);
    return result;
}
