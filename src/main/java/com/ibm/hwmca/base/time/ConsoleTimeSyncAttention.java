package com.ibm.hwmca.base.time;

import com.ibm.hwmca.fw.attn.Attention;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.util.LocalizableText;

/**
 * Console Time Sync Attention.
 *
 */
public class ConsoleTimeSyncAttention extends Attention 
{
    /**
     * The attention framework receives this class name as a string. Renaming that tasklet class
     * means updating this text too.
     */
    private static final String DETAILS_PROCESSOR_CLASS_NAME =
        "com.ibm.hwmca.base.time.ConsoleTimeSyncAttentionTasklet";
    
    private ObjectId masterTimeSourceObjectId;
    
    /**
     * Create a console time sync Attention
     * 
     * 
     * @param sourceSignature the signature of the object sending this attention
     * @param message the attention message
     * @param masterTimeSourceObjectId the ObjectId of the MasterTimeSource object
     */
    public ConsoleTimeSyncAttention(
        ObjectId sourceSignature,
        LocalizableText message,
        ObjectId masterTimeSourceObjectId)
    {
        super(sourceSignature, message);        
        this.masterTimeSourceObjectId = masterTimeSourceObjectId;                
    }

    /*
     * Restores the attention from its persisted data.
     */
    private ConsoleTimeSyncAttention(PersistentData persistentData, String key) throws PersistenceException
    {
        // persistentData must be the ConsoleTimeSyncAttentionPersistentData built by
        // getPersistentData. Any other type throws ClassCastException. The wrapped superclass data
        // goes back to the superclass constructor.
        super(((ConsoleTimeSyncAttentionPersistentData) persistentData).superclassPersistentData, key);
        masterTimeSourceObjectId = ((ConsoleTimeSyncAttentionPersistentData) persistentData).masterTimeSourceObjectId;
    }
    

    /*
     * (non-Javadoc)
     * @see com.ibm.hwmca.fw.attn.Attention#getAttentionDetailsClassName() 
     */
    public String getAttentionDetailsClassName()
    {
        return DETAILS_PROCESSOR_CLASS_NAME;
    }   
    
    /**
     * Get the MasterTimeSource ObjectId
     * @return master time source object ID
     */
    public ObjectId getMasterTimeSourceObjectId()
    {
        return this.masterTimeSourceObjectId;
    }    
    
    /**
     * Get the data to be persisted
     *
     * @return persistent data
     */
    @Override
    public PersistentData getPersistentData()
    {
        // The superclass data is nested rather than merged, so the restore constructor can hand it
        // back unchanged. Both fields must match what that constructor reads.
        ConsoleTimeSyncAttentionPersistentData subclassPersistentData =
                new ConsoleTimeSyncAttentionPersistentData();
        subclassPersistentData.superclassPersistentData = super.getPersistentData();
        subclassPersistentData.masterTimeSourceObjectId = masterTimeSourceObjectId;

        return subclassPersistentData;
    }

    
    private static class ConsoleTimeSyncAttentionPersistentData implements PersistentData
    {
        private static final long serialVersionUID = -1L;
    
        public PersistentData superclassPersistentData;
        public ObjectId masterTimeSourceObjectId;
    }


}
