package com.ibm.hsc.command;

import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;

/**
 * Names and checks shared by the console's commands.
 */
@SuppressWarnings({"rawtypes"})
public class HMCCommandUtils {

    /** The parameter that names a user. */
    public static final String USER_NAME_PARAM = "-u";

    /** The attribute of a partition's RMC communication interfaces. */
    public static final String LPAR_RMC_COMM_IFS_ATTR = "rmc_comm_ifs";

    /** Throws REQUIRED_PARMS_ERROR, naming the parameters, when one of them was not given. */
    public static void checkRequiredParms(HashMap parameters, String[] required) throws PIHscClientException {
        for (int i = 0; i < required.length; i++) {
            if (parameters == null || parameters.get(required[i]) == null) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR",
                                               new Object[] { String.join(", ", required) });
            }
        }
    }
}
