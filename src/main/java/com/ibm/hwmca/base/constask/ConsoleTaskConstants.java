package com.ibm.hwmca.base.constask;

/**
 * Constants shared by the console task classes.
 */
 public interface ConsoleTaskConstants
 {
    /**
      * EOL - The end-of-line character.
    **/
    char EOL = '\n';


    /**
      * TARGET_OBJECT_NAME_LENGTH - The length for the name of the target
      * object of the console task.
    **/
    int TARGET_OBJECT_NAME_LENGTH = 22;


    /**
      * TARGET_NAME_LENGTH - The length for the list of the objects of the
      * console task.
    **/
    int TARGET_NAME_LENGTH = 28;


    /**
      * TASK_NAME_LENGTH - The length for the name of the console task.
    **/
    int TASK_NAME_LENGTH = 150;

    /**
      * DATETIMESTAMP_LENGTH - The length for the date and time of the 
      * console task.
    **/
    int DATETIMESTAMP_LENGTH = 18;


    /**
      * TASK_ENTRY_LENGTH - The length of a console task entry.
    **/
    int TASK_ENTRY_LENGTH = 221;
    /**
     * The count is held as a decimal string, so six characters fit values up to 999999.
     */
    int COUNT_LENGTH = 6;

    /**
     * TASK_RECORD_COUNT - The number of console task records.
     */
    int TASK_RECORD_COUNT = 2000;


    /**
      * ARROW - The arrow character used for displaying task details.
    **/
    char ARROW = '>';


    /**
      * DOTS - Dot filler for padding entries.
    **/
    String DOTS =
       ".........................";


    /**
      * BLANKS - Blank filler for padding entries.
    **/
    String BLANKS =
        "                         ";


    /**
      * COMPONENT_LOG_ID - The log identifier of the console task component.
    **/
    String COMPONENT_LOG_ID = "task";

}
