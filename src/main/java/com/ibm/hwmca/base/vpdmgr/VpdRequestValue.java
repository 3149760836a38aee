/*
 * Defines the fixed set of VPD request command codes that callers pass to VpdData and, through it,
 * to the native VPD manager. Each constant wraps an int through NumericConstant, and
 * VpdData.setVpdCommand keeps only that int. So the native side sees the number alone, not which
 * constant was used. The protected constructor limits new codes to this package and subclasses.
 */
package com.ibm.hwmca.base.vpdmgr;

import com.ibm.hwmca.fw.util.NumericConstant;

/**
 * The <code>VpdRequestValue</code> class identifies VPD request commands 
 * defined by a task or object.
 * 
 * 
 */
public class VpdRequestValue extends NumericConstant 
{
    /**
     * A fixed serialVersionUID keeps serialized instances compatible while the class body changes.
     */
    static final long serialVersionUID = -5341660537859051627L;
    /**
     * Most base codes step by 10. The *_NULL variants sit between them, such as ALTER_NULL at 25
     * between 20 and 30, except PROFILE_ALTER_NULL, which takes 70.
     */
    public static final VpdRequestValue REQUEST = new VpdRequestValue(10);
    public static final VpdRequestValue ALTER = new VpdRequestValue(20);
    public static final VpdRequestValue ALTER_NULL = new VpdRequestValue(25);
    public static final VpdRequestValue CONFIG_REQUEST = new VpdRequestValue(30);
    public static final VpdRequestValue CONFIG_ALTER = new VpdRequestValue(40);
    public static final VpdRequestValue CONFIG_ALTER_NULL = new VpdRequestValue(45);
    public static final VpdRequestValue PROFILE_REQUEST = new VpdRequestValue(50);
    public static final VpdRequestValue PROFILE_ALTER = new VpdRequestValue(60);
    public static final VpdRequestValue PROFILE_ALTER_NULL = new VpdRequestValue(70);
    public static final VpdRequestValue MOVE = new VpdRequestValue(80);
    public static final VpdRequestValue SEARCH_CCIN = new VpdRequestValue(90);
    public static final VpdRequestValue SEARCH_PN = new VpdRequestValue(100);
    public static final VpdRequestValue SEARCH_LOCATION = new VpdRequestValue(110);
    public static final VpdRequestValue SEARCH_MACHINE_TYPE = new VpdRequestValue(120);
    public static final VpdRequestValue DELETE = new VpdRequestValue(130);
    public static final VpdRequestValue DELETE_ALL = new VpdRequestValue(140);
    public static final VpdRequestValue SAWMILL_REQUEST = new VpdRequestValue(150);
    public static final VpdRequestValue SAWMILL_ALTER = new VpdRequestValue(160);
    /**
     * These four reuse the codes of REQUEST (10), SEARCH_LOCATION (110), SEARCH_CCIN (90) and
     * SEARCH_MACHINE_TYPE (120). Once passed to setVpdCommand, each yields exactly the same
     * command int as its counterpart.
     */
    public static final VpdRequestValue REQUEST_CUR_BAK = new VpdRequestValue(10);
    public static final VpdRequestValue SEARCH_LOC_CUR_BAK = new VpdRequestValue(110);
    public static final VpdRequestValue SEARCH_CCIN_CUR_BAK = new VpdRequestValue(90);
    public static final VpdRequestValue SEARCH_MACH_CUR_BAK = new VpdRequestValue(120);
    /**
     * From here codes run 210 to 370 but are not listed in numeric order. UPDATE_COMMON is 240,
     * while ALTER_DEFAULT at 210 comes after it. Any new value should be checked against the whole
     * list to avoid an unintended duplicate.
     */
    public static final VpdRequestValue UPDATE_COMMON = new VpdRequestValue(240);
    public static final VpdRequestValue ALTER_DEFAULT = new VpdRequestValue(210);
    public static final VpdRequestValue DELETE_DEFAULT = new VpdRequestValue(220);
    public static final VpdRequestValue DELETE_CCIN = new VpdRequestValue(230);
    public static final VpdRequestValue VPDC_CLEANUP = new VpdRequestValue(250);
    public static final VpdRequestValue SEARCH_CARD_TYPE = new VpdRequestValue(260);
    public static final VpdRequestValue DELETE_CARD_TYPE = new VpdRequestValue(270);
    public static final VpdRequestValue FIX_COMMON = new VpdRequestValue(280);
    public static final VpdRequestValue DELETE_CCIN_DEFAULT = new VpdRequestValue(290);
    public static final VpdRequestValue SEARCH_CCIN_DEFAULT = new VpdRequestValue(300);
    public static final VpdRequestValue SEARCH_PN_DEFAULT = new VpdRequestValue(310);
    public static final VpdRequestValue SEARCH_LOC_DEFAULT = new VpdRequestValue(320);
    public static final VpdRequestValue SEARCH_CARD_TYPE_DF = new VpdRequestValue(330);
    public static final VpdRequestValue DELETE_CARD_TYPE_DF = new VpdRequestValue(340);
    public static final VpdRequestValue CLEANUP_VPD = new VpdRequestValue(350);
    public static final VpdRequestValue MOVE_DEFAULT = new VpdRequestValue(360);
    public static final VpdRequestValue DELETE_ALL_DEFAULT = new VpdRequestValue(370);

    /**
     * Create a new VpdRequestValue object.
     * 
     * @param vpdreq VPD request command
     */
    protected VpdRequestValue(int vpdreq)
    {
        // The wrapped value is what intValue() returns when VpdData.setVpdCommand reads it.
        super(vpdreq);
    }
}
