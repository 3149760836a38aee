package com.ibm.hsc.filesvr;

/**
 * Common base class for FsFileCloseRequestPacket and FsFileCloseResponsePacket. Op code 6 marks a
 * file close; the subclasses carry the file handle.
 */
public class FsFileClosePacket
  extends FsPacket
{
  protected FsFileClosePacket(FsConnection connection) {
    super(connection, OP_FILE_CLOSE);
  }

  protected FsFileClosePacket(FsPacket packet) {
    super(packet, OP_FILE_CLOSE);
  }

  protected FsFileClosePacket(FsFileClosePacket packet) {
    super(packet, OP_FILE_CLOSE);
  }

  protected void buildData(FsByteStream stream) throws FsException {
    super.buildData(stream);

    if (getOpCode() != OP_FILE_CLOSE) {
      throw new FsException(FsException.INVALID_OP_CODE, getOpCode());
    }
  }

  protected void parseData(FsByteStream stream) throws FsException {
    super.parseData(stream);

    if (getOpCode() != OP_FILE_CLOSE) {
      throw new FsException(FsException.INVALID_OP_CODE, getOpCode());
    }
  }
};
