package com.ibm.hwmca.fw.settings.user;

/**
 * Error ids of the user settings. The settings log their failures with the ids written at the
 * place of the failure (1984 to 1986 for the object locking settings).
 */
public interface UserSettingsErrorIds
{
}
