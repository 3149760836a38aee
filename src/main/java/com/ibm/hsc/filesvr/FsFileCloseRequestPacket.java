/*
 * Close request that carries one file handle after the common close-packet data. Every constructor
 * forces the request state. buildData and parseData write and read the handle as a long at the
 * same position and refuse to run in any other state. getResponsePacket turns the request into the
 * matching reply.
 */
package com.ibm.hsc.filesvr;

public class FsFileCloseRequestPacket
  extends FsFileClosePacket
{
  /**
   * Copies the handle as well as the base state, so the copy targets the same file.
   */
  public FsFileCloseRequestPacket(FsFileCloseRequestPacket packet)
    throws FsException
  {
    super(packet);
    setRequestPacket();

    m_fileHandle = packet.m_fileHandle;
  }

  /**
   * The handle stays at -1 because a plain close packet supplies none.
   */
  public FsFileCloseRequestPacket(FsFileClosePacket packet)
    throws FsException
  {
    super(packet);
    setRequestPacket();
  }

  public FsFileCloseRequestPacket(FsFileClosePacket packet, long fileHandle) {
    super(packet);
    setRequestPacket();
    m_fileHandle = fileHandle;
  }

  public FsFileCloseRequestPacket(FsPacket packet) {
    super(packet);
    setRequestPacket();
  }

  public FsFileCloseRequestPacket(FsPacket packet, long fileHandle) {
    super(packet);
    setRequestPacket();
    m_fileHandle = fileHandle;
  }

  public FsFileCloseRequestPacket(FsConnection connection) {
    super(connection);
    setRequestPacket();
  }

  public FsFileCloseRequestPacket(FsConnection connection, long fileHandle) {
    super(connection);
    setRequestPacket();
    m_fileHandle = fileHandle;
  }

  /**
   * The handle follows whatever the superclass writes, so parseData must read the fields in the
   * same order.
   */
  protected void buildData(FsByteStream stream) throws FsException {
    super.buildData(stream);

    if (isRequestPacket()) {
      stream.writeLong(m_fileHandle);
    }
    else {
      throw new FsException(FsException.INVALID_PACKET_STATE);
    }
  }

  public long getFileHandle() {
    return m_fileHandle;
  }

  /**
   * The reply takes its handle from this request through getFileHandle.
   */
  public FsPacket getResponsePacket() {
    return new FsFileCloseResponsePacket(this);
  }

  protected void parseData(FsByteStream stream) throws FsException {
    super.parseData(stream);

    if (isRequestPacket()) {
      m_fileHandle = stream.readLong();
    }
    else {
      throw new FsException(FsException.INVALID_PACKET_STATE);
    }
  }

  public void setFileHandle(long fileHandle) {
    m_fileHandle = fileHandle;
  }

  /**
   * Stays -1 until a constructor, setFileHandle or parseData supplies a value.
   */
  protected long m_fileHandle = -1;
};
