package com.ibm.hwmca.fw.util;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.Status;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Manage the relations between short identifiers and managed object identifiers/Status objects
 */
public class ShortIdManager
{
    /** The length of a short identifier
     */
    public static final int SHORT_ID_LENGTH = 8;

    /** The log info object for this class
     */
    final static FrameworkClassLogInfo logInfo = new FrameworkClassLogInfo((byte)85,"UIFramework");

    // mapping data storage objects
    private HashMap shortId2Object;
    /**
     * Inverse of shortId2Object; add and removeShortId keep the two maps exact mirrors.
     */
    private HashMap object2ShortId;
    /**
     * Holds only short IDs that are currently mapped; a mapped ID absent from this set is valid.
     */
    private HashSet invalidShortIds;
    /**
     * Next counter value to format; IDs are never reused after removeShortId.
     */
    private int nextShortId;
    /**
     * Makes the exhaustion error get logged only once, while the exception is still thrown on
     * every call.
     */
    private boolean logTaken;

    // private static object, we allow only one shortIdManager to exist in the system.
    private static ShortIdManager instance;

    // masks we are using for the trace
    private static final String TRACE_MASKT = "HUISHORT";
    private static final String TRACE_MASKF = "HUISHORF";
    private static final String TRACE_MASKD = "HUISHORD";

    /** Singleton getter
     * @return the single shortIdManager to be used in the system
     */
    static public synchronized ShortIdManager getShortIdManager() {
        // Lazy creation is guarded by the synchronized getter, so only one instance is ever made.
        if (instance == null) {
            instance = new ShortIdManager();
        }
        return instance;
    }


    /*
     * Dummy constructor
     * (it is better to protect/hide the constructor for singleton implemetation)
     */
    private ShortIdManager() {
        shortId2Object = new HashMap();
        object2ShortId = new HashMap();
        invalidShortIds = new HashSet();
        // The first ID issued is "00000000"; clear() restarts numbering at 1 instead.
        nextShortId = 0;
        logTaken = false;
    } // end of constructor method ShortIdManager

    /** Add an Object to be mapped to an short identifier
     * The shortId code will generate 
     * @param object the analyzed object
     * @return the generated ID (if the object is already mapped, its ID is only returned)
     * @throws IllegalArgumentException if object is null
     * @throws IndexOutOfBoundsException if there are no more short IDs left
     */
    synchronized public String add(Object object)
    throws IndexOutOfBoundsException
    {
        // null objects cannot be mapped
        if (object == null) {
            throw new IllegalArgumentException("null argument pass to ShortIdManager.add()");
        }

        // if there are no more short identifiers, generate exception
        if (nextShortId == Integer.MAX_VALUE) {
            // Checked before the lookup, so once the counter reaches Integer.MAX_VALUE even
            // objects that already have an ID get this exception.
            IndexOutOfBoundsException exc = new IndexOutOfBoundsException(
                "There are no more short identifiers, next short identifier is "+
                nextShortId+", maximum value is "+Integer.MAX_VALUE);
            if (!logTaken) {
                logTaken = true;
                new FrameworkLog(logInfo,(short)1825,exc).log();
            } // end of if first time
            throw exc;
        } // end of if no more short identifiers
        
        // The lookup uses the object's equals and hashCode, so equal objects share one ID.
        String shortId = (String)object2ShortId.get(object);
        // if object is not in our hash map - add object at the next place
        if (shortId == null) {
            // Upper-case hex, left-padded with zeros to SHORT_ID_LENGTH. For example, counter 26
            // gives "1A", stored as "0000001A". Values up to 7FFFFFFF need at most 8 digits, so
            // padding never truncates.
            shortId = Integer.toHexString(nextShortId++).toUpperCase();
            if (shortId.length() < SHORT_ID_LENGTH) {
                char temp[] = new char[SHORT_ID_LENGTH];
                int i;
                for (i=0; i<SHORT_ID_LENGTH; i++) {
                    temp[i] = '0';
                } // end of for all digits
                char c[] = shortId.toCharArray();
                for (i=0; i<c.length; i++) {
                    temp[temp.length - c.length + i] = c[i];
                } // end of for all source chars
                shortId = new String(temp);
            } // end of if should add 00 to the shortId
            shortId2Object.put(shortId,object);
            object2ShortId.put(object,shortId);
        } // end of if object not in hashMaps, add it.
        return shortId;
    } // end of method add(Object)


    /** Add set of objects to be mapped to short identifiers
     * The shortId code will generate 
     * @param objects array of analyzed objects
     * @throws IllegalArgumentException if object is null
     * @throws IndexOutOfBoundsException if there are no more short IDs left
     */
    synchronized public void add(Object[] objects)
    throws IndexOutOfBoundsException
    {
        // Not atomic: if an element is null, the earlier elements stay mapped.
        for (int i=0; i<objects.length; i++) {
            add(objects[i]);
        } // end of for all objects to add
    } // end of method add(Object[])

    /** Add an Object to be mapped to an short identifier
     * The shortId code will generate 
     * @param object the analyzed object
     * @param objectValid whether this object should be added as valid (if not, the generated short ID is invalid) 
     * @return the generated ID (if the object is already mapped, its ID is only returned)
     * @throws IllegalArgumentException if object is null
     * @throws IndexOutOfBoundsException if there are no more short IDs left
     */
    synchronized public String add(Object object, boolean objectValid) 
    throws IndexOutOfBoundsException
    {
        String shortId = add(object);
        // For an object that is already mapped, this only updates its validity.
        if (objectValid) {
            invalidShortIds.remove(shortId);
        } // end of if object valid
        else {
            invalidShortIds.add(shortId);
        } // end of else object invalid
        return shortId;
    } // end of method add(Object, boolean)

    /** Add set of objects to be mapped to short identifiers
     * The shortId code will generate 
     * @param objects array of analyzed objects
     * @param objectsValid whether the objects should be added as valid (if not - mapped short IDs are invalid)
     * @throws IllegalArgumentException if object is null
     * @throws IndexOutOfBoundsException if there are no more short IDs left
     */
    synchronized public void add(Object[] objects, boolean objectsValid)
    throws IndexOutOfBoundsException
    {
        for (int i=0; i<objects.length; i++) {
            add(objects[i], objectsValid);
        } // end of for all objects to add
    } // end of method add(Object[], boolean)

    /** Add set of objects to be mapped to short identifiers
     * The shortId code will generate 
     * @param objects array of analyzed objects
     * @param objectsValid information which objects are valid and which not
     * @throws IllegalArgumentException if object is null
     * @throws IndexOutOfBoundsException if there are no more short IDs left
     */
    synchronized public void add(Object[] objects, boolean[] objectsValid)
    throws IndexOutOfBoundsException
    {
        for (int i=0; i<objects.length; i++) {
            // objectsValid must be at least as long as objects, or ArrayIndexOutOfBoundsException
            // is thrown after the earlier elements were added.
            add(objects[i], objectsValid[i]);
        } // end of for all objects to add
    } // end of method add(Object[], boolean[])


    /** Remove the object to shortId mapping
     * @param shortId the short identifier, whose mapping entry should be removed
     */
    synchronized public void removeShortId(String shortId)
    {
        // Unknown IDs are ignored. The validity flag is dropped together with the mapping, so
        // invalidShortIds never holds unmapped IDs.
        Object o = shortId2Object.get(shortId);
        if (o != null) {
            shortId2Object.remove(shortId);
            object2ShortId.remove(o);
            invalidShortIds.remove(shortId);
        } // end of if ShortId found in the mapping
    } // end of method removeShortId(String)

    /** Get the short identifier for objectId or Status
     * @param object the analyzed object
     */
    synchronized public String getShortId(Object object)
    {
        return (String)object2ShortId.get(object);
    } // end of method getShortId(Object)

    /** Get the value (ObjectId or Status), which is mapped on shortId
     * @param shortId the given short ID
     * @return the ObjectId (or Status) object, which corresponds to given shortId
     */
    synchronized public Object getValue(String shortId)
    {
        return shortId2Object.get(shortId);
    } // end of method getValue(String)

    /** Get the value (ObjectId or Status), which is mapped on shortId
     * @param shortId the given short ID
     * @return if ObjectId is mapped to the shortId, return it, null otherwise
     */
    synchronized public ObjectId getObjectId(String shortId)
    {
        ObjectId result = null;
        try {
            // Null for an unknown ID as well as for a Status or any other value.
            result = (ObjectId)shortId2Object.get(shortId);
        } // end of try to cast as an ObjectId
        catch (ClassCastException exc) {
            // if the cast failed - just return null value
        } // end of catch class cast exceptions
        return result;
    } // end of method getObjectId(String)

    /** Get the value (ObjectId or Status), which is mapped on shortId
     * @param shortId the given short ID
     * @return if Status is mapped to the shortId, return it, null otherwise
     */
    synchronized public Status getStatus(String shortId)
    {
        Status result = null;
        try {
            result = (Status)shortId2Object.get(shortId);
        } // end of try to cast as a Status
        catch (ClassCastException exc) {
            // if the cast failed - just return null value
        } // end of catch class cast exceptions
        return result;
    } // end of method getStatus(String)

    /** Get whether the given shortId is in the mapping
     * @return true if and only if the short ID is contained in the class
     */
    synchronized public boolean containsKey(String shortId)
    {
        return shortId2Object.containsKey(shortId);
    } // end of method containsKey(String)

    /** Get whether the given object is in the mapping
     * @return true if and only if the object is mapped to a short ID
     */
    synchronized public boolean containsValue(Object object)
    {
        return object2ShortId.containsKey(object);
    } // end of method containsValue(Object)

    /** Get all the ObjectIds being mapped onto some shortId.
     * @return Set of the ObjectIds
     */
    synchronized public Set getObjectIds()
    {
        // Returns a new set; Status values and any other non-ObjectId objects are left out.
        Set result = new HashSet();
        Object next = null;
        Iterator iterator = object2ShortId.keySet().iterator();
        while (iterator.hasNext()) {
            next = iterator.next();
            if (next instanceof ObjectId) {
                result.add(next);
            } // end of if found ObjectId
        } // end of while there are more objects being mapped on
        return result;
    } // end of method getObjectIds()

    /** Construct the objectIds, which are described by given shortIds
     * @param shortIds collection of all short IDs, whose ObjectIds are to be extracted
     * @return List of objectIds described by given shortIds
     */
    synchronized public List getObjectIdsAsList(Collection shortIds)
    {
        List result = new ArrayList();
        Iterator iterator = shortIds.iterator();
        while (iterator.hasNext()) {
            // Unknown IDs and non-ObjectId values become null entries, so positions match the
            // input order.
            result.add(getObjectId((String)iterator.next()));
        } // end of while there are more shortIds
        return result;
    } // end of method getObjectIdsAsList(Collection)

    /** Construct the shortIds, which correspond (via their mapping) to the given ObjectIds
     * @param objectIds ObjectIds, which should be resolved into shortIds
     * @return mapping ObjectId->shortId for the input ObjectIds collection
     */
    synchronized public Map getShortIds(Collection objectIds)
    {
        Map result = new HashMap();
        Iterator iterator = objectIds.iterator();
        while (iterator.hasNext()) {
            // Every element must be an ObjectId, otherwise ClassCastException is thrown; unmapped
            // ones map to null.
            ObjectId next = (ObjectId)iterator.next();
            result.put(next, getShortId(next));
        } // end of while there are more shortIds
        return result;
    } // end of method getShortIds(Collection)

    /** Construct the shortIds, which correspond (via their mapping) to the given ObjectIds
     * @param objectIds ObjectIds, which should be resolved into shortIds
     * @return set of shortIds corresponding to input ObjectIds
     */
    synchronized public Set getShortIdsForObjectIds(Collection objectIds)
    {
        Set result = new HashSet();
        Iterator iterator = objectIds.iterator();
        while (iterator.hasNext()) {
            // Unmapped objects add null, and duplicate IDs collapse into one entry.
            result.add(getShortId(iterator.next()));
        } // end of while there are more shortIds
        return result;
    } // end of method getShortIdsForObjectIds(Collection)


    /** Set whether a shortId is valid or not (if not, the management entity will not be sent)
     * @param shortId 
     * @param newValidity the new value for the validity flag
     * @return true if the validity mask was changed, false otherwise
     * @throws IllegalArgumentException if the shortId is not found in the mapping
     */
    synchronized public boolean setShortIdValid(String shortId, boolean newValidity)
    throws IllegalArgumentException
    {
        if (!containsKey(shortId)) {
            throw new IllegalArgumentException("Unknown shortId in manager: "+shortId+"!");
        } // end of if shortId not in mapping
        if (newValidity) {
            // Set.remove and Set.add report whether the set changed, which becomes the return
            // value.
            return invalidShortIds.remove(shortId);
        } // end of if new shortId value is valid
        else {
            return invalidShortIds.add(shortId);
        } // end of else new shortId value is invalid
    } // end of method setShortIdValid(String, boolean)


    /** Get whether the shortId is valid (if not - the shortId corresponds to some validation error)
     * @return true if and only if the shortId is mapped and it is marked as valid
     */
    synchronized public boolean isShortIdValid(String shortId)
    {
        // Unmapped IDs count as invalid.
        return containsKey(shortId) && !invalidShortIds.contains(shortId);
    } // end of method isShortIdValid(String)


    /** Completely clear all mappings and all ShortIds, so the ShortIdManager can be reused
     */
    synchronized public void clear()
    {
        shortId2Object.clear();
        object2ShortId.clear();
        invalidShortIds.clear();
        // The counter is not reset to 0, so "00000000" is only issued before the first clear().
        nextShortId = 1; //  start next id generation from 1
    } // end of method clear()

    /** How many Short IDs is currently being managed
     */
    synchronized public int getShortIdsSize() 
    {
        return shortId2Object.size();
    } // end of method getShortIdsSize()

    /**
     * Not synchronized because it returns a constant.
     */
    public int getShortIdLength() 
    {
        return SHORT_ID_LENGTH;
    } // end of method getShortIdLength()

    /**
     * Description: Dumps the shortIdManager to the trace
     * Scope: public
     * Concurrency: safe
     * @return void
     */

    synchronized public void dump() {
        Trace.trace(TRACE_MASKF, "ShortIdManager is dumping the Object -> ShortId map, number of ObjectIds is "+object2ShortId.size());
        Iterator iterator = object2ShortId.keySet().iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Trace.trace(TRACE_MASKF, "Object=["+next+"], ShortId=["+object2ShortId.get(next)+"]");
        } // end of while
        Trace.trace(TRACE_MASKF, "end of Object -> ShortId dump");
        Trace.trace(TRACE_MASKF, "ShortIdManager is dumping the ShortId -> Object map, number of ShortIds is "+shortId2Object.size());
        iterator = shortId2Object.keySet().iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Trace.trace(TRACE_MASKF, "ShortId=["+next+"], Object=["+shortId2Object.get(next)+"]");
        } // end of while
        Trace.trace(TRACE_MASKF, "end of ShortId -> Object dump");
    } // end of method dump()

} // end of class ShortIdManager
