package com.ibm.hwmca.fw.task;

/**
 * Error ids of the task framework. They lie in the block that FrameworkErrorIds.Task
 * reserves (48 to 79); the task classes log their failures under them.
 */
public interface TaskErrorIds
{
}
