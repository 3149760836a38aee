/*
 * Holds the five tagged I/O indexes (load source, alternate load source, console, alternate
 * console, ECS) of one partition and moves them to and from the hypervisor through
 * FSPCmdMgr.doPhypCommand. The static setTaggedIosForOs400Cmd reads the indexes through the
 * getters, turns them into strings and sends them with the partition id. The instance method
 * getTaggedIosForOs400Cmd runs the GET command and overwrites this object's fields from the
 * response table. It also fills a sixth, read-only old alternate load source index, which the
 * write path never sends.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

@SuppressWarnings("unchecked")
public class FspTaggedIosForOs400
{
    private UnsignedInt32 mLoadSrcDrcIndex;
    private UnsignedInt32 mAltLoadSrcDrcIndex;
    private UnsignedInt32 mConsoleDrcIndex;
    private UnsignedInt32 mAltConsoleDrcIndex;
    private UnsignedInt32 mEcsDrcIndex;
    /**
     * Has a getter but no setter; only the six-argument constructor and getTaggedIosForOs400Cmd
     * assign it.
     */
    private UnsignedInt32 mOldAltLoadSrcDrcIndex;

    /**
     * Command names handed to doPhypCommand; the GET takes only the partition id, the SET takes
     * the id plus five indexes.
     */
    private final static String GET_TAGGED_IO_FOR_OS400_LPAR = "GET_TAGGED_IO_FOR_OS400_LPAR";
    private final static String SET_TAGGED_IO_FOR_OS400_LPAR = "SET_TAGGED_IO_FOR_OS400_LPAR";

    /**
     * Keys of the GET response table; each value is cast to UnsignedInt32, so a missing key yields
     * null and a value of another type throws ClassCastException.
     */
    private final static String LS_INDEX = "LS_INDEX";
    private final static String ALT_LS_INDEX = "ALT_LS_INDEX";
    private final static String CONSOLE_INDEX = "CONSOLE_INDEX";
    private final static String ALT_CONSOLE_INDEX = "ALT_CONSOLE_INDEX";
    private final static String ECS_INDEX = "ECS_INDEX";
    private final static String OLD_ALT_LS_INDEX = "OLD_ALT_LS_INDEX";

    public FspTaggedIosForOs400()
    {
    }

    /**
     * Leaves the old alternate load source index null.
     */
    public FspTaggedIosForOs400(UnsignedInt32 loadSrcDrcIndex, UnsignedInt32 altLoadSrcDrcIndex, UnsignedInt32 consoleDrcIndex,
                                UnsignedInt32 altConsoleDrcIndex, UnsignedInt32 ecsDrcIndex)
    {
        this.mLoadSrcDrcIndex = loadSrcDrcIndex;
        this.mAltLoadSrcDrcIndex = altLoadSrcDrcIndex;
        this.mConsoleDrcIndex = consoleDrcIndex;
        this.mAltConsoleDrcIndex = altConsoleDrcIndex;
        this.mEcsDrcIndex = ecsDrcIndex;
    }

    FspTaggedIosForOs400(UnsignedInt32 loadSrcDrcIndex, UnsignedInt32 altLoadSrcDrcIndex, UnsignedInt32 consoleDrcIndex,
                         UnsignedInt32 altConsoleDrcIndex, UnsignedInt32 ecsDrcIndex, UnsignedInt32 oldAltLSDrc)
    {
        this(loadSrcDrcIndex, altLoadSrcDrcIndex, consoleDrcIndex, altConsoleDrcIndex, ecsDrcIndex);
        mOldAltLoadSrcDrcIndex = oldAltLSDrc;
    }

    /**
     * Does nothing for a null taggedIo. A null lparId throws NullPointerException at toString
     * before any command is sent.
     */
    static void setTaggedIosForOs400Cmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId, FspTaggedIosForOs400 taggedIo) throws PIHscServerException, PIHscCmdMgrException

    {
        if (null == taggedIo) return;
        // Every index defaults to "0", so a null field is sent as zero and the argument array
        // never holds null; for example, with only the load source set to 5 the indexes go out as
        // "5","0","0","0","0".
        String loadSrcDrcIndexStr = "0";
        String altLoadSrcDrcIndexStr = "0";
        String consoleDrcIndexStr = "0";
        String altConsoleDrcIndexStr = "0";
        String ecsDrcIndexStr = "0";
        if (null != taggedIo.getLoadSrcDrcIndex()) loadSrcDrcIndexStr = taggedIo.getLoadSrcDrcIndex().toString();
        if (null != taggedIo.getAltLoadSrcDrcIndex()) altLoadSrcDrcIndexStr = taggedIo.getAltLoadSrcDrcIndex().toString();
        if (null != taggedIo.getConsoleDrcIndex()) consoleDrcIndexStr = taggedIo.getConsoleDrcIndex().toString();
        if (null != taggedIo.getAltConsoleDrcIndex()) altConsoleDrcIndexStr = taggedIo.getAltConsoleDrcIndex().toString();
        if (null != taggedIo.getEcsDrcIndex()) ecsDrcIndexStr = taggedIo.getEcsDrcIndex().toString();


        // Argument order is partition id, load source, alternate load source, console, alternate
        // console, ECS; the old alternate load source index is not part of the command.
        cmdMgr.doPhypCommand(SET_TAGGED_IO_FOR_OS400_LPAR, new String[]{lparId.toString(), loadSrcDrcIndexStr, altLoadSrcDrcIndexStr, consoleDrcIndexStr, altConsoleDrcIndexStr, ecsDrcIndexStr});
    }

    /**
     * Mutates and returns this object rather than a new one; any key absent from the response sets
     * the matching field to null, discarding its previous value.
     */
    FspTaggedIosForOs400 getTaggedIosForOs400Cmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId) throws PIHscServerException, PIHscCmdMgrException

    {
        Hashtable response = cmdMgr.doPhypCommand(GET_TAGGED_IO_FOR_OS400_LPAR, new String[]{lparId.toString()});

        mLoadSrcDrcIndex = (UnsignedInt32) response.get(LS_INDEX);
        mAltLoadSrcDrcIndex = (UnsignedInt32) response.get(ALT_LS_INDEX);
        mConsoleDrcIndex = (UnsignedInt32) response.get(CONSOLE_INDEX);
        mAltConsoleDrcIndex = (UnsignedInt32) response.get(ALT_CONSOLE_INDEX);
        mEcsDrcIndex = (UnsignedInt32) response.get(ECS_INDEX);
        mOldAltLoadSrcDrcIndex = (UnsignedInt32) response.get(OLD_ALT_LS_INDEX);

        return this;
    }

    public UnsignedInt32 getLoadSrcDrcIndex()
    {
        return this.mLoadSrcDrcIndex;
    }

    public void setLoadSrcDrcIndex(UnsignedInt32 newVal)
    {
        this.mLoadSrcDrcIndex = newVal;
    }

    public UnsignedInt32 getAltLoadSrcDrcIndex()
    {
        return this.mAltLoadSrcDrcIndex;
    }

    public void setAltLoadSrcDrcIndex(UnsignedInt32 newVal)
    {
        this.mAltLoadSrcDrcIndex = newVal;
    }

    public UnsignedInt32 getConsoleDrcIndex()
    {
        return this.mConsoleDrcIndex;
    }

    public void setConsoleDrcIndex(UnsignedInt32 newVal)
    {
        this.mConsoleDrcIndex = newVal;
    }

    public UnsignedInt32 getAltConsoleDrcIndex()
    {
        return this.mAltConsoleDrcIndex;
    }

    public void setAltConsoleDrcIndex(UnsignedInt32 newVal)
    {
        this.mAltConsoleDrcIndex = newVal;
    }

    public UnsignedInt32 getEcsDrcIndex()
    {
        return this.mEcsDrcIndex;
    }

    public void setEcsDrcIndex(UnsignedInt32 newVal)
    {
        this.mEcsDrcIndex = newVal;
    }

    public UnsignedInt32 getOldAltLoadSrcDrcIndex()
    {
        return this.mOldAltLoadSrcDrcIndex;
    }
}
