package com.ibm.hsc.filesvr;

/**
 <code>FsConnectionCloseRequestPacket</code> extends <code>FsConnectionClosePacket</code> asking the other side to close the connection.
 <br>
 This class relies on the <code>FsPacket</code> object.

 @see com.ibm.hsc.filesvr.FsPacket
 */
public class FsConnectionCloseRequestPacket extends FsConnectionClosePacket {

    /**
     Initializes an instance of <code>FsConnectionCloseRequestPacket</code>.

     @param connection Connection associated with connection close request packet.
     */
    public FsConnectionCloseRequestPacket( FsConnection connection )
    {
        super( connection );

        setRequestPacket();
    }

    /******************************************************************************/

    /**
     Writes connection close request packet data to the passed-in byte buffer.

     @param buffer Byte buffer that will be appended with packet data.

     @throws FsException if this step cannot be executed.
     */
    protected void buildData( FsByteStream buffer )
        throws FsException
    {
        super.buildData( buffer );

        //
        // Packet must be a request type.
        //

        if ( isRequestPacket() == false )
            throw new FsException( FsException.INVALID_PACKET_STATE );
    }

    /******************************************************************************/

    /**
     Returns the connection close response; building it marks the connection closed.

     @return Connection close response packet.
     */
    public FsPacket getResponsePacket()
    {
        return new FsConnectionCloseResponsePacket( this );
    }

    /******************************************************************************/

    /**
     Parses connection close request data from the passed-in byte buffer.

     @param buffer Byte buffer that contains packet data.

     @throws FsException if this step cannot be executed.
     */
    protected void parseData( FsByteStream buffer )
        throws FsException
    {
        super.parseData( buffer );

        //
        // Packet must be a request type.
        //

        if ( isRequestPacket() == false )
            throw new FsException( FsException.INVALID_PACKET_STATE );
    }
}
