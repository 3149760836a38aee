/*
 * Response side of the connection-info exchange. It adds no fields of its own, so building and
 * parsing hand off to the superclass and then only check that the packet is flagged as a response,
 * failing with INVALID_PACKET_STATE otherwise.
 */
package com.ibm.hsc.filesvr;

public class FsConnectionInfoResponsePacket
  extends FsConnectionInfoPacket
{
  protected FsConnectionInfoResponsePacket(FsPacket packet) {
    super(packet);
  }

  protected FsConnectionInfoResponsePacket(FsConnectionInfoPacket packet) {
    super(packet);
  }

  /**
   * Turns a received request into its reply by copying it and switching the state to response,
   * which buildData and parseData require.
   */
  public FsConnectionInfoResponsePacket(FsConnectionInfoRequestPacket packet) {
    super(packet);
    setResponsePacket();
  }

  public FsConnectionInfoResponsePacket(FsConnection connection) {
    super(connection);
  }

  protected void buildData(FsByteStream stream) throws FsException {
    super.buildData(stream);

    if (isResponsePacket()) {
    } else {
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
};
