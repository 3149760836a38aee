/*
 * Checked exception for the file server code that carries a numeric id from the constants below
 * plus up to two optional detail objects. Constructors that take long details box them into Long,
 * so every detail is kept as an Object. toString prints the id in hex, followed by whichever
 * details are non-null.
 */
package com.ibm.hsc.filesvr;

public class FsException
  extends Exception
{
  /**
   * Ids fall into bands: general results first, packet and field validation errors from 0x10, a
   * missing file at 0x100, socket errors at 0x200, I/O at 0x300, and scan and file-state errors
   * from 0x801.
   */
  public static final int SUCCESS                          = 0x0;
  public static final int FAILURE                          = 0x1;

  public static final int INVALID_SIGNATURE                = 0x10;
  public static final int INVALID_PACKET_LENGTH            = 0x11;
  public static final int INVALID_PACKET_VERSION           = 0x12;
  public static final int INVALID_OP_CODE                  = 0x13;
  public static final int INVALID_PACKET_STATE             = 0x14;
  public static final int INVALID_FILE_NAME                = 0x15;
  public static final int INVALID_FILE_NAME_LENGTH         = 0x16;
  public static final int INVALID_FILE_TYPE                = 0x17;
  public static final int INVALID_FILE_LIST_FORMAT         = 0x18;
  public static final int INVALID_FILE_FIELD               = 0x19;
  public static final int MISSING_FILE_FIELD               = 0x1a;
  public static final int INVALID_OFFSET                   = 0x1b;
  public static final int INVALID_FILE_ACTION              = 0x1c;
  public static final int INVALID_LENGTH                   = 0x1d;

  public static final int FILE_NOT_FOUND                   = 0x100;

  public static final int SOCKET_FAILURE                   = 0x200;
  public static final int SOCKET_CLOSED                    = 0x201;

  public static final int IO_FAILURE                       = 0x300;

  public static final int SCAN_ALREADY_RUNNING             = 0x801;
  public static final int ERROR_CREATING_SCAN_TASK         = 0x802;
  public static final int FILE_NOT_OPEN                    = 0x803;
  public static final int FILE_COMPRESSED                  = 0x804;

  public FsException(int id) {
    super();
    m_id = id;
  }

  public FsException(int id, Object details1) {
    super();
    m_id = id;
    m_details1 = details1;
  }

  public FsException(int id, Object details1, Object details2) {
    super();
    m_id = id;
    m_details1 = details1;
    m_details2 = details2;
  }

  public FsException(int id, long details1) {
    super();
    m_id = id;
    m_details1 = new Long(details1);
  }

  public FsException(int id, long details1, Object details2) {
    super();
    m_id = id;
    m_details1 = new Long(details1);
    m_details2 = details2;
  }

  public FsException(int id, Object details1, long details2) {
    super();
    m_id = id;
    m_details1 = details1;
    m_details2 = new Long(details2);
  }

  public FsException(int id, long details1, long details2) {
    super();
    m_id = id;
    m_details1 = new Long(details1);
    m_details2 = new Long(details2);
  }

  /**
   * Callers compare this against the constants above to tell failures apart.
   */
  public int getId() {
    return m_id;
  }

  /**
   * Builds multi-line text. For example, new FsException(INVALID_PACKET_STATE) yields the
   * superclass text and a colon, then "Exception Id: 14", with no detail lines because both
   * details are null.
   */
  public String toString() {
    String objString = super.toString() + ": " + "\n";

    objString += "     Exception Id: " + Integer.toHexString(m_id) + "\n";

    if (m_details1 != null) {
      objString += "     Details 1:    " + m_details1.toString() + "\n";
    }

    if (m_details2 != null) {
      objString += "     Details 2:    " + m_details2.toString() + "\n";
    }

    return objString;
  }

  /**
   * The default of 1 equals FAILURE, but every constructor overwrites it.
   */
  protected int    m_id       = 1;

  /**
   * Either detail may stay null; toString skips null details.
   */
  protected Object m_details1 = null;
  protected Object m_details2 = null;
};
