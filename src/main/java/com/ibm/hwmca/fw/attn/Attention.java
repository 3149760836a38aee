package com.ibm.hwmca.fw.attn;

import com.ibm.hwmca.fw.attn.np.AttentionCoreInfo;
import com.ibm.hwmca.fw.managed.ManagedObject;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

/**
 * Represents an attention message.
 */
public class Attention
                implements Persistable
{
    private static final String TRACE_MASKT = "XEMPATNT";
    private static final String TRACE_MASKF = "XEMPATNF";
    private static final String TRACE_MASKD = "XEMPATND";
    
    /**
     * Set by every constructor and never replaced, so the accessors and toString() read it without
     * a null check.
     */
    private AttentionCoreInfo coreInfo;
    private String detailsClassName;
    private Object userData;
    private boolean deleted;
    /**
     * Null until the first persist() or until restored from the store. It decides whether
     * persist() creates a new record or overwrites an existing one.
     */
    private String persistenceKey;
    
    /**
     * Constructs an Attention object with the specified id and description;
     * the creation date is set to the current time.
     * 
     * @param   moID             The Universal ID of the managed object causing
     *                           the attention.
     * @param   description      A localizable text containing the description.
     * 
     * @throws  IllegalArgumentException Thrown if a parameter is incorrect.
     */
    public Attention( ObjectId moID,
                      LocalizableText description )
    {
        // The creation time is taken once here. Two attentions created in the same millisecond get
        // equal dates, and both sort comparators return 0 for them.
        this( moID, description, new Date() );
    }
    
    /**
     * Constructs an Attention object with the specified id, creation date, 
     * and description.
     * 
     * @param   moID             The Universal ID of the managed object causing
     *                           the attention.
     * @param   description      A localizable text containing the description.
     * @param   creationDate     The creation date of the attention.
     * 
     * @throws  IllegalArgumentException Thrown if a parameter is incorrect.
     */
    public Attention( ObjectId moID,
                      LocalizableText description,
                      Date creationDate )
    {
        Trace.trace( TRACE_MASKT, ">> Attention()" );
        if (moID == null || description == null || creationDate == null)
        {
            throw new IllegalArgumentException( "Illegal null value" );
        }
        
        // The managed object must already be registered. The lookup only validates moID; the
        // attention is not attached to the managed object here.
        ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
        ManagedObject mo = (ManagedObject)mom.get( moID );
        if (mo == null)
        {
            throw new IllegalArgumentException( "ManagedObject not found" );
        }
        
        this.coreInfo = new AttentionCoreInfo( new AttentionID(),
                                               moID,
                                               creationDate,
                                               description );
        
        // The zone is the JVM default at construction. Callers in another zone have to call
        // setCreationTimeZone afterwards.
        this.coreInfo.setTimeZone( TimeZone.getDefault() );
        // This must stay after coreInfo is assigned, because the trace text calls toString(),
        // which reads coreInfo.
        Trace.trace( TRACE_MASKT, "<< Attention() : Attention = " + this );
    }
    
    
    /**
     * Constructor performed by PersistenceManager
     * 
     * @param   persistentData   data to generate object
     * @param   key              the persisted data key
     * 
     * @throws PersistenceException on persistence error
     */
    protected Attention( PersistentData persistentData,
                   String key )
                    throws PersistenceException
    {
        Trace.trace( TRACE_MASKT, ">> Attention( PersistentData, String ) : Key = "+key );
        // The cast throws ClassCastException if the store hands back a different PersistentData
        // type.
        AttentionPersistentData data = (AttentionPersistentData)persistentData;
        
        // Only records written with CURRENT_VERSION (1) are restored. Any other version throws
        // PersistenceException instead of reading fields.
        if (data.version == AttentionPersistentData.CURRENT_VERSION)
        {
            // The key is kept so that persist() overwrites this record instead of adding a new
            // child, and unpersist() can delete it.
            this.persistenceKey = key;
            
            // A record stored without an ID gets a fresh AttentionID. The new ID reaches the store
            // only on the next persist().
            if (data.attnID == null)
            {
                this.coreInfo = new AttentionCoreInfo( new AttentionID(),
                                                       data.moID,
                                                       data.date,
                                                       data.text );
            }
            else
            {
                this.coreInfo = new AttentionCoreInfo( data.attnID,
                                                       data.moID,
                                                       data.date,
                                                       data.text );
            }
            
            // A record without a zone falls back to the default zone of the JVM doing the restore.
            if (data.zone == null)
            {
                this.coreInfo.setTimeZone( TimeZone.getDefault() );
            }
            else
            {
                this.coreInfo.setTimeZone( data.zone );
            }
            
            // The details class name and user data are restored exactly as stored, nulls included.
            detailsClassName = data.details;
            
            userData = data.userData;
            
            Trace.trace( TRACE_MASKT, "<< Attention( PersistentData, String ) : Attention = " + this );
            return;
        }
        else
        {
            throw new PersistenceException( "Incompatible versions" );
        }
    }
    
    /**
     * Returns the unique Attention ID of this attention.
     * 
     * @return  the unique Attention ID.
     */
    public final AttentionID getAttentionID()
    {
        return this.coreInfo.getAttentionID();
    }
    
    
    /**
     * Returns the ManagedObject ID of the managed object that initiated this
     * attention.
     * 
     * @return  the ManagedObject ID of the managed object that initiated this
     *          attention.
     */
    public final ObjectId getManagedObjectID()
    {
        return this.coreInfo.getManagedObjectID();
    }
    
    
    /**
     * Returns the creation time and date of this attention.
     * 
     * @return the creation time and date of this attention.
     */
    public final Date getCreationDate()
    {
        return this.coreInfo.getCreationDate();
    }
    
    
    /**
     * Sets the time zone of the creation time.
     * 
     * @param   timezone         The time zone of the creation time.
     */
    public final void setCreationTimeZone( TimeZone timezone )
    {
        // There is no null check. A null zone is written by getPersistentData and replaced by the
        // default zone on restore.
        this.coreInfo.setTimeZone( timezone );
    }
    
    
    /**
     * Returns the time zone of the creation time.
     * 
     * @return  the time zone of the creation time.
     */
    public final TimeZone getCreationTimeZone()
    {
        return this.coreInfo.getTimeZone();
    }
    
    
    /**
     * Returns the description of this attention.
     * 
     * @return  the description of this attention.
     */
    public final LocalizableText getDescription()
    {
        return this.coreInfo.getDescription();
    }
    
    /**
     * Returns the name of the details class for this attention.
     * 
     * @return the name of the details class.
     */
    public String getAttentionDetailsClassName()
    {
        return this.detailsClassName;
    }
    
    
    /**
     * Sets the name of the details class for this attention.
     * 
     * @param   detailsClassName The name of the details class.
     */
    public void setAttentionDetailsClassName( String detailsClassName )
    {
        this.detailsClassName = detailsClassName;
    }
    
    
    /**
     * Returns the the user data.
     * 
     * @return  the the user data.
     */
    public Object getUserData()
    {
        return this.userData;
    }
    
    
    /**
     * Sets the the user data.
     * 
     * @param   userData the user data.
     */
    public void setUserData( Object userData )
    {
        this.userData = userData;
    }
    
    
    /**
     * Returns the core attention information over which this attention view is
     * layered.
     * 
     * @return  the core attention information over which this attention view is
     *          layered.
     */
    public final AttentionCoreInfo getCoreInfo()
    {
        return this.coreInfo;
    }
    
    /**
     * Marks this attention as being deleted.
     */
    public void setDeleted()
    {
        // This flag is not part of the persistent data, so an attention restored from the store
        // always starts as not deleted.
        this.deleted = true;
    }
    
    /**
     * Tests whether this attention has been marked as deleted.
     * 
     * @return true if this attention has been deleted.
     */
    public boolean isDeleted()
    {
        return this.deleted;
    }
    
    
    /**
     * Returns the attention with the specified attention ID associated with the
     * specified managed object with the specified managed object ID.
     * 
     * @param   moID             the universal ID of the managed object.
     * @param   attnID           the universal ID of the attention.
     * 
     * @return  the attention with the specified attention ID associated with the
     *          specified managed object with the specified managed object ID;
     *          <b>null</b> if no such attention can be found.
     */
    public static final Attention getAttention( ObjectId moID,
                                                AttentionID attnID )
    {
        Attention attn = null;
        // A null argument or an unknown managed object yields null here, whereas deleteAttention
        // throws on null arguments.
        if (moID != null && attnID != null)
        {
            ManagedObject mo = (ManagedObject)ManagedObjectManager.getManagedObjectManager().get( moID );
            if (mo != null)
            {
                attn = mo.getAttention( attnID );
            }
        }
        return attn;
    }
    
    /**
     * Deletes the attention with the specified attention ID associated with the specified
     * managed object with the specified managed object ID.
     * 
     * @param   moID                 the universal ID of the managed object.
     * @param   attnID               the universal ID of the attention.
     * 
     * @return  <b>true</b> if the deletion succeeded; otherwise <b>false</b>.
     */
    public static final boolean deleteAttention( ObjectId moID,
                                                 AttentionID attnID )
    {
        boolean result = false;
        // A null argument throws IllegalArgumentException. An unknown managed object or attention
        // only returns false.
        if (moID != null && attnID != null)
        {
            ManagedObject mo = (ManagedObject)ManagedObjectManager.getManagedObjectManager().get( moID );
            if (mo != null)
            {
                Attention attn = mo.getAttention( attnID );
                if (attn != null)
                {
                    // Removal is delegated to the managed object. The deleted flag and the
                    // persisted record are not touched in this method.
                    mo.removeAttention( attn );
                    result = true;
                }
            }
        }
        else
        {
            throw new IllegalArgumentException( "Illegal null value" );
        }
        return result;
    }
    
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( this.getClass().getName() );
        buffer.append( "=[ManagedObject ID=" );
        buffer.append( this.coreInfo.getManagedObjectID() );
        buffer.append( ",Attention ID=" );
        buffer.append( this.coreInfo.getAttentionID() );
        buffer.append( ",Creation Date=" );
        buffer.append( this.coreInfo.getCreationDate() );
        buffer.append( ",Description=" );
        buffer.append( this.coreInfo.getDescription() );
        buffer.append( ",Deleted=" );
        buffer.append( this.isDeleted() );
        buffer.append( "]" );
        return buffer.toString();
    }

    
    /**
     * Supplies the object's persistent data in a form that can be serialized.
     * 
     * @return PersistentData Persistent data for this object.
     */
    public PersistentData getPersistentData()
    {
        Trace.trace( TRACE_MASKT, ">> getPersistentData()" );
        // The deleted flag and the persistence key are not included, so neither survives a write
        // and restore.
        AttentionPersistentData data = new AttentionPersistentData();
        data.version = AttentionPersistentData.CURRENT_VERSION;
        data.attnID = getAttentionID();
        data.moID = getManagedObjectID();
        data.date = getCreationDate();
        data.zone = getCreationTimeZone();
        data.text = getDescription();
        data.details = getAttentionDetailsClassName();
        data.userData = getUserData();
        Trace.trace( TRACE_MASKT, "<< getPersistentData()" );
        return data;
    }

    /**
     * The indicates that the persisted data is part of the upgrade process.
     * 
     * @return Boolean true if the persisted data is part of upgrade path.
     */
    public boolean isUpgradeData()
    {
        return false;
    }
    
    /**
     * Writes data into persistence store.
     * 
     * @throws PersistenceException on persistence error
     * 
     */
    public synchronized void persist()
                    throws PersistenceException
    {
        Trace.trace( TRACE_MASKT, ">> persist()" );
        // Attentions without an explicit namespace are written under this fixed namespace.
        persist( "com.ibm.hwmca.fw.managed.HMC" );
        Trace.trace( TRACE_MASKT, "<< persist()" );
    }
    
    
    /**
     * Writes data into persistence store.
     * 
     * @param namespace namespace of object
     * 
     * @throws PersistenceException on persistence error
     * 
     */
    public synchronized void persist( String namespace )
                    throws PersistenceException
    {
        Trace.trace( TRACE_MASKT, ">> persist() : "+namespace );
        PersistenceManager pm = PersistenceManager.getPersistenceManager();
        // The first write creates a child under namespace and keeps the returned key. Later calls
        // overwrite that key, and their namespace argument is then ignored.
        if (this.persistenceKey == null)
        {
            this.persistenceKey = pm.writeChild( namespace, this );
        }
        else
        {
            pm.write( this.persistenceKey, this );
        }
        Trace.trace( TRACE_MASKT, "<< persist() : "+this.persistenceKey );
    }
    
    
    /**
     * Removes data from persistence store.
     * 
     * @throws PersistenceException on persistence error
     * 
     */
    public synchronized void unpersist()
                    throws PersistenceException
    {
        Trace.trace( TRACE_MASKT, ">> unpersist()" );
        PersistenceManager pm = PersistenceManager.getPersistenceManager();
        // An attention that was never persisted has nothing to delete. The key is not cleared, so
        // a later persist() writes to the same key again.
        if (this.persistenceKey != null)
        {
            pm.delete( this.persistenceKey );
        }
        Trace.trace( TRACE_MASKT, "<< unpersist()" );
    }

    
    /**
     * Flat snapshot of one attention as written to the store. The restoring constructor reads
     * these fields only when version equals CURRENT_VERSION.
     */
    private static class AttentionPersistentData
                    implements PersistentData
    {
        private static final long serialVersionUID = -1;
        /**
         * Any change here must be matched in the restoring constructor, which rejects every other
         * value.
         */
        public static final long CURRENT_VERSION = 1L;
        public long version;
        public AttentionID attnID;
        public ObjectId moID;
        public Date date;
        public TimeZone zone;
        public LocalizableText text;
        public String details;
        public Object userData;
    }
    
    /**
     * This class defines a comparator that sorts Attention objects by creation date, newest first.
     */
    public static class SortByAscendingDate 
                    implements Comparator
    {

        /* (non-Javadoc)
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        public int compare( Object o1, Object o2 )
        {
            int result = 0;
            if (o1 instanceof Attention && o2 instanceof Attention)
            {
                // The arguments are swapped, so later dates sort first. With o1 at 10:00 and o2 at
                // 11:00 the result is positive, so the 11:00 attention comes first.
                result = ((Attention)o2).getCreationDate().compareTo( ((Attention)o1).getCreationDate() );
            }
            else
            {
                // Nulls fail instanceof too, so a null element also throws ClassCastException.
                throw new ClassCastException( "Incompatible classes" );
            }
            return result;
        }
        
        /* (non-Javadoc)
         * @see java.lang.Object#equals(java.lang.Object)
         */
        public boolean equals( Object object )
        {
            // The comparator holds no state, so every instance is equal to every other.
            return object instanceof SortByAscendingDate;
        }
    }

    /**
     * This class defines a comparator that sorts Attention objects by creation date, oldest first.
     */
    public static class SortByDescendingDate 
                    implements Comparator
    {

        /* (non-Javadoc)
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        public int compare( Object o1, Object o2 )
        {
            int result = 0;
            if (o1 instanceof Attention && o2 instanceof Attention)
            {
                // Natural date order, so earlier dates sort first. With o1 at 10:00 and o2 at
                // 11:00 the result is negative.
                result = ((Attention)o1).getCreationDate().compareTo( ((Attention)o2).getCreationDate() );
            }
            else
            {
                throw new ClassCastException( "Incompatible classes" );
            }
            return result;
        }
        
        /* (non-Javadoc)
         * @see java.lang.Object#equals(java.lang.Object)
         */
        public boolean equals( Object object )
        {
            return object instanceof SortByDescendingDate;
        }
    }
}
