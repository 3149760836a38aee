package com.ibm.hsc.filesvr;

/**
 <code>FsConnectionClosePacket</code> is a generic version of the connection close packet. It carries no data beyond the header and
 is provided as a common reference point for the connection close request and response packets.
 <br>
 This class relies on the <code>FsPacket</code> object.

 @see com.ibm.hsc.filesvr.FsPacket
 */
public class FsConnectionClosePacket extends FsPacket {

    /**
     Initializes an instance of <code>FsConnectionClosePacket</code>.

     @param connection Connection object for the packet to locate it's transaction.
     */
    public FsConnectionClosePacket( FsConnection connection )
    {
        super( connection, OP_CONNECTION_CLOSE );
    }

    /******************************************************************************/

    /**
     Initializes an instance of <code>FsConnectionClosePacket</code>.

     @param connectionClose Connection close packet that generated this packet.
     */
    protected FsConnectionClosePacket( FsPacket connectionClose )
    {
        super( connectionClose, OP_CONNECTION_CLOSE );
    }

    /******************************************************************************/

    /**
     Appends connection close packet data to the passed-in byte buffer.

     @param buffer Byte buffer that will be appended with the packet data.

     @throws FsException if this step cannot be executed.
     */
    protected void buildData( FsByteStream buffer )
        throws FsException
    {
        super.buildData( buffer );

        //
        // Packet must be a connection close packet.
        //

        if ( getOpCode() != OP_CONNECTION_CLOSE )
            throw new FsException( FsException.INVALID_OP_CODE, getOpCode() );
    }

    /******************************************************************************/

    /**
     Parses connection close packet data from the passed-in byte buffer.

     @param buffer Byte buffer that contains packet data.

     @throws FsException if this step cannot be executed.
     */
    protected void parseData( FsByteStream buffer )
        throws FsException
    {
        super.parseData( buffer );

        //
        // Packet must be a connection close packet.
        //

        if ( getOpCode() != OP_CONNECTION_CLOSE )
            throw new FsException( FsException.INVALID_OP_CODE, getOpCode() );
    }
}
