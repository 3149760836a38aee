/*
 * Close reply with no payload of its own. Building it closes the handle on the connection as a
 * side effect, and parsing only checks the response state.
 */
package com.ibm.hsc.filesvr;

public class FsFileCloseResponsePacket
  extends FsFileClosePacket
{
  /**
   * The null check guards only the handle copy; the state becomes response in every case.
   */
  public FsFileCloseResponsePacket(FsFileCloseRequestPacket packet) {
    super(packet);

    setResponsePacket();

    if (packet != null) {
      m_fileHandle = packet.getFileHandle();
    }
  }

  /**
   * Leaves the handle at -1 and the state as the superclass sets it.
   */
  public FsFileCloseResponsePacket(FsConnection connection) {
    super(connection);
  }

  protected void buildData(FsByteStream stream) throws FsException {
    super.buildData(stream);

    if (isResponsePacket()) {
      // Needs m_connection set; the close uses the handle copied from the request.
      FsConnection connection = m_connection;

      // ensure the file is no longer open

      connection.closeFile(m_fileHandle);
    }
    else {
      throw new FsException(FsException.INVALID_PACKET_STATE);
    }
  }

  protected void parseData(FsByteStream stream) throws FsException {
    super.parseData(stream);

    if (isResponsePacket()) {
    }
    else {
      throw new FsException(FsException.INVALID_PACKET_STATE);
    }
  }

  protected long m_fileHandle = -1;
};
