/*
 * Holds one FCoE logical port of an SR-IOV adapter, decoded from a response table whose keys are
 * the constants below. The table constructor first lets the base class read the fields every
 * logical port shares, then reads the FCoE-specific values and logs each one as it goes. The two
 * port names arrive as byte arrays and are turned into unsigned 64-bit numbers; every other value
 * is stored as the table holds it. The no-argument constructor and the setters let a caller build
 * the same object field by field, and toString renders the base and FCoE fields together.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.util.ByteUtilities;

import java.math.BigInteger;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Class for single root IO virtualization FCoE logical port.
 */
public class FspSRIOVFCoELogicalPort extends FspSRIOVLogicalPort
{

    /**
     * Keys into the response table; the table constructor casts each value to the matching field
     * type, so a value of another type makes that cast throw ClassCastException.
     */
    public static final String LEN_OF_TYPE_SPEC_DATA   = "LEN_OF_TYPE_SPEC_DATA";
    public static final String PHYS_PORT_ID            = "PHYS_PORT_ID";
    public static final String TUNING_BUFFER           = "TUNING_BUFFER";
    public static final String CONFIGURED_OPTIONS_FLAGS= "CONFIGURED_OPTIONS_FLAGS";
    public static final String PERSONALITY_A           = "PERSONALITY_A";
    public static final String PERSONALITY_B           = "PERSONALITY_B";
    public static final String PERSONALITY_C           = "PERSONALITY_C";
    public static final String VFC_SLOT_RANGE          = "VFC_SLOT_RANGE";
    public static final String VFC_SLOT                = "VFC_SLOT";
    public static final String PVID                    = "PVID";
    public static final String WWPN1                   = "WWPN1";
    public static final String WWPN2                   = "WWPN2";
    public static final String MAX_FC_TARGETS          = "MAX_FC_TARGETS";
    public static final String CONFIG_ID               = "CONFIG_ID";
    public static final String PERSONALITY_SETTING     = "PERSONALITY_SETTING";

    /**
     * Package-private, so other classes in this package can reach them directly; each stays null
     * until the table constructor or its setter assigns it.
     */
    UnsignedInt8   physicalPortId;
    UnsignedInt8   tuningBuffer;
    UnsignedInt16  configuredOptionsFlags;
    UnsignedInt8   personalityA;
    UnsignedInt8   personalityB;
    UnsignedInt8   personalityC;
    UnsignedInt8   VFCSlotRange;
    UnsignedInt16  VFCSlot;
    UnsignedInt16  pvid;
    /**
     * Unsigned 64-bit because a WWPN uses all 64 bits, which a signed long would show as negative
     * once the top bit is set.
     */
    UnsignedInt64  wwpn1;
    UnsignedInt64  wwpn2;
    UnsignedInt16  maxFCTargets;
    UnsignedInt16  configID;
    UnsignedInt32  personalitySetting;

    public FspSRIOVFCoELogicalPort(Hashtable response) {

        // Must come first: the base constructor reads the VF type, DRC index and name, location
        // code, owning partition and lock owner fields from the same table.
        super(response);
        // Physical Port ID
        physicalPortId=(UnsignedInt8)response.get(PHYS_PORT_ID);
        // Calling toString here means this key must be present: a missing entry leaves the field
        // null, and the log call throws NullPointerException and aborts construction; the same
        // holds for every field below that is logged through toString.
        HMCLogger.log("physical port id:" + physicalPortId.toString());

        // Tuning buffer
        tuningBuffer=(UnsignedInt8)response.get(TUNING_BUFFER);
        HMCLogger.log("tuning buffer:" + tuningBuffer.toString());

        // config flag
        configuredOptionsFlags =(UnsignedInt16)response.get(CONFIGURED_OPTIONS_FLAGS);
        HMCLogger.log("config flags:" + configuredOptionsFlags.toString());

        // personality A
        personalityA =(UnsignedInt8)response.get(PERSONALITY_A);
        HMCLogger.log("personality A:" + personalityA.toString());

        // personality B
        personalityB =(UnsignedInt8)response.get(PERSONALITY_B);
        HMCLogger.log("perosnality B:" + personalityB.toString());

        // personality C
        personalityC =(UnsignedInt8)response.get(PERSONALITY_C);
        HMCLogger.log("personality C:" + personalityC.toString());

        // VFC SLOT range
        VFCSlotRange =(UnsignedInt8)response.get(VFC_SLOT_RANGE);
        HMCLogger.log("VFC slot range:" + VFCSlotRange.toString());

        // VFC slot
        VFCSlot =(UnsignedInt16)response.get(VFC_SLOT);
        HMCLogger.log("VFC slot id:" + VFCSlot.toString());

        // VFC pvid
        pvid =(UnsignedInt16)response.get(PVID);
        HMCLogger.log("pvid:" + pvid.toString());

        // WWPNs arrive as raw bytes; convert through hex into an unsigned 64-bit value
        byte[] tmp = (byte[])response.get(WWPN1);
        // Concatenating an array logs its type and identity hash, not its bytes; the decoded
        // number is logged after the conversion below.
        HMCLogger.log("wwpn1:" + tmp.toString());
        String hex = ByteUtilities.toHexString(tmp);
        // Parsing the hex text in base 16 always gives a non-negative value, so the text
        // 8000000000000000 becomes 2^63 rather than a negative long before UnsignedInt64 wraps it.
        BigInteger bi = new BigInteger(hex, 16);
        wwpn1 =new UnsignedInt64(bi);
        HMCLogger.log("wwpn1:" + wwpn1.toString());

        // Same conversion for the second WWPN, reusing the tmp, hex and bi locals.
        tmp = (byte[])response.get(WWPN2);
        HMCLogger.log("wwpn2:" + tmp.toString());
        hex = ByteUtilities.toHexString(tmp);
        bi = new BigInteger(hex, 16);
        wwpn2 =new UnsignedInt64(bi);
        HMCLogger.log("wwpn2:" + wwpn2.toString());

        // Max FC Target
        maxFCTargets =(UnsignedInt16)response.get(MAX_FC_TARGETS);
        HMCLogger.log("maxFCTargets:" + maxFCTargets.toString());

        // configID
        configID =(UnsignedInt16)response.get(CONFIG_ID);
        // configID and personalitySetting are concatenated without toString, so unlike the fields
        // above, a missing entry is logged as null instead of throwing.
        HMCLogger.log("configID:" + configID);

        // personalitySetting
        personalitySetting= (UnsignedInt32)response.get(PERSONALITY_SETTING);
        HMCLogger.log("personalitySetting:" + personalitySetting);

    }

    /**
     * Leaves every field null, with the base no-argument constructor running implicitly, for
     * callers that fill the port through setters.
     */
    public FspSRIOVFCoELogicalPort()
    {
    }

    /**
     * The getters and setters below return and store the same reference, with no copying or range
     * checks.
     */
    public UnsignedInt8 getPhysicalPortId()
    {
        return physicalPortId;
    }

    public void setPhysicalPortId(UnsignedInt8 physicalPortId)
    {
        this.physicalPortId = physicalPortId;
    }

    public UnsignedInt8 getTuningBuffer()
    {
        return tuningBuffer;
    }

    public void setTuningBuffer(UnsignedInt8 tuningBuffer)
    {
        this.tuningBuffer = tuningBuffer;
    }

    public UnsignedInt16 getConfiguredOptionsFlags()
    {
        return configuredOptionsFlags;
    }

    public void setConfiguredOptionsFlags(UnsignedInt16 configuredOptionsFlags)
    {
        this.configuredOptionsFlags = configuredOptionsFlags;
    }

    public UnsignedInt8 getPersonalityA()
    {
        return personalityA;
    }
    public void setPersonalityA(UnsignedInt8 in)
    {
        personalityA=in;
    }
    public UnsignedInt8 getPersonalityB()
    {
        return personalityB;
    }
    public void setPersonalityB(UnsignedInt8 in)
    {
        personalityB=in;
    }
    public UnsignedInt8 getPersonalityC()
    {
        return personalityC;
    }

    public void setPersonalityC(UnsignedInt8 in)
    {
        personalityC=in;
    }

    public UnsignedInt8 getVFCSlotRange()
    {
        return VFCSlotRange;
    }

    public void setVFCSlotRange(UnsignedInt8 range){
        VFCSlotRange = range;
    }

    public UnsignedInt16 getVFCSlot()
    {
        return VFCSlot;
    }

    public void setVFCSlot(UnsignedInt16 in)
    {
        VFCSlot =in;
    }

    public UnsignedInt64 getWwpn1()
    {
        return wwpn1;
    }

    public void setWwpn1(UnsignedInt64 wwpnIN)
    {
        wwpn1 =wwpnIN;
    }


    public UnsignedInt64 getWwpn2()
    {
        return wwpn2;
    }

    public void setWwpn2(UnsignedInt64 wwpnIN)
    {
        wwpn2 =wwpnIN;
    }


    public UnsignedInt16 getMaxFCTargets()
    {
        return maxFCTargets;
    }

    public void setMaxFCTargets(UnsignedInt16 fcTarget)
    {
        maxFCTargets = fcTarget;
    }


    public UnsignedInt16 getPvid()
    {
        return pvid;
    }

    public void setPvid(UnsignedInt16 in)
    {
        pvid = in;
    }


    public UnsignedInt16 getConfigID()
    {
        return configID;
    }

    public void setConfigID(UnsignedInt16 in)
    {
        configID = in;
    }


    public UnsignedInt32 getPersonalitySetting()
    {
        return personalitySetting;
    }

    public void setPersonalitySetting(UnsignedInt32 in)
    {
        personalitySetting = in;
    }


    /**
     * Return string format for this object.
     */
    @Override
    public String toString ()
    {
        // Base fields come first and are read directly because they are package-private in the
        // same package; the pending lock owner fields and personalitySetting are not part of this
        // text.
        StringBuilder result = new StringBuilder();

        result.append("SRIOVFCoEtLogicalPort: [");
        result.append("DRCIndex: " + DRCIndex + ",");
        result.append("owningLparID: " + owningLparID + ",");
        result.append("currentLockOwnerCLS: " + currentLockOwnerCLS + ",");
        result.append("currentLockOwnerID: " + currentLockOwnerID + ",");
        result.append("locationCode: " + locationCode + ",");
        result.append("DRCName: " + DRCName + ",");
        result.append("vfType: " + vfType + ",");
        result.append("physicalPortId: " + physicalPortId + ",");
        result.append("tuningBuffer: " + tuningBuffer + ",");
        result.append("configuredOptionsFlags: " + configuredOptionsFlags + ",");
        result.append("personalityA: " + personalityA + ",");
        result.append("personalityB: " + personalityB + ",");
        result.append("personalityC: " + personalityC + ",");
        result.append("VFCSlotRange: " + VFCSlotRange + ",");
        result.append("VFCSlot: " + VFCSlot + ",");
        result.append("WWPN1: " + wwpn1 + ",");
        result.append("WWPN2: " + wwpn2 + ",");
        result.append("maxFCTargets:" + maxFCTargets + ",");
        result.append("pvid:" + pvid + ",");
        result.append("configID:" + configID);
        return result.toString();
    }
}
