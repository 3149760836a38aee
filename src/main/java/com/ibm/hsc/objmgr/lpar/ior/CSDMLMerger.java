package com.ibm.hsc.objmgr.lpar.ior;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.data.SystemObject;
import com.ibm.p2v.csdml.exception.ObjectReferenceNotFound;
import com.ibm.p2v.csdml.exception.ValidationException;
import com.ibm.p2v.csdml.parser.Driver;
import com.ibm.p2v.csdml.reader.CSDMLReader;
import com.ibm.p2v.csdml.reader.CategoryComparator;
import com.ibm.p2v.csdml.reader.XMLFormatter;
import com.ibm.p2v.csdml.util.HexString;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Reads CSDML files into SystemObject lists, merges an older and a newer collection slot by slot,
 * and writes a collection back out as CSDML text. mergeSystemObjects loads each collection into
 * its own DataStore and aligns IDs in the new store with matching objects in the old one. It then
 * keys every object whose type contains "Slot" by its drc_index, so a new slot replaces an old
 * slot with the same index. The result lists the surviving slots followed by all descendant
 * devices of those slots. Validation and I/O errors during merging and writing are logged and
 * skipped, while parsing errors reach the caller.
 */
public class CSDMLMerger
{

    /**
     * Default constructor.
     */
    public CSDMLMerger()
    {
    }

    /**
     * Parse the specified file and return the list of SystemObjects
     * 
     * @param fileName Name of the file to be parsed.
     * @return List of all system objects defined in the CSDML file.
     */

    public List parseCSDMLFile(String fileName)
        throws FileNotFoundException, SAXException, IOException, ParserConfigurationException,
        ObjectReferenceNotFound
    {

        // A fresh Driver per call means each file is parsed into its own data store.
        Driver driver = new Driver();
        List systemObjects = null;

        driver.parseCSDMLFile(fileName);

        DataStore dataStore = driver.getDataStore();
        systemObjects = dataStore.getSystemObjects();

        return systemObjects;
    }


    /**
     * Merge two SystemObject collections
     * @return mergedSystemObjects 
     */

    public Collection mergeSystemObjects
                    (Collection systemObjects1, Collection systemObjects2)
    {    
        String methodName = "CSDMLMerger::mergeSystemObjects()";

        log(methodName, "Begin");

        // Move all system objects from systemObjects1 to the dataStoreOld
        HashMap slotMap = new HashMap();
        // By the end of the merge this map holds only old slots that no new slot replaced, and it
        // decides which old slots still contribute devices.
        HashMap slotMapExisting = new HashMap();    // These are the slots currently existing for this system
        List deviceList = new ArrayList();
        // An object whose add throws ValidationException is logged, and the loop continues with
        // the next object.
        DataStore dataStoreOld = new DataStore();
        Iterator itOld = systemObjects1.iterator();
        while(itOld.hasNext())
        {
            SystemObject soOld = (SystemObject)itOld.next();
            try
            {
                dataStoreOld.addSystemObject(soOld);
            }
            catch (ValidationException e)
            {
                HMCLogger.log(methodName);
                HMCLogger.log(e);
            }
        }

        // Move all system objects from systemObjects2 to the dataStoreNew
        DataStore dataStoreNew = new DataStore();
        Iterator itNew = systemObjects2.iterator();
        while(itNew.hasNext())
        {
            SystemObject soNew = (SystemObject)itNew.next();
            try
            {
                dataStoreNew.addSystemObject(soNew);
            }
            catch (ValidationException e)
            {
                HMCLogger.log(methodName);
                HMCLogger.log(e);
            }
        }

        // Replace IDs in new System objects with their counterparts in the old collection wherever found similar.
        dataStoreNew.synchronizeIDs(dataStoreOld);
        
        // Find all slots from the old and new system object collections
        Collection systemObjectsOld = dataStoreOld.getSystemObjects();
        Collection systemObjectsNew = dataStoreNew.getSystemObjects();
        
        Iterator it1 = systemObjectsOld.iterator();
        while(it1.hasNext())
        {
            SystemObject so1 = (SystemObject)it1.next();
            // Matching by substring selects any type name that contains "Slot". Two old slots with
            // the same drc_index leave only the later one in both maps.
            if(so1.getType().indexOf("Slot") != -1)
            {
                // A slot without drc_index values makes getPropertyValue return null, and toInt
                // then throws NullPointerException.
                HexString drcIndex1 = (HexString)getPropertyValue(so1, "drc_index");
                Integer key = new Integer(drcIndex1.toInt());
                slotMap.put(key, so1);
                slotMapExisting.put(key, so1);
            }
        }
        
        Iterator it2 = systemObjectsNew.iterator();
        while(it2.hasNext())
        {
            SystemObject so2 = (SystemObject)it2.next();
            if(so2.getType().indexOf("Slot") != -1)
            {
                HexString drcIndex2 = (HexString)getPropertyValue(so2, "drc_index");
                Integer key = new Integer(drcIndex2.toInt());
                // Example: old slots 1 and 2 with new slots 2 and 3 give slotMap {1: old, 2: new,
                // 3: new} and slotMapExisting {1: old}. Devices then come from new slots 2 and 3
                // and from old slot 1.
                SystemObject so = (SystemObject)slotMap.get(key);
                if(so==null)
                {
                    log(methodName, "New slot with drc_index " + key + " found");
                    slotMap.put(key, so2);
                }
                else
                {
                    log(methodName, "Slot with drc_index " + key + " requires updation");
                    slotMap.put(key, so2);
                    slotMapExisting.remove(key);
                }
                // Devices are gathered from every new slot, whether it is added or replaces an old
                // one; a replaced old slot's devices are not used.
                ArrayList children = new ArrayList();
                findChildDevices(so2, children);
                log(methodName, "children.size = " + children.size());
                deviceList.addAll(children);
            }
        }

        // Collect all slots and devices
        Collection devices = slotMapExisting.values();
        // Devices of old slots that are absent from the new collection are kept as well.
        Iterator it3 = devices.iterator();
        while(it3.hasNext())
        {
            SystemObject so3 = (SystemObject)it3.next();
            ArrayList children = new ArrayList();
            findChildDevices(so3, children);
            log(methodName, "children.size = " + children.size());
            deviceList.addAll(children);
        }
        
        // Slots come from a HashMap, so their order follows hashing rather than input order; all
        // devices are appended after all slots.
        Collection slots = slotMap.values();
        ArrayList mergedSystemObjects = new ArrayList();
        mergedSystemObjects.addAll(slots);
        mergedSystemObjects.addAll(deviceList);
        return mergedSystemObjects;
    }

    // Recursively find all device contained within the specified system object
    private void findChildDevices(SystemObject so, ArrayList children)
    {
        // Each level's direct children are appended before descending, so A with children B and C,
        // where B has child D, yields [B, C, D].
        List kids = so.getChildren();
        if(kids != null && kids.size() != 0)
        {
            children.addAll(kids);
            Iterator it = kids.iterator();
            while(it.hasNext())
            {
                SystemObject childDevice = (SystemObject)it.next();
                findChildDevices(childDevice, children);
            }
        }
    }

    /**
     * Write the given system objects to the specified file as CSDML.
     */

    public void generateCSDML(Collection systemObjects, String fileName)
    {    
        String methodName = "CSDMLMerger::generateCSDML";

        log(methodName, "Begin");

        // Move all system objects from systemObjects to the dataStore
        DataStore dataStore = new DataStore();
        Iterator it = systemObjects.iterator();
        while(it.hasNext())
        {
            SystemObject so = (SystemObject)it.next();
            try
            {
                dataStore.addSystemObject(so);
            }
            catch (ValidationException e)
            {
                HMCLogger.log(methodName);
                HMCLogger.log(e);
            }
        }

        try
        {
            // The reader supplies the store's CSDML text through read calls that return -1 at the
            // end.
            CSDMLReader reader = new CSDMLReader(new XMLFormatter(new CategoryComparator()), dataStore, false);
            // FileWriter replaces any existing file with this name.
            PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));

            char[] cbuf = new char[4096];
            int len = 0;

            // Text is copied in chunks of up to 4096 characters until read returns -1.
            while ((len = reader.read(cbuf, 0, cbuf.length)) != -1)
            {
                writer.write(cbuf, 0, len);
            }
            writer.flush();
            writer.close();
        }
        catch (ValidationException e)
        {
            HMCLogger.log(methodName);
            HMCLogger.log(e);
        }
        catch (IOException e)
        {
            HMCLogger.log(methodName);
            HMCLogger.log(e);
        }
        
        // Since both exceptions are caught above, End is logged even when writing failed.
        log(methodName, "End");
    }
    
    // Utility for getting value of a property of the given devices.
    private Object getPropertyValue(SystemObject so, String property)
    {
        // Only the first value of a multi-valued property is returned. A null list gives null, and
        // an empty list makes get(0) throw IndexOutOfBoundsException.
        List values = so.getPropertyValues(property);
        Object rval = null;
        if(values != null)
        {
            rval = values.get(0);
        }
        return rval;
    }

    // Debug log helper
    private void log(String methodName, String string)
    {
        HMCLogger.log(methodName + " " + string);
    }

}
