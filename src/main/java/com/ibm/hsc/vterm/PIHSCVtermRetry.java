/*
 * Runs as a separate thread that re-establishes a dropped terminal session for one partition,
 * working through fields of the write thread it was given. When that thread's retryConn flag is
 * set, it first calls getTheVport every 3 seconds until vport becomes non-negative. It then runs
 * the lssyscfg state query every 10 seconds until the managed system reports Operating or Standby,
 * calls sendTheOpen, and reports the outcome to the read thread. The flag and the helper are
 * re-read on each pass, so another thread clearing either one stops the loops. Most exits clear
 * the retry state through unSetRetryConnection.
 */
package com.ibm.hsc.vterm;

import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandException;
import com.ibm.hwmca.fw.util.cmd.CommandResult;

/** Seperate thread to monitor and retry broken connection
 */
class PIHSCVtermRetry extends Thread {

    private PIHSCVtermPacketThread writethread;
    private PIHSCVtermReader readthread;
    private VSerialPrintStream loggerFile;

    /** 
     * Constructor for Retry Thread
     * @param wt (PIHSCVtermPacketThread) write thread
     * @param rt (PIHSCVtermReader) read thread
     *
     */
    public PIHSCVtermRetry(PIHSCVtermPacketThread wt, PIHSCVtermReader rt) {
        // Keeps both session threads: the write thread supplies the connection data and the open
        // call, and the read thread receives the status messages and state changes.
        this.writethread = wt;
        this.readthread = rt;
        this.loggerFile = PIHSCVtermPacketThread.loggerFile;
    }

    public void run() {
        PIHSCVtermPacketThread.logVTMessage(" " +
                                            "enter RETRY thread for lpar " +
                                            writethread.lparId);

        /**************************************************
         *  Start the loop
         **************************************************/
        if (writethread.retryConn == true) {
            // Discards any earlier port so the lookup loop below always runs at least once and
            // only a port found by this retry is used.
            writethread.vport = -1;

            PIHSCVtermPacketThread.logVTMessage("RETRY get the vport for lpar " +
                                                writethread.lparId);

            while (writethread.vport < 0) {
                // Checked before each lookup because getTheVport is called with the helper; a null
                // helper ends the retry and clears the retry state.
                if (writethread.helper == null) {
                    PIHSCVtermPacketThread.logVTMessage("RETRY exited, helper1 = null" +
                                                        writethread.lparId);

                    writethread.unSetRetryConnection();
                    return;
                }

                // Another thread has cleared the flag; this return leaves without calling
                // unSetRetryConnection.
                if (writethread.retryConn == false) {
                    return;
                }

                // Expected to store its result in writethread.vport; a negative value means there
                // is no port yet and leads to another attempt after the pause.
                writethread.getTheVport(writethread.cfgString,
                                        writethread.helper);

                if (writethread.vport < 0) {
                    try {
                        // An interrupt here is ignored and the lookup goes on, unlike an interrupt
                        // during the state poll further down, which ends the retry.
                        Thread.sleep(3000);
                    } catch (InterruptedException trash) {
                    }

                    PIHSCVtermPacketThread.logVTMessage("RETRY : loop try and get the vport = " +
                                                        writethread.vport +
                                                        writethread.lparId);
                }
            } // end of while

            /***************************************************************************** 
             * EXEC  lssyscfg -r sys -m -F state 
             ******************************************************************************/
            CommandResult result = null;

            String _state = "";

            while (writethread.retryConn == true) {
                if (writethread.helper == null) {
                    PIHSCVtermPacketThread.logVTMessage("RETRY exited, helper = null" +
                                                        writethread.lparId);

                    writethread.unSetRetryConnection();
                    return;
                }

                String cmdToExec;
                // The configuration string follows -m, and -F state asks for the state field
                // alone, so stdout is expected to hold a single state word.
                cmdToExec =
"/opt/hsc/bin/lssyscfg -r sys -m " + writethread.cfgString +
"  -F state";

                try {
                    result = Command.exec(cmdToExec);

                    PIHSCVtermPacketThread.logVTMessage("getStdOut()=" +
                                                        result.getStdOut() +
                                                        ",getStdErr()=" +
                                                        result.getStdErr() +
                                                        " lparid " +
                                                        writethread.lparId);

                    int rc = result.getExitValue();

                    VSerialHelper.logTrace(" RETRY : opResult.getExitValue() " +
                                           rc);

                    // Any non-zero exit code is treated as final: the retry stops instead of
                    // polling again.
                    if (rc != 0) {
                        PIHSCVtermPacketThread.logVTMessage("Command.exec returned non-zero return code, rc = " +
                                                            rc +
                                                            writethread.lparId);

                        PIHSCVtermPacketThread.logVTMessage("stdout data is <" +
                                                            result.getStdOut().trim() +
                                                            ">" +
                                                            writethread.lparId);

                        PIHSCVtermPacketThread.logVTMessage("stderr data is <" +
                                                            result.getStdErr().trim() +
                                                            ">" +
                                                            writethread.lparId);

                        // something went wrong - GET OUT!!!
                        writethread.unSetRetryConnection();
                        return;
                    } else {
                        PIHSCVtermPacketThread.logVTMessage(" Command success " +
                                                            cmdToExec);
                    }
                    // end else result code good
                } catch (CommandException ce) {
                    // A failure to run the command ends the retry the same way as a non-zero exit
                    // code.
                    PIHSCVtermPacketThread.logVTMessage("command: " +
                                                        cmdToExec +
                                                        " got execption " +
                                                        ce.getMessage());

                    VSerialPrintStream.exception2String(ce);

                    // something went wrong - GET OUT!!!
                    writethread.unSetRetryConnection();
                    return;
                }

                // extract state of CEC
                _state = result.getStdOut().trim();
                PIHSCVtermPacketThread.logVTMessage("RETRY: CEC state = " + _state);

                // The comparison is exact and case-sensitive on the trimmed output, so "Operating"
                // followed by a newline matches, while any other state or a lowercase "standby"
                // falls through to another 10-second wait.
                if ((_state.equals("Operating") == true) ||
                        (_state.equals("Standby") == true)) {
                    /**************************************************
                     *  good state - send open !!!
                     **************************************************/
                    PIHSCVtermPacketThread.logVTMessage("RETRY:  CEC  State good  , sending open lparid " +
                                                        writethread.lparId);

                    // The result decides the message: below zero reports failure, exactly zero
                    // reports the connection as made, and a positive value sends neither message.
                    int RC = writethread.sendTheOpen(12,
                                                     readthread);

                    if (RC < 0) {
                        PIHSCVtermPacketThread.logVTMessage(" RETRY  Open FAILED: MAX_OPEN_ATTEMPTS failed lparid " +
                                                            writethread.lparId);

                        readthread.VTsessionMessage(PIHSCVtermUtils.VTY_CONNECTION_FAILED);
                        readthread.setCurrentState(6);
                    }

                    if (RC == 0) {
                        readthread.VTsessionMessage(PIHSCVtermUtils.VTY_CONNECTION_MADE);
                    }

                    // Reached for every result of the open, so the read thread's state is set to 6
                    // whether or not the open succeeded.
                    readthread.setCurrentState(6);

                    writethread.unSetRetryConnection();
                    return;
                } else {
                    // NO MATCH
                    PIHSCVtermPacketThread.logVTMessage("RETRY: NO match CEC state = " +
                                                        _state);
                }

                try {
                    // Interrupting the thread during this wait is the way to cut the state poll
                    // short; it sends the open-failure messages, including the note that the
                    // system must be Standby or Operating, before clearing the retry state.
                    Thread.sleep(10000);
                } catch (InterruptedException trash) {
                    PIHSCVtermPacketThread.logVTMessage(" RETRY  caught exception in sleep");

                    readthread.VTsessionMessage(PIHSCVtermUtils.VTY_OPEN_FAIL);
                    readthread.VTsessionMessage(PIHSCVtermUtils.VTY_CONNECTION_FAILED_MORE);
                    readthread.setCurrentState(6);
                    // return from retry thread
                    writethread.unSetRetryConnection();
                    return;
                }
            }
        }
        else {
            // Reached when the thread starts without the retry flag set; nothing is attempted and
            // the retry state is cleared.
            PIHSCVtermPacketThread.logVTMessage("RETRY: Unexpected interrupt recieved: ignoring " +
                                                writethread.lparId);

            writethread.unSetRetryConnection();
        }
    } // end of Run method
}
