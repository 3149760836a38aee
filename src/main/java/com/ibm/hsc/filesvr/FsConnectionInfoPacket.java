package com.ibm.hsc.filesvr;

import java.nio.charset.StandardCharsets;

/**
 <code>FsConnectionInfoPacket</code> is a generic version of the connection info packet. This class contains little or no functionality
 but is provided as a common reference point for all other connection info packets.
 <br>
 This class relies on the <code>FsPacket</code> object.
 
 @see com.ibm.hsc.filesvr.FsPacket
 */
public class FsConnectionInfoPacket extends FsPacket {

    // Connection info packet field values.
    protected static final int CONNECTION_INFO_SERVER_ID = 0x01;
    protected static final int CONNECTION_INFO_PACKET_LEVEL = 0x02;
    protected static final int CONNECTION_INFO_SOCKET_ID = 0x03;
    
    /******************************************************************************/

    /**
     Initializes an instance of <code>FsConnectionInfoPacket</code>.
     
     @param connection Connection object for the packet to locate it's transaction.
     */
    public FsConnectionInfoPacket( FsConnection connection )
    {
        super( connection, OP_CONNECTION_INFO );
        
        // Set the socket ID.
        if ( m_connection != null )
            m_socketId = m_connection.getSocketId();
    }

    /******************************************************************************/

    /**
     Initializes an instance of <code>FsConnectionInfoPacket</code>.
     
     @param connectionInfo Connection info packet that generated this packet.
     */
    protected FsConnectionInfoPacket( FsPacket connectionInfo )
    {
        super( connectionInfo, OP_CONNECTION_INFO );
        
        // Set the socket ID.
        if ( m_connection != null )
            m_socketId = m_connection.getSocketId();
    }

    /******************************************************************************/

    /**
     Initializes an instance of <code>FsConnectionInfoPacket</code>.
     
     @param packet Connection info packet to be copied.
     
     @see com.ibm.hsc.filesvr.FsPacket
     */
    protected FsConnectionInfoPacket( FsConnectionInfoPacket packet )
    {
        super( packet );
        
        m_serverId = packet.m_serverId;
        m_socketId = packet.m_socketId;
        m_packetSignature = packet.m_packetSignature;
        m_packetFeatureCode = packet.m_packetFeatureCode;
    }

    /******************************************************************************/

    /**
     Appends connection info packet data to the passed-in byte buffer.
     
     @param buffer Byte buffer that will be appended with the packet data.
     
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
        // Packet must be a connection info packet.
        //
        
        if ( getOpCode() != OP_CONNECTION_INFO )
        	throw new FsException( FsException.INVALID_OP_CODE, getOpCode() );

        // Update the packet signature and the packet version/feature value.
        updatePacketSignatureAndFeatureCode();
        
        //
        // Write server ID if in response mode.
        //
        
        if ( isResponsePacket() == true )
        {
            // Get the server ID from the system properties.
            m_serverId = FsSystem.getSystemId();
            
            // Write server data.
            if (m_serverId != null)
            {
                buffer.writeInt( CONNECTION_INFO_SERVER_ID, 1 );
                buffer.writeLong( m_serverId.getBytes( StandardCharsets.UTF_8 ).length );
                buffer.writeString( m_serverId );
            }

            // Write socket data.            	
            if ( m_socketId > 0 )
            {
                buffer.writeInt( CONNECTION_INFO_SOCKET_ID, 1 );
                buffer.writeLong( m_socketId );
            }
        }

        //
        // The rest of the fields are written no matter what. This allows the server to send the current packet version and allows the
        // client to handle any version.
        //
        
        buffer.writeInt( CONNECTION_INFO_PACKET_LEVEL, 1 );
        buffer.writeInt( m_packetSignature );
        buffer.writeInt( m_packetFeatureCode );
    }

    /******************************************************************************/
    
    /**
     Updates the packet signature and feature code for the connection info packet prior to sending the packet over the socket connection.
     */
    public void updatePacketSignatureAndFeatureCode()
    {
        m_packetSignature = 1179844609;
        
        int currentVersion = m_packetFeatureCode >> 16;
        
        if ( currentVersion >= 4 )
        {
            m_packetFeatureCode = 262145;
        }
        else
        {
            m_packetFeatureCode = (currentVersion << 16) + 32772;
        }
    }
    
    /******************************************************************************/
    
    /**
     Returns packet feature code.
     
     @return Packet feature code.
     */
    public int getPacketFeatureCode()
    {
        return m_packetFeatureCode;
    }
    
    /******************************************************************************/

    /**
     Returns packet signature.
     
     @return Packet signature
     */
    public int getPacketSignature()
    {
        return m_packetSignature;
    }
    
    /******************************************************************************/

    /**
     Returns socket ID.
     
     @return Returns the socket ID.
     */
    public int getSocketId()
    {
        return m_socketId;
    }
    
    /******************************************************************************/

    /**
     Returns server ID.
     
     @return Returns the server ID or <code>null</code> if one was not set.
     */
    public String getServerId()
    {
        return m_serverId;
    }
    
    /******************************************************************************/

    /**
     Parses connection info packet data from the passed-in byte buffer.
     
     @param buffer Byte buffer that contains packet data.
     
     @throws FsException if this step cannot be executed.
     */
    protected void parseData( FsByteStream buffer )
        throws FsException
    {
        //
        // Parse the packet.
        //

        super.parseData( buffer );

        //
        // Packet must be a connection info packet. Other values are set by the super
        // class's parse method.
        //
        
        if ( getOpCode() != OP_CONNECTION_INFO )
        	throw new FsException( FsException.INVALID_OP_CODE, getOpCode() );

        byte id;
        
        long bufferSize;

        String value;

        while ( buffer.available() > 0 )
        {
        	id = buffer.readByte();

        	switch ( id )
        	{
        		case CONNECTION_INFO_PACKET_LEVEL:
        			
                    m_packetSignature = buffer.readInt();
                    m_packetFeatureCode = buffer.readInt();
			        break;
			
        		case CONNECTION_INFO_SOCKET_ID:
        		    bufferSize = buffer.readLong();
        			m_socketId = (int) bufferSize;
			        break;

        		case CONNECTION_INFO_SERVER_ID:

        		    bufferSize = buffer.readLong();
        			value = buffer.readString( (int) bufferSize );
        			m_serverId = value;
        			break;

        		default:
        			throw new FsException( FsException.FAILURE );
	        }
        }
        
        // Update the packet signature and the packet version/feature value.
        updatePacketSignatureAndFeatureCode();
    }
    
    /******************************************************************************/
    
    /**
     Sets appropriate flag for packet feature.
     
     @param packetFeatureCode Packet feature code.
     */
    public void setPacketFeatureCode( int packetFeatureCode )
    {
        m_packetFeatureCode = packetFeatureCode;
    }
    
    /******************************************************************************/

    /**
     Sets packet signature.
     
     @param packetSignature Packet signature.
     */
    public void setPacketSignature( int packetSignature )
    {
        m_packetSignature = packetSignature;
    }
    
    /******************************************************************************/

    /**
     Sets server ID.
     
     @param serverId Server ID.
     */
    protected void setServerId( String serverId )
    {
        m_serverId = serverId;
    }
    
    /******************************************************************************/

    /**
     Sets socket ID.
     
     @param socketId Socket ID.
     */
    protected void setSocketId( int socketId )
    {
        m_socketId = socketId;
    }
    
    /******************************************************************************/

	// private/protected data members
    protected String m_serverId = null;
    protected int m_socketId = -1;
    
    // Packet signature and feature values.
    protected int m_packetSignature = 1179844609;
    protected int m_packetFeatureCode = 262145;
}
