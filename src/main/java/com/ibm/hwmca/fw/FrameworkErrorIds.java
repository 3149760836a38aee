/*
 * Short constants, each giving a code area the starting value of its error-ID block. Most values
 * sit 16 apart, but some gaps are wider. One value, SamplePackages, is declared out of numeric
 * order, so when choosing a new value, check for clashes by value and not by position in the list.
 * A constant value above 32767 will not fit in a short and fails to compile without a cast.
 */
package com.ibm.hwmca.fw;

/*
 * FrameworkErrorIds is created to define a central set of short values for AbstractError ID
 * so that they can be uniquely identified for the base code and any install options or
 * provided features.
 */



public class FrameworkErrorIds {
/*The values of these constants are allocated as separate numeric ranges dedicated to specific
  code groups. Any other code area which is broken out into a separate archive would benefit
  from adding a new constant here to provide unique IDs.
*/
	public static final short ObjectDumperImpl = 0;
	/**
	 * With a step of 16, ObjectDumperImpl has 0 through 15 and Log starts the next block at 16.
	 */
	public static final short Log = 16;
	public static final short LoggerImpl = 32;
	public static final short Task = 48;
	/**
	 * Task at 48 and this value at 80 leave 32 values between them, twice the usual step.
	 */
	public static final short BaseTowerSettingParms = 80;
	public static final short Logon = 96;
	public static final short CommonResourceBundle = 112;
	public static final short LogDisplayerSC = 128;
	public static final short LogData = 144;
	public static final short LogDisplayerFC = 160;
	public static final short NetworkDiagInfoImpl = 176;
	public static final short TextScrollPane = 192;
	public static final short RuntimeUtils = 208;
	public static final short ClassId = 224;
	public static final short LogDisplayerSecSC = 240;
	public static final short LogHexSC = 256;
	public static final short jniLogData = 272;
	public static final short LogDisplayerSC2 = 288;
	public static final short UISettingsImpl = 304;
	public static final short PersistentProperties = 320;
	public static final short jniLogAllSystemEvents = 336;
	public static final short LogOff = 352;
	public static final short ManagePersistedObjs = 368;
	public static final short ClassDescriptors = 384;
	public static final short CommandShell = 400;
	/**
	 * CommandShell at 400 and AdminUI at 512 leave 112 values unassigned between them.
	 */
	public static final short AdminUI = 512;
	public static final short DropDragTree = 528;
	public static final short AdminFunctionalTask = 544;
	public static final short BaseObject = 560;
	public static final short ObjectServer = 576;
	public static final short HmcClient = 592;
	public static final short MediaServices = 608;
	public static final short IniFileProcessor = 640;
	public static final short Cim = 656;
	public static final short LogDisplayerProperties = 768;
	public static final short TaskController = 1024;
	public static final short DFC = 1040;
	public static final short RBF = 1056;
	public static final short CustomizeAutomaticLogon = 1072;
	public static final short ProductEngineeringAccess = 1088;
	public static final short Grouping = 1104;
	public static final short RestartManager = 1120;
	public static final short RSF = 1136;
	public static final short BaseTower = 1152;
	public static final short LogD = 1280;
	public static final short UI = 1792;
	public static final short ZSeriesUI = 1856;
	public static final short TaskDefinitionXML = 1920;
	public static final short RCS = 1936;
	public static final short NET_DIAG = 1968;
	public static final short USER_SETTINGS = 1984;
	public static final short MANAGER = 2000;
    /**
     * 32752 plus 15 is 32767, Short.MAX_VALUE, so this is the highest full 16-value block a short
     * can hold; it sits far from its neighbours in the list.
     */
    public static final short SamplePackages = 32752;
    public static final short PreLoginMonitor = 2048;
    public static final short CUST_INFO = 2064;
    public static final short PostLogonRestartManager = 2080;
    public static final short ConnMgr = 2096;
    public static final short BaseShutdown = 2112;
    public static final short SnmpSettings = 2128;
    public static final short Fcs = 2144;
    public static final short MOMDebug = 2160;
    public static final short LOGDSERV = 2176;
    /**
     * 2321 and 2346 are not multiples of 16: they fall inside the blocks starting at 2320 and
     * 2336, and the next constant is 2352.
     */
    public static final short UserProfiles = 2321;
    public static final short UserRoles = 2346;
    public static final short TaskAndWindowMgmt = 2352;
    public static final short SETTINGS = 2384;
    public static final short Command = 2416;
    public static final short PrintScreen = 2432;
    public static final short ManagedObjectManager = 2448;
    public static final short Tasklet = 2480;
    public static final short DndUI = 2496;
    public static final short USER_SETTINGS_2 = 2560;
    /**
     * A new run begins at 4096, well past USER_SETTINGS_2 at 2560.
     */
    public static final short DomSec = 4096;
    public static final short PasswordRule = 4112;
    public static final short SCHEDOPS = 4128;
    public static final short LicenseMgmt = 4144;
    public static final short TreeUI = 4160;
    public static final short FTP = 4176;
    public static final short TOMCAT = 4192;
    public static final short OBJECT_LOCK = 4208;
    public static final short REMOTE_HMC = 4224;
    public static final short HMCDataReplication = 4240;
    public static final short SyslogMonitor = 4256;
    public static final short PseqEngine = 4272;
    public static final short TIP = 4288;
    public static final short TaskRange2 = 4304;
    public static final short LdapServer = 4320;
    public static final short LdapAuthenticationTypes = 4336;
    public static final short LocalAuthenticationTypes = 4352;
    public static final short Wizard = 4368;
    public static final short CallHomeWizard = 4384;
    public static final short Callhome = 4400;
    public static final short Nim1 = 4416;
    public static final short Nim2 = 4432;
    public static final short MessageLayer = 4448;
    public static final short CommonHMCTimer = 4464;
    public static final short MX = 4480;
    public static final short DiagPanel = 4512;
    public static final short WhatsNewWizard = 4528;
    public static final short ManagedObjectManager2 = 4544;
    public static final short DatabaseMgmt = 4576;
    public static final short ExportData = 4608;
    /**
     * Audit at 4624 is the highest value below SamplePackages; continuing the step of 16 would
     * make the next value 4640.
     */
    public static final short Audit = 4624;
}
