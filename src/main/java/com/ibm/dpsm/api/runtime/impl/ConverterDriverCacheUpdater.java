package com.ibm.dpsm.api.runtime.impl;

import com.ibm.hsc.common.util.PropertyBean;

import java.util.HashMap;
import java.util.HashSet;

/**
 *
 * Rebuilds the converter key cache for the given mappings, merging any
 * previously cached keys. Meant to be run on a separate thread.
 *
 */
public class ConverterDriverCacheUpdater implements Runnable{
  /**
   * The three arrays are parallel: index x of theSetType, dataBean and mapping describe one cache
   * entry, so all three must be set and be at least as long as mapping.
   */
  Class[] theSetType;
  PropertyBean[] dataBean;
  HMCToDPSMNameMapping[] mapping;
  String initiator = "none";

  public ConverterDriverCacheUpdater(String initiator)
  {
    this.initiator = initiator;
  }
  
  //mappings whose cache has already been rebuilt
  public static HashSet<HMCToDPSMNameMapping> VISITED_MAPPING_FOR_CACHE = new HashSet<HMCToDPSMNameMapping>();
  
  
  /**
   * Each mapping is rebuilt at most once per process, because VISITED_MAPPING_FOR_CACHE is static
   * and only grows. A failure on one mapping is printed and the loop moves on; that mapping is not
   * marked visited, so a later run tries it again.
   */
  public void run() {
    if(ConverterDriver.isLOG_ENABLED())
      ConverterDriver.log("----------------------CONVERTER CACHING START("+initiator+"), PLS IGNORE ANY EXCETIONS---------");
    long timeNow = System.currentTimeMillis();
    try{
      for (int x = 0; x < mapping.length; x++) {
        try{
          if(ConverterDriver.isLOG_ENABLED())
            ConverterDriver.log("----------------------CONVERTER CACHING("+initiator+") "+dataBean[x].getClass().getSimpleName()+"----------------------------");
          //if we ever visited this mapping, go on with the next one
          if(VISITED_MAPPING_FOR_CACHE.contains(mapping[x])){
            if(ConverterDriver.isLOG_ENABLED())
              ConverterDriver.log("----------------------CONVERTER CACHING ("+initiator+") "+dataBean[x].getClass().getSimpleName()+" END(ALREADY VISITED)------------------");
            continue;
          }        
          
          //->1get old values
          HashMap keyMapping = (HashMap) ConverterDriver.getKEY_CACHE().get(mapping[x]);
          // Clone before clearing the entry so the old keys survive while makePropertySet rebuilds
          // it; HashMap.clone is shallow, so keys and values are shared.
          if(keyMapping != null)
            keyMapping = (HashMap)keyMapping.clone();
          
          //->2null out the cache so that we call makePropertySet and set the cache
          if(keyMapping!=null)
            ConverterDriver.getKEY_CACHE().put(mapping[x],null);
          
          //->3 rebuild the cache entry
          try{
            ConverterDriver.makePropertySet(theSetType[x], dataBean[x]);
          } catch(Throwable th){ //put the old keys back before passing the error on
            if(keyMapping!=null)
              ConverterDriver.getKEY_CACHE().put(mapping[x],keyMapping);
            throw th;
          }
          
          //->4 see if we need to merge
          if(keyMapping!=null){
            //get the cached values
            HashMap newKeyMapping = (HashMap) ConverterDriver.getKEY_CACHE().get(mapping[x]);
            if(newKeyMapping!= null)
              newKeyMapping = mergeKeys(keyMapping, newKeyMapping);
            else
              newKeyMapping = keyMapping;
            
            if(ConverterDriver.isLOG_ENABLED())
              ConverterDriver.log("----------------------CONVERTER CACHING ("+initiator+") "+dataBean[x].getClass().getSimpleName()+" "+newKeyMapping.size()+" KEYS)------------------");
            
            //->5 put the merged
            ConverterDriver.getKEY_CACHE().put(mapping[x],newKeyMapping);
          }
          
          //we have now visited this mapping for the first time. ->6
          VISITED_MAPPING_FOR_CACHE.add(mapping[x]);
          
        } catch(Throwable th){ //carry on with the next mapping
          th.printStackTrace();
        }
      }
    } catch(Throwable th){ //#outer catch
      th.printStackTrace();
    }
    long timeNow1 = System.currentTimeMillis();
    // Elapsed milliseconds for the whole pass, including mappings that failed.
    long timeTaken = timeNow1 - timeNow;
    if(ConverterDriver.isLOG_ENABLED())
      ConverterDriver.log("----------------------CONVERTER CACHING ("+initiator+") END delay("+timeTaken+")---------------------------------------");
  }//#run()
  
  /**
   * The result is the cloned old map with the new keys added, and new values win on a clash: old
   * {a=1,b=2} and new {b=3} give {a=1,b=3}.
   */
  private HashMap mergeKeys(HashMap old, HashMap newOne)
  {
    old.putAll(newOne);
    return old;
  }

  public void setDataBean(PropertyBean[] dataBean) {
    this.dataBean = dataBean;
  }

  public void setMapping(HMCToDPSMNameMapping[] mapping) {
    this.mapping = mapping;
  }

  public void setTheSetType(Class[] theSetType) {
    this.theSetType = theSetType;
  }
    
}//#class
