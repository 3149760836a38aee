/*
 * File list packet whose payload names the dump type and the list format, both written as ints
 * after the common packet data. The type is kept inside an FsFileFilter, so setFileType and
 * getFileType go through that filter and its rules on which types count. parseData reads the two
 * ints back in the same order and rejects an unknown type or format, passing the value it read as
 * the detail.
 */
package com.ibm.hsc.filesvr;

public class FsFileListPacket
  extends FsPacket
{
  /**
   * Allowed list format codes; parseData accepts only these four, and FILE_LIST_FORMAT_1 is the
   * default.
   */
  public static final int FILE_LIST_FORMAT_1 = 0x01;
  public static final int FILE_LIST_FORMAT_2 = 0x02;
  public static final int FILE_LIST_FORMAT_3 = 0x03;
  public static final int FILE_LIST_FORMAT_4 = 0x04;

  protected static final int FILE_FILTER_NAME          = 0x01;
  protected static final int FILE_FILTER_SIZE_MAXIMUM  = 0x02;
  protected static final int FILE_FILTER_SIZE_MINIMUM  = 0x03;
  protected static final int FILE_FILTER_DATE_MAXIMUM  = 0x04;
  protected static final int FILE_FILTER_DATE_MINIMUM  = 0x05;

  protected FsFileListPacket(FsConnection connection) {
    super(connection, OP_FILE_LIST);
  }

  protected FsFileListPacket(FsConnection connection,
                             int          fileType)
  {
    super(connection, OP_FILE_LIST);

    setFileType(fileType);
  }

  protected FsFileListPacket(FsConnection connection,
                             int          fileType,
                             int          fileListFormat)
  {
    super(connection, OP_FILE_LIST);

    setFileType(fileType);

    setFileListFormat(fileListFormat);
  }

  /**
   * The copy shares the source's filter object, so a later setFileType on either packet changes
   * both.
   */
  protected FsFileListPacket(FsFileListPacket packet) {
    super(packet);

    m_filter = packet.m_filter;

    setFileListFormat(packet.getFileListFormat());
  }

  protected FsFileListPacket(FsPacket packet) {
    super(packet, OP_FILE_LIST);
  }

  protected FsFileListPacket(FsPacket packet,
                             int      fileType)
  {
    super(packet, OP_FILE_LIST);

    setFileType(fileType);
  }

  protected FsFileListPacket(FsPacket packet,
                             int      fileType,
                             int      fileListFormat)
  {
    super(packet, OP_FILE_LIST);

    setFileType(fileType);

    setFileListFormat(fileListFormat);
  }

  /**
   * An op code other than OP_FILE_LIST aborts with INVALID_OP_CODE before any payload is written.
   */
  protected void buildData(FsByteStream stream) throws FsException {
    super.buildData(stream);

    // op code 4 is the file list operation
    if (getOpCode() == OP_FILE_LIST) {
      stream.writeInt(m_filter.getType());
      stream.writeInt(m_fileListFormat);
    }
    else {
      throw new FsException(FsException.INVALID_OP_CODE, getOpCode());
    }
  }

  public int getFileType() {
    return m_filter.getType();
  }

  public int getFileListFormat() {
    return m_fileListFormat;
  }

  public boolean isValid() {
    return super.isValid() && getOpCode() == OP_FILE_LIST;
  }

  protected void parseData(FsByteStream stream) throws FsException {
    super.parseData(stream);

    if (getOpCode() == OP_FILE_LIST) {
      // The type is stored in the filter before it is checked, so after a rejected type the filter
      // still holds the value that was read.
      m_filter.setType(stream.readInt());

      if (m_filter.getType() == FsConnection.ANY_DUMP_FILE ||
          m_filter.getType() == FsConnection.SYSTEM_DUMP_FILE ||
          m_filter.getType() == FsConnection.FSP_DUMP_FILE ||
          m_filter.getType() == FsConnection.LOG_DUMP_FILE ||
          m_filter.getType() == FsConnection.RESOURCE_DUMP_FILE ||
          m_filter.getType() == FsConnection.ADJUNCT_DUMP_FILE ||
          m_filter.getType() == FsConnection.HARDWARE_UNIT_DUMP_FILE)
      {
      }
      else {
        throw new FsException(FsException.INVALID_FILE_TYPE,
                              m_filter.getType());
      }

      // Read only after the type has passed its check.
      m_fileListFormat = stream.readInt();

      if (m_fileListFormat == FILE_LIST_FORMAT_1 ||
          m_fileListFormat == FILE_LIST_FORMAT_2 ||
          m_fileListFormat == FILE_LIST_FORMAT_3 ||
          m_fileListFormat == FILE_LIST_FORMAT_4)
      {
      }
      else {
        throw new FsException(FsException.INVALID_FILE_LIST_FORMAT,
                              m_fileListFormat);
      }
    }
    else {
      throw new FsException(FsException.INVALID_OP_CODE, getOpCode());
    }
  }

  public void setFileType(int fileType) {
    m_filter.setType(fileType);
  }

  public void setFileListFormat(int fileListFormat) {
    m_fileListFormat = fileListFormat;
  }

  /**
   * Created for each packet unless the copy constructor replaces it with the source's filter.
   */
  protected FsFileFilter m_filter           = new FsFileFilter();
  protected int          m_fileListFormat   = FILE_LIST_FORMAT_1;
};
