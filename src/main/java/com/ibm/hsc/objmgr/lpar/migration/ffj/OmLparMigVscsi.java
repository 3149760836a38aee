/*
 * Chooses a destination VIOS for each virtual SCSI client adapter of a migrating partition.
 * doVscsiSelection reads each adapter's candidate destination VIOS names from the migration
 * property bean and collects the adapters under their source VIOS. It then splits each source
 * VIOS's adapters into groups that a single destination VIOS can host together. It assigns the
 * groups, most constrained first, and writes the chosen names, the bean and a review-required flag
 * back to the property bean; assignGroup, findTheMaxVios and processDestViosHashElements are its
 * helpers. getTargetAssign separately picks a target VIOS id for each configuration string held in
 * a VscsiAssign.
 */
package com.ibm.hsc.objmgr.lpar.migration.ffj;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.client.migration.PIMigVfcBean;
import com.ibm.hsc.client.migration.PIMigVscsiBean;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

public class OmLparMigVscsi
{
    /**
     * Created when the class loads; with the private constructor below, this is the only instance
     * that getInstance returns.
     */
    private static OmLparMigVscsi sVscsi = new OmLparMigVscsi();
    
    private OmLparMigVscsi()
    {
    }
    
    public static OmLparMigVscsi getInstance()
    {
        return sVscsi;
    }
    
    /**
     * Returns a new empty Vector whatever the arguments; neither the manager nor the string is
     * read.
     */
    public Vector getSupportedVioses(OmCecMgr targetCecMgr, String cstr)
    {
        return new Vector();
    }
    
    /**
     * Builds a copy of sourceAssign whose VIOS id for each entry is chosen from the destination
     * names in vscsiBean, and returns null if any entry has no candidate. The bean's index i is
     * taken to describe the same entry as index i of sourceAssign.
     */
    private VscsiAssign getTargetAssign(VscsiAssign sourceAssign,
                                        OmCecMgr sourceCecMgr,
                                        OmCecMgr targetCecMgr,
                                        PIMigVscsiBean vscsiBean)
    {
        // Works on a copy so that the candidate lists of sourceAssign stay untouched; the copy
        // constructor clones each list.
        VscsiAssign targetAssign = new VscsiAssign(sourceAssign);
        
        // An empty source skips both passes, and the unchanged copy is returned.
        if (sourceAssign != null && sourceAssign.size() >= 1)
        {
            // First pass: turn every destination name for entry i into a candidate id. The second
            // pass needs all entries' candidates before it can score any of them.
            for (int i = 0; i < sourceAssign.size(); i++)
            {
                Vector assign = sourceAssign.getAssignment(i);
                String cstr = (String)assign.get(0);
                Vector vioses = vscsiBean.getDestVioParNames(i);
                Iterator it = vioses.iterator();
                
                while (it.hasNext())
                {
                    String lparName = (String)it.next();
                    // The partition id is the text before the first '*', so "3*vios1" gives id 3.
                    // A name without '*' makes indexOf return -1, and substring then throws
                    // StringIndexOutOfBoundsException.
                    String lparId = lparName.substring(0,
                            lparName.indexOf("*"));
                    // Appended to any candidates already copied from the source, without a
                    // duplicate check.
                    targetAssign.addAddAssign(i, new UnsignedInt16(lparId));
                }
            }
            
            for (int i = 0; i < sourceAssign.size(); i++)
            {
                Vector assign = sourceAssign.getAssignment(i);
                String cstr = (String)assign.get(0);
                UnsignedInt16 sourceLparId = (UnsignedInt16)assign.get(1);
                // All configuration strings that the source maps to the same VIOS as this entry;
                // they are used to score candidates below.
                Vector cstrVec = sourceAssign.getConfStrs(sourceLparId);
                Vector vioses = targetAssign.getAddAssign(i);
                
                // One unplaceable entry fails the whole result, so callers get null rather than a
                // partial assignment.
                if (vioses == null || vioses.size() < 1)
                {
                    HMCLogger.log("no target vios can support the config string: " + cstr);
                    return null;
                }
                
                // A sole candidate is assigned directly and, unlike the multi-candidate case, is
                // left in the candidate list.
                if (vioses.size() == 1)
                {
                    UnsignedInt16 lparId = (UnsignedInt16)vioses.get(0);
                    HMCLogger.log("only 1 vios is available. ndx/lparId: " + i + "/" + lparId);
                    
                    targetAssign.setAssignment(i, lparId);
                }
                else
                {
                    // Scores each candidate by how many sibling entries on the same source VIOS
                    // could also use it. For example, with siblings X, Y and Z where X has {4,5},
                    // Y has {4} and Z has {4,5}, scoring X gives id 4 a count of 2 and id 5 a
                    // count of 1.
                    Hashtable countHash = new Hashtable();
                    Iterator it = vioses.iterator();
                    
                    while (it.hasNext())
                    {
                        int count = 0;
                        UnsignedInt16 targetLparId = (UnsignedInt16)it.next();
                        Iterator cstrIt = cstrVec.iterator();
                        
                        while (cstrIt.hasNext())
                        {
                            String tmpStr = (String)cstrIt.next();
                            
                            if (!tmpStr.equals(cstr))
                            {
                                // Indices match between source and target because the target is a
                                // copy with the same entry order.
                                int index = sourceAssign.getIndex(tmpStr);
                                Vector addAssign = targetAssign.getAddAssign(index);
                                
                                if (addAssign.contains(targetLparId))
                                {
                                    count++;
                                }
                            }
                        }
                        
                        countHash.put(targetLparId, new Integer(count));
                    }
                    
                    // The first key becomes the pick with a running count of zero. A later key
                    // with a higher count replaces it and resets the tally to 1, and an equal
                    // count adds to the tally.
                    UnsignedInt16 selectLparId = null;
                    int selectCount = 0;
                    int numOfSelect = 0;
                    // Hashtable key order is unspecified, so which candidate starts as the pick
                    // depends on the table.
                    Enumeration countEnum = countHash.keys();
                    
                    while (countEnum.hasMoreElements())
                    {
                        UnsignedInt16 tmpLparId = (UnsignedInt16)countEnum.nextElement();
                        
                        if (selectLparId == null)
                        {
                            selectLparId = tmpLparId;
                            numOfSelect = 1;
                            continue;
                        }
                        
                        int tmpCount = ((Integer)countHash.get(tmpLparId)).intValue();
                        
                        if (tmpCount == selectCount)
                        {
                            numOfSelect++;
                            continue;
                        }
                        
                        if (tmpCount > selectCount)
                        {
                            selectLparId = tmpLparId;
                            selectCount = tmpCount;
                            numOfSelect = 1;
                        }
                    }
                    
                    // A lone winner is assigned and removed from its own candidate list; a tie
                    // leaves the VIOS id null.
                    if (numOfSelect == 1)
                    {
                        HMCLogger.log("only 1 vios can be selected. ndx/lparId: " +
                                      i + "/" + selectLparId);
                        
                        targetAssign.setAssignment(i, selectLparId);
                        targetAssign.removeAddAssign(i, selectLparId);
                    }
                    else
                    {
                        HMCLogger.log("we have multiple choices and don't have a preferred one");
                        targetAssign.setAssignment(i, null);
                    }
                }
            }
        }
        else
        {
            HMCLogger.log("source assign is empty.");
        }

        return targetAssign;
    }
    
    /**
     * Fills MIG_VIO_SEL_DEST_VIOS_NAME for the adapters in the bean and sets the review flag on
     * migPropBean when some adapters could not all share the VIOS chosen for their source VIOS, or
     * when a group was forced onto a VIOS it had to share.
     */
    public void doVscsiSelection(PIMigPropBean migPropBean)
    {
        PIMigVfcBean vscsiBean = (PIMigVfcBean)migPropBean.getProperty("MIG_PROP_VSCSI_BEAN");
        String srcCecName = (String)migPropBean.getProperty("MIG_PROP_SRC_CEC_MTMS");
        String desCecName = (String)migPropBean.getProperty("MIG_PROP_DEST_CEC_MTMS");
        // Set when the adapters of one source VIOS cannot all fit on one destination VIOS, or when
        // a group is forced onto the only VIOS it has left.
        boolean reviewRequired = false;
        
        HMCLogger.log("doVscsiSelection initial vscsiBean: "+vscsiBean);
        
        // srcViosAdapterHash contains the source vios name as key and a vector of its vscsi adapter id's as value.
        HashMap srcViosAdapterHash = new HashMap();
        HashMap destViosAdapterHash = new HashMap();
        
        // First pass: index the resolvable adapters by source VIOS, and by each destination VIOS
        // they could move to.
        for (int i=0; i<vscsiBean.size(); i++)
        {
            String clientAdapterId = vscsiBean.getSrcClientAdapterId(i);
            HMCLogger.log("vscsi client adapter ID: " + clientAdapterId + " index: " + i);
            // the vector of destination vioses that the ith adapter can be migrated to
            Vector destViosNameVec = vscsiBean.getDestVioParNames(i);
            // Adapters with no candidate take no part in grouping and never receive a selected
            // name.
            if (destViosNameVec.size()>0)
            {
                String srcViosName = vscsiBean.getSrcViosParName(i);
                // add the adapter to its source vios
                Vector adapterVec = (Vector)srcViosAdapterHash.get(srcViosName);
                if (adapterVec == null)
                {
                    adapterVec = new Vector();
                    srcViosAdapterHash.put(srcViosName, adapterVec);
                }
                // The id string is parsed into an Integer, so a non-numeric id throws
                // NumberFormatException. Later matching compares the Integer's toString with the
                // bean's id strings.
                Integer adapterIndex = new Integer(vscsiBean.getSrcClientAdapterId(i));
                if (!adapterVec.contains(adapterIndex))
                    adapterVec.add(adapterIndex);
                
                Iterator it = destViosNameVec.iterator();
                while (it.hasNext())
                {
                    String destViosName = (String)it.next();
                    // destViosAdapterHash is filled across all source VIOSes but is only logged
                    // below.
                    Vector tmpVec = (Vector)destViosAdapterHash.get(destViosName);
                    if (tmpVec == null) tmpVec = new Vector();
                    if (!tmpVec.contains(adapterIndex))
                        tmpVec.add(adapterIndex);
                    destViosAdapterHash.put(destViosName, tmpVec);
                }
            }
            else
                HMCLogger.log("vscsi client adapter ID: " + clientAdapterId + " can't be resolved on destination");
        }
        
        // no adapter could be resolved on the destination, nothing to select
        if (srcViosAdapterHash.size() == 0)
        {
            HMCLogger.log("no vscsi adapter can't be resolved on destination");
            return;
        }
        
        HMCLogger.log("srcViosAdapterHash = "+srcViosAdapterHash);
        HMCLogger.log("destViosAdapterHash = "+destViosAdapterHash);

        // Parallel vectors shared by all source VIOSes: entry k of groupAdapterVec is a group of
        // adapter ids, and entry k of groupDestViosVec lists the VIOS names able to take that
        // whole group.
        Vector groupAdapterVec = new Vector();
        Vector groupDestViosVec = new Vector();
        
        Set keySet = srcViosAdapterHash.keySet();
        Iterator keySetIt = keySet.iterator();
        
        while (keySetIt.hasNext())
        {
            String myViosName = (String)keySetIt.next();
            
            Vector adapterVec = (Vector)srcViosAdapterHash.get(myViosName);
            
            HashMap destViosHash = new HashMap();
            
            // now for each adapter find dest vioses and fill the destViosHash
            for (int i=0; i<adapterVec.size(); i++)
            {
                Integer adapterInt = (Integer)adapterVec.elementAt(i);
                
                Vector destViosNameVec = new Vector();
                
                // The first bean row with a matching adapter id supplies the candidates.
                for (int ii=0; ii<vscsiBean.size(); ii++)
                {
                    String adapterIndex = vscsiBean.getSrcClientAdapterId(ii);
                    if (adapterIndex.equals(adapterInt.toString()))
                    {
                        destViosNameVec = vscsiBean.getDestVioParNames(ii);
                        break;
                    }
                }
                
                Iterator it = destViosNameVec.iterator();
                while (it.hasNext())
                {
                    String destViosName = (String)it.next();
                    Vector tmpVec = (Vector)destViosHash.get(destViosName);
                    if (tmpVec == null) tmpVec = new Vector();
                    if (!tmpVec.contains(adapterInt))
                        tmpVec.add(adapterInt);
                    destViosHash.put(destViosName, tmpVec);
                }
                 
            }
            
            // next find the vios that contains most adapters!
            String theMaxVios = findTheMaxVios(destViosHash);
            if (theMaxVios == null) HMCLogger.log("there is no dest vios that supports any of the adapters on the src vios "+myViosName);
            
            HMCLogger.log("theMaxVios: "+theMaxVios);
            
            // we found the vios that includes max number of adapters.
            Vector groupElem = (Vector)destViosHash.get(theMaxVios);
            HMCLogger.log("groupElem: "+groupElem);
            // if adapters could not entirely be matched up on a single vios
            // set the review required
            if (groupElem.size() < adapterVec.size())
            {
                reviewRequired = true;
            }
            // now prepare groups of adapters. these adapters will be assigned to the same vios.
            Vector groupedDestViosVec = new Vector();
            // Removed before the split so the chosen VIOS is not compared against its own group.
            // For example, {A:[1,2], B:[1,2], C:[2,3]} with A chosen yields group [1,2] with
            // destinations [A,B], then group [3] with destinations [C].
            destViosHash.remove(theMaxVios);
            processDestViosHashElements(destViosHash, theMaxVios, groupElem, groupedDestViosVec, groupDestViosVec, groupAdapterVec);
            HMCLogger.log("groupAdapterVec = " + groupAdapterVec);
            HMCLogger.log("groupDestViosVec = " + groupDestViosVec);
        }

        // now assign
        // first set destination vios names for the groups with the fewest destination vios options.
        // during this operation, if we see other groups containing the chosen destVios,
        // we remove it from their target list. It cleans up the groups on the fly
        do
        {
            // Picks the group with the fewest destination options; on a tie the lowest index wins,
            // because the comparison is strict.
            int shortestIndex = 0;
            int shortestDestViosListSize = ((Vector)groupDestViosVec.elementAt(0)).size();
            for (int i=0; i<groupAdapterVec.size(); i++)
            {
                Vector groupAdapters = (Vector)groupAdapterVec.elementAt(i);
                HMCLogger.log("grouping set "+i+": "+groupAdapters);
                Vector groupDestViosNames = (Vector)groupDestViosVec.elementAt(i);
                
                if (shortestDestViosListSize > groupDestViosNames.size())
                {
                    shortestIndex = i;
                    shortestDestViosListSize = groupDestViosNames.size();
                }
            }
            
            Vector myGroupAdapters = (Vector)groupAdapterVec.elementAt(shortestIndex);
            Vector myGroupDestViosNames = (Vector)groupDestViosVec.elementAt(shortestIndex);
            // The same first name that assignGroup uses for this group.
            String myDestVios = (String)myGroupDestViosNames.elementAt(0);
        
            // Example: with destinations G0 [A,B], G1 [C] and G2 [C], G1 is assigned to C. G2 then
            // holds only C, so it also gets C and needs review. G0 is assigned to A on the next
            // pass.
            assignGroup(myGroupAdapters, myGroupDestViosNames, vscsiBean, migPropBean);
        
            // remove our group from groupAdapterVec and groupDestViosVec
            groupAdapterVec.removeElementAt(shortestIndex);
            groupDestViosVec.removeElementAt(shortestIndex);

            // Groups that can only be matched to the myDestVios dest vios are assigned
            // to it now and need reviewing; the others drop myDestVios from their lists.
            Vector resolvedVec = new Vector();
            int numOfGroups = groupAdapterVec.size();
            for (int i=0; i<numOfGroups; i++)
            {
                Vector groupAdapters = (Vector)groupAdapterVec.elementAt(i);
                Vector groupDestViosNames = (Vector)groupDestViosVec.elementAt(i);
                
                // These are the live lists from groupDestViosVec, so removing myDestVios here
                // shortens them for the next pass.
                if (groupDestViosNames.contains(myDestVios))
                {
                    if (groupDestViosNames.size() == 1)
                    {
                        assignGroup(groupAdapters, groupDestViosNames, vscsiBean, migPropBean);
                        resolvedVec.add(new Integer(i));
                        reviewRequired = true;
                    }
                    groupDestViosNames.remove(myDestVios);
                }
            }
        
            // remove from the highest index down so earlier removals don't shift later ones
            for (int i=resolvedVec.size()-1; i>=0; i--)
            {
                int groupIndex = ((Integer)resolvedVec.elementAt(i)).intValue();
                groupAdapterVec.removeElementAt(groupIndex);
                groupDestViosVec.removeElementAt(groupIndex);
            }

        
        } while (!groupAdapterVec.isEmpty());
        
        // The flag and the bean are written only after every group has been assigned.
        migPropBean.setReviewRequired(reviewRequired);
        
        migPropBean.setVscsiBean(vscsiBean);
        
        HMCLogger.log("doVscsiSelection result vscsiBean: "+vscsiBean);
    }

    /**
     * Gives every adapter in the group the first VIOS name in groupDestViosNames. An adapter that
     * already has a selected name keeps it, and an adapter id with no matching bean row is
     * skipped.
     */
    private void assignGroup(Vector groupAdapters, Vector groupDestViosNames, PIMigVscsiBean vscsiBean, PIMigPropBean migPropBean)
    {
        // assign first dest vios name to MIG_VIO_SEL_DEST_VIOS_NAME field
        // of each adapter that does not have one yet.
        String destVios = (String)groupDestViosNames.elementAt(0);
        
        for (int i=0; i<groupAdapters.size(); i++)
        {
            int theIndexForThisAdapter = -1;
            String existName = null;
            String adapterIntStr = ((Integer)groupAdapters.elementAt(i)).toString();
            // The first row whose client adapter id string equals the group's Integer id is used.
            for (int ii=0; ii<vscsiBean.size(); ii++)
            {
                String adapterNumberStr = vscsiBean.getSrcClientAdapterId(ii);
                if (adapterNumberStr.equals(adapterIntStr))
                {
                    theIndexForThisAdapter = ii;
                    existName = (String)vscsiBean.getProperty("MIG_VIO_SEL_DEST_VIOS_NAME", theIndexForThisAdapter);
                    break;
                }
            }
        
            if (theIndexForThisAdapter<0) continue;
        
            if (existName == null)
            {
                vscsiBean.setProperty("MIG_VIO_SEL_DEST_VIOS_NAME", destVios, theIndexForThisAdapter);
            }
            else
            {
                if (!existName.equals(destVios))
                {
                }
            }
        }
    }
    
    /**
     * Returns the VIOS whose adapter list is largest. Because the comparison is strict, a tie goes
     * to the first name in HashMap iteration order, and a map that is empty or holds only empty
     * lists yields null.
     */
    private static String findTheMaxVios(HashMap destViosHash)
    {
        String theMaxVios = null;
        int max = 0;
        Set viosSet = destViosHash.keySet();
        Iterator it = viosSet.iterator();
        while (it.hasNext())
        {
            String viosName = (String)it.next();
            Vector tmpVec = (Vector)destViosHash.get(viosName);
            if (tmpVec.size() > max)
            {
                max = tmpVec.size();
                theMaxVios = viosName;
            }                  
        }
        return theMaxVios;
    }
 
    /**
     * Records groupElem as a group, with theMaxVios plus every VIOS offering exactly the same
     * adapters as its destinations. It strips the group's adapters from the remaining VIOS lists
     * and recurses on the largest remainder. Each call removes one VIOS from destViosHash, so the
     * recursion ends.
     */
    private static void processDestViosHashElements(HashMap destViosHash, String theMaxVios, Vector groupElem, Vector groupedDestViosVec, Vector groupDestViosVec, Vector groupAdapterVec)
    {
        groupAdapterVec.add(groupElem);
        groupedDestViosVec.add(theMaxVios);
        if (!destViosHash.isEmpty())
        {
            Set viosSet = destViosHash.keySet();
            Iterator it = viosSet.iterator();
            while (it.hasNext())
            {
                String viosName = (String)it.next();
                Vector tmpVec = (Vector)destViosHash.get(viosName);
                // The size before stripping tells whether the VIOS held exactly this group's
                // adapters.
                int tmpVecOrigSize = tmpVec.size();
                Iterator groupIt = tmpVec.iterator();
                while (groupIt.hasNext())
                {
                    Integer tmpInt = (Integer)groupIt.next();
                    if (groupElem.contains(tmpInt))
                    {
                        groupIt.remove();
                    }
                }
                // A list that empties held only adapters of this group. It counts as an
                // alternative destination only if it also held all of them, which its original
                // size matching the group size shows.
                if (tmpVec.size() == 0)
                {
                    it.remove();
                    if (tmpVecOrigSize == groupElem.size())
                    {
                        groupedDestViosVec.add(viosName);
                    }
                }
            }
        }
        
        // Added only after the scan, so the destination list already includes every equivalent
        // VIOS.
        groupDestViosVec.add(groupedDestViosVec);
        
        // VIOSes that still hold ungrouped adapters form the next group, chosen by their reduced
        // lists.
        if (!destViosHash.isEmpty())
        {
            String maxVios = findTheMaxVios(destViosHash);
            Vector newGroupElem = (Vector)destViosHash.get(maxVios);
            Vector newGroupedDestViosVec = new Vector();
            destViosHash.remove(maxVios);
            processDestViosHashElements(destViosHash, maxVios, newGroupElem, newGroupedDestViosVec, groupDestViosVec, groupAdapterVec);
        } 
    }
}
