package com.ibm.hsc.filesvr;

/**
 * Adds no fields of its own. It only checks that the packet is in request state before building
 * or parsing; the response copies its packet level and adds the server and socket ids.
 */
public class FsConnectionInfoRequestPacket
  extends FsConnectionInfoPacket
{
  public FsConnectionInfoRequestPacket(FsConnection connection) {
    super(connection);
    setRequestPacket();
  }

  public FsPacket getResponsePacket() {
    return new FsConnectionInfoResponsePacket(this);
  }

  protected void buildData(FsByteStream stream) throws FsException {
    super.buildData(stream);

    if (isRequestPacket()) {
    } else {
      throw new FsException(FsException.INVALID_PACKET_STATE);
    }
  }

  protected void parseData(FsByteStream stream) throws FsException {
    super.parseData(stream);

    if (isRequestPacket()) {
    }
    else {
      throw new FsException(FsException.INVALID_PACKET_STATE);
    }
  }
};
