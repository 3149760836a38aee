package com.ibm.hsc.filesvr;

/**
 <code>FsConnectionCloseResponsePacket</code> extends <code>FsConnectionClosePacket</code> reporting information about the connection that
 initiated the connection close request.
 <br>
 This class relies on the <code>FsPacket</code> object.
 
 @see com.ibm.hsc.filesvr.FsPacket
 */
public class FsConnectionCloseResponsePacket extends FsConnectionClosePacket {

    /**
     Initializes an instance of <code>FsConnectionCloseResponsePacket</code>.
     
     @param connection Connection associated with connection close response packet.
     */
    public FsConnectionCloseResponsePacket( FsConnection connection )
    {
        super( connection );
    }
    
    /******************************************************************************/
    
    /**
     Initializes an instance of <code>FsConnectionCloseResponsePacket</code>.
     
     @param connectionCloseRequest Connection close request packet that needs a connection close response packet.
     */
    public FsConnectionCloseResponsePacket( FsConnectionCloseRequestPacket connectionCloseRequest )
    {
        super( connectionCloseRequest );
        
        setResponsePacket();
    }
    
    /******************************************************************************/

    /**
     Writes connection close response packet data to the passed-in byte buffer.
     
     @param buffer Byte buffer that will be appended with packet data.
     
     @throws FsException if this step cannot be executed.
     */
    protected void buildData( FsByteStream buffer )
        throws FsException
    {
        //
        // Write the packet.
        //

        super.buildData( buffer );

        //
        // Packet must be a response type.
        //

        if ( isResponsePacket() == false )
            throw new FsException( FsException.INVALID_PACKET_STATE );

        m_connection.setOpen( false );
    }

    /******************************************************************************/
    
    /**
     Parses connection close response data from the passed-in byte buffer.
     
     @param buffer Byte buffer that contains packet data.
     
     @throws FsException if this step cannot be executed.
     */
    protected void parseData( FsByteStream buffer )
        throws FsException
    {
        //
        // Parse the component pieces.
        //

        super.parseData( buffer );

        //
        // Packet must be a response type.
        //

        if ( isResponsePacket() == false )
            throw new FsException( FsException.INVALID_PACKET_STATE );

    }
}
