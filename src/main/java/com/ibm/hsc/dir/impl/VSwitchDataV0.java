/*
 * Holds a map from virtual switch IDs to names and converts it to and from bytes: a fixed header,
 * a table of contents (TOC) and one data section. It can also push the map to the hypervisor, or
 * reconcile the hypervisor with it, through FspVSwitchCmds. getBytes writes the header, one TOC
 * entry for section 1 and the encoded map. readBytes calls readHeader, readToc and readVSwitchMap
 * in that order, because each reads from the buffer's current position and the last one needs the
 * TOC and header length read before it. merge folds another instance's map into this one and
 * renames any name that would clash, using getUniqueVSwitchName.
 */
package com.ibm.hsc.dir.impl;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.HexDump;
import com.ibm.hsc.dir.fe.DirectoryObject;
import com.ibm.hsc.dir.fe.DirectoryUtil;
import com.ibm.hsc.fsp.cmdhelpers.FspVSwitchCmds;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.snia.wbem.cim.UnsignedInt8;

public class VSwitchDataV0 extends VSwitchData
{
   private static final long serialVersionUID = -358585144973269222L;

   public static final String OBJECT_NAME = "ms.cec.vio.vnet.VSwitch";

   /**
    * This names VSwitchData, not this class; toXML writes it as the class attribute.
    */
   public static final String CLASS_NAME = "com.ibm.hsc.dir.impl.VSwitchData";

   private static final int MAX_VSWITCH_NAME_LENGTH = 24;

   /**
    * Describes one TOC entry: where a section's data starts, how many bytes it spans and how many
    * records it holds. getBytes writes these three values as ints, and readToc builds one
    * descriptor for each entry it reads.
    */
   class EntryDescriptor
   {
      private int offset;

      private int length;

      private int itemCount;

      EntryDescriptor(int offset, int length, int itemCount)
      {
         this.offset = offset;
         this.length = length;
         this.itemCount = itemCount;
      }

      int getItemCount()
      {
         return itemCount;
      }

      int getLength()
      {
         return length;
      }

      int getOffset()
      {
         return offset;
      }

      void setItemCount(int itemCount)
      {
         this.itemCount = itemCount;
      }

      void setLength(int length)
      {
         this.length = length;
      }

      void setOffset(int offset)
      {
         this.offset = offset;
      }

      public String toString()
      {
         return "EntryDescriptor{offset=" + offset + "; length=" + length + "; itemCount=" + itemCount + "}";
      }
   }
   /**
    * The table of contents, keyed by section type; only key 1, the switch map, is written or
    * looked up here. readToc replaces the whole map, so after readBytes it holds only what the
    * parsed buffer contained.
    */
   private HashMap<Byte, VSwitchDataV0.EntryDescriptor> toc = new HashMap<Byte, VSwitchDataV0.EntryDescriptor>();

   /**
    * Every other method serializes, merges, compares or pushes this state. setData can replace it
    * with any HashMap, and getBytes treats null as "no section".
    */
   private HashMap<UnsignedInt8, String> vSwitchMap = new HashMap<UnsignedInt8, String>();

   /**
    * Bytes per TOC entry once the constructor sets it: 1 for the section type plus three 4-byte
    * ints for offset, length and item count, which is 13.
    */
   private int tocEntryLength = 0;

   /**
    * Bytes in the header once set: a 4-byte length followed by a 2-byte section count, which is 6.
    */
   private int tocHeaderLength = 0;

   /**
    * Starts at 1 so the constructor sizes tocLength for one entry; getBytes resets it to 0 and
    * adds 1 only when the map is present.
    */
   protected int sectionCount = 1;

   protected int tocLength;

   /**
    * readHeader fills this from the first int; readVSwitchMap then seeks to it, which lands on the
    * data section because getBytes writes tocLength there.
    */
   protected int headerLength;

   protected short tocEntryCount;

   public VSwitchDataV0()
   {
      log("Casey: Am in VSwitchDataV0 constructor");
      tocEntryLength = 13;
      tocHeaderLength = 6;

      // With one section this gives 6 + 1 * 13 = 19, the byte at which getBytes places the switch
      // data.
      tocLength = tocHeaderLength + sectionCount * tocEntryLength;
   }

   /**
    * Only section 1 is known; any other section returns null.
    */
   public HashMap getData(byte section)
   {
      switch (section)
      {
         case 1:
            return vSwitchMap;
         default:
            return null;
      }
   }

   /**
    * For section 1, the map is replaced by the given object, which must be a HashMap or the cast
    * throws ClassCastException; other sections are ignored.
    */
   public void setData(byte section, Object data)
   {
      switch (section)
      {
         case 1:
            log("setData(VSWITCH_MAP): Buffering data : " + data);
            vSwitchMap = (HashMap) data;
            break;
         default:

      }
   }

   /**
    * Encodes each entry as one ID byte, one length byte and the ASCII name bytes, into a buffer
    * sized by getDataSize. For {0 -> "ETHERNET0"} that is 1 + 1 + 9 = 11 bytes. Entries follow the
    * map's iteration order, which is fine because readVSwitchMap reads self-contained ID and name
    * pairs.
    */
   private ByteBuffer vSwitchMap2bytes() throws CharacterCodingException
   {
      int dataSize = getDataSize();
      
      ByteBuffer buffer = ByteBuffer.allocate(dataSize);
      Charset c = Charset.forName("US-ASCII");
      CharsetEncoder ce = c.newEncoder();

      for (Iterator mi = vSwitchMap.keySet().iterator(); mi.hasNext();)
      {
         Object key = mi.next();
         assert (null != key);

         byte vSwitchId = ((UnsignedInt8) key).byteValue();
         String vSwitchName = vSwitchMap.get(key);
         byte vSwitchNameLength = (byte) vSwitchName.length();

         buffer.put(vSwitchId);
         buffer.put(vSwitchNameLength);
         ByteBuffer nameBytes = ce.encode(CharBuffer.wrap(vSwitchName));
         buffer.put(nameBytes);
      }

      // Rewound so getBytes can copy the data from position zero.
      buffer.rewind();
      return buffer;
   }

   /**
    * Sums two bytes per entry plus each name's character count. An empty map gives 0, so the data
    * section is empty, but getBytes still writes a TOC entry for it with length 0 and item count
    * 0.
    */
   private int getDataSize()
   {
      int recordCount = vSwitchMap.size();
      int dataSize = 0;

      if (0 != recordCount )
      {
         for (Iterator i = vSwitchMap.keySet().iterator(); i.hasNext();)
         {
            UnsignedInt8 vSwitchId = (UnsignedInt8) i.next();
            String vSwitchName = vSwitchMap.get(vSwitchId);

            dataSize += (1 + 1);  //   id, length
            dataSize += vSwitchName.length(); //   name
         }
      }
      return dataSize;
   }

   /**
    * Builds the TOC part and the data part, then joins them. For {0 -> "ETHERNET0"} the result is
    * 30 bytes: int 19, short 1, byte 1, ints 0, 11 and 1, then the 11 data bytes. A
    * CharacterCodingException is only logged; vSwitchBytes stays null and the section count stays
    * 0, so only the 6-byte header is written into the 19-byte TOC part.
    */
   public ByteBuffer getBytes()
   {
      ByteBuffer vSwitchBytes = null;
      try
      {
         // Reset so a repeated call does not keep counting from an earlier one.
         sectionCount = 0;
         if (null != vSwitchMap)
         {
            vSwitchBytes = vSwitchMap2bytes();
            ++sectionCount;
         }
      }
      catch (CharacterCodingException e)
      {
         log("getBytes(): Exception " + e);
      }

      ByteBuffer tocBuffer = ByteBuffer.allocate(tocLength);

      tocBuffer.putInt(tocLength);
      tocBuffer.putShort((short)sectionCount);

      int length = 0;
      int itemCount = 0;
      VSwitchDataV0.EntryDescriptor vSwitchEntry = null;

      if (null != vSwitchBytes)
      {
         // Section type 1 marks the switch map; readVSwitchMap looks its entry up under this key.
         tocBuffer.put((byte)1);
         length = vSwitchBytes.capacity();
         itemCount = vSwitchMap.size();

         // For VSwitch   
         vSwitchEntry = toc.get((byte)1);
         
         log("getBytes(): vSwitchEntry = " + vSwitchEntry );

         if (null == vSwitchEntry)
         {
            vSwitchEntry = new EntryDescriptor(0, length, itemCount);
            toc.put((byte)1, vSwitchEntry);
            log("getBytes(): adding new entry : " + vSwitchEntry );
         }
         else
         {
            vSwitchEntry.setItemCount(itemCount);
            vSwitchEntry.setLength(length);
            vSwitchEntry.setOffset(0);
            log("getBytes(): updating existing entry : " + vSwitchEntry );
         }
         tocBuffer.putInt(vSwitchEntry.getOffset());
         tocBuffer.putInt(vSwitchEntry.getLength());
         tocBuffer.putInt(vSwitchEntry.getItemCount());
         vSwitchBytes.rewind();
      }

      int dataSectionSize = (null != vSwitchBytes) ? vSwitchBytes.capacity() : 0;
      ByteBuffer dataBuffer = ByteBuffer.allocate(dataSectionSize);

      if (null != vSwitchBytes)
      {
         dataBuffer.put(vSwitchBytes);
      }

      tocBuffer.rewind();
      dataBuffer.rewind();
      // The combined buffer is sized exactly to the TOC part plus the data section. Both were
      // rewound first so put copies each from its start, and the result is rewound for the caller.
      ByteBuffer dataBytes = ByteBuffer.allocate(tocBuffer.capacity() + dataBuffer.capacity());
      dataBytes.put(tocBuffer);
      dataBytes.put(dataBuffer);
      dataBytes.rewind();
      return dataBytes;
   }

   /**
    * On entry the buffer must be positioned at the start of the header. Input that is too short
    * makes a read throw the ByteBuffer's BufferUnderflowException.
    */
   public void readBytes(ByteBuffer buffer) throws DirectoryException
   {
      readHeader(buffer);
      readToc(buffer);
      readVSwitchMap(buffer);      
   }

   /**
    * Reads the 4-byte header length and the 2-byte entry count that getBytes writes first.
    */
   private void readHeader(ByteBuffer buffer)
   {
      headerLength = buffer.getInt();
      tocEntryCount = buffer.getShort();
      log("readHeader(): headerLength=" + headerLength + "; tocEntryCount=" + tocEntryCount);
   }

   /**
    * Adds entries to the current map rather than replacing it, so existing entries stay unless the
    * buffer carries the same ID. If there is no section 1 TOC entry, it returns and leaves the map
    * as it was.
    */
   private void readVSwitchMap(ByteBuffer buffer) throws DirectoryException {

      if (null == vSwitchMap)
      {
         vSwitchMap = new HashMap<UnsignedInt8,String>();
      }
      VSwitchDataV0.EntryDescriptor entry = toc.get((byte)1);
      if (null == entry)
      {
         log("readVSwitchMap(): VSwitch Map doesn't exist.  Returning.");
         return;
      }
      // The position comes from the header length read earlier, not from the entry's offset value.
      buffer.position(headerLength);

      log("readVSwitchMap(): vSwitchMap buffer = " + new HexDump(buffer.array(), true));
      log("readVSwitchMap(): buffer.position = " + buffer.position());
      log("readVSwitchMap(): reading " + entry.getItemCount() + " VSwitches...");

      // The TOC's item count, not the section length, bounds the loop. Each pass reads one ID byte
      // and then the name through getShortString.
      int entryCount = entry.getItemCount();

      for (int i = 0; i < entryCount; ++i)
      {
         UnsignedInt8 vSwitchId = new UnsignedInt8((short)buffer.get());
         String vSwitchName = getShortString(buffer);

         vSwitchMap.put(vSwitchId, vSwitchName);
      }
   }

   /**
    * Rebuilds the TOC from tocEntryCount records of 13 bytes each: a type byte, then the offset,
    * length and item count ints. A count of zero or less leaves the map empty, so readVSwitchMap
    * then reads no switches.
    */
   private void readToc(ByteBuffer buffer) {
      toc = new HashMap<Byte, VSwitchDataV0.EntryDescriptor>();

      if (tocEntryCount <= 0) return;
      for (int i = 0; i < tocEntryCount; ++i)
      {
         byte sectionType = buffer.get();
         int offset = buffer.getInt();
         int sectionLength = buffer.getInt();
         int entryCount = buffer.getInt();

         VSwitchDataV0.EntryDescriptor entry = new VSwitchDataV0.EntryDescriptor(offset, sectionLength, entryCount);
         toc.put(sectionType, entry);
      }
      
      log("readToc(): toc=" + toc);     
   }

   /**
    * This routine merges other VSwitch data into its own.
    * 
    * @param otherObj        The Directory 'other' object 
    * @param otherPriority   boolean, if true, then 'otherObj takes precedence;
    *                                 else local (this) has precedence.
    */
   public boolean merge(DirectoryObject otherObj, boolean otherPriority)
   {
      // Returns false only when other is null, is not a VSwitchDataV0, or has a null or empty map.
      // Otherwise it returns true whether or not any entry actually changes.
      log("merge(" + otherObj + ", " + otherPriority + "): Enter");

      boolean updated = false;

      if (null == otherObj) return updated;
      if (!(otherObj instanceof VSwitchDataV0)) return updated;
      VSwitchDataV0 other = (VSwitchDataV0)otherObj;
      if (null == other.vSwitchMap) return updated;
      if (0 == other.vSwitchMap.size()) return updated;
      updated = true;

      if (null == vSwitchMap)
      {
         // none, so just copy it over...
         vSwitchMap = (HashMap<UnsignedInt8, String>) other.vSwitchMap.clone();
      }
      else
      {
         //  Both vSwitchMaps are non-null...
         String otherVSwitchName = null;
         String currentVSwitchName = null;

         for (Iterator i = other.vSwitchMap.keySet().iterator(); i.hasNext();)
         {

            UnsignedInt8 otherVSwitchId = (UnsignedInt8) i.next();

            // An ID is taken from other when other has priority or this map lacks that ID. When
            // this instance has priority, IDs it already holds keep their names.
            if (otherPriority || (!vSwitchMap.containsKey(otherVSwitchId)))
            {
               otherVSwitchName = other.vSwitchMap.get(otherVSwitchId);
               currentVSwitchName = vSwitchMap.get(otherVSwitchId);

               // In case of conflict, below call returns unique new name. No conflict
               // case will just return same name.
               if (!otherVSwitchName.equals(currentVSwitchName))
               {
                  // The name is checked against all values in this map, including the one about to
                  // be replaced. Example: this map is {0 -> "A", 1 -> "B"}, other is {1 -> "A"},
                  // and other has priority. "A" differs from "B" and is held by ID 0, so ID 1
                  // becomes "A(1)". When the names match, no rename is done.
                  otherVSwitchName = getUniqueVSwitchName(otherVSwitchName, vSwitchMap);
               }


               // replace if other priority
               log("other.vSwitchMap{vSwitchId=>"+otherVSwitchId+", vSwitchName=>"+otherVSwitchName+"}");
               vSwitchMap.put(otherVSwitchId, otherVSwitchName);
            }
         }
      }
      return updated;
   }

   /**
    * Get a unique vswitch name that is not in the given map
    * 
    */
   String getUniqueVSwitchName(String vSwitchName, HashMap<UnsignedInt8, String> vSwitchMap) {

      // Tries the suffixes "(1)" to "(9)" in turn, rebuilding from the original name each time and
      // cutting it so the result fits MAX_VSWITCH_NAME_LENGTH. A 23-character name with "(1)" is
      // cut to 21 characters plus 3, giving 24. A name with no clash is returned unchanged; if all
      // nine candidates clash, the one ending in "(9)" is returned.
      String newName = null;
      boolean conflict = vSwitchMap.containsValue(vSwitchName);

      newName = vSwitchName;
      int i = 1;
      while (conflict && (i < 10))
      {
         newName = vSwitchName;
         int nameLength = newName.length();
         String suffix =  "("+i+")";
         int suffixLength = suffix.length();

         if ((nameLength + suffixLength) > MAX_VSWITCH_NAME_LENGTH)
         {
            int newLength = MAX_VSWITCH_NAME_LENGTH - suffixLength;

            newName = newName.substring(0,newLength);
            nameLength = newName.length();
         }
         newName = newName + suffix;
         conflict = vSwitchMap.containsValue(newName);
         log("getUniqueVSwitchName(): newName " + newName + " has conflict = " + conflict);
         ++i;
      }

      log("getUniqueVSwitchName("+vSwitchName+", "+vSwitchMap+"): Leave; returning newName = "+newName);
      return newName;
   }

   public String getObjectName() {
      return OBJECT_NAME;
   }


   /**
    * Makes the hypervisor match the given map in three passes. First it clears each switch whose
    * ID is not in the map, then it gives each mapped ID a temporary name built from the ID, then
    * it sets the final names. The temporary pass means that when two IDs swap names, neither set
    * call asks for a name the other ID still holds. A failing command throws PIHscCmdMgrException
    * and leaves the earlier calls applied.
    */
   @Override
   public void setVSwitchData(OmCecMgr cecMgr, HashMap<UnsignedInt8, String> vSwitchMap) throws PIHscCmdMgrException {

      // get list of all VSwitch/IClients for the cec
      Hashtable phypResponse = FspVSwitchCmds.getVSwitchInfo(cecMgr.getCmdMgr());
      // The response holds an array of per-switch tables under this key, and each table carries
      // its ID under VSWITCH_ID.
      Object[] phypVSwitches = (Object[])phypResponse.get("VIRTUAL_ETHERNET_SWITCH_LIST");
      Hashtable phypVSwitchHash;

      for (int i = 0; i < phypVSwitches.length; i++)
      {
         phypVSwitchHash = (Hashtable)phypVSwitches[i];

         UnsignedInt8 vSwitchId = (UnsignedInt8)phypVSwitchHash.get("VSWITCH_ID");

         // clear any VSwitch on the hypervisor that is not in the map
         if (!vSwitchMap.containsKey(vSwitchId))
         {
            FspVSwitchCmds.clearVSwitchInfo(cecMgr.getCmdMgr(), vSwitchId);
         }
      }

      // need to first reset all the names to temporary names
      for (Iterator i = vSwitchMap.keySet().iterator(); i.hasNext();)
      {
         UnsignedInt8 vSwitchId = (UnsignedInt8) i.next();
         String vSwitchName = "tEmP_VsWiTcH" + vSwitchId;

         FspVSwitchCmds.setVSwitchInfo(cecMgr.getCmdMgr(), vSwitchId, vSwitchName);

      }

      //   Now reset the VSwitch names in accordance with the vSwitchMap
      for (Iterator i = vSwitchMap.keySet().iterator(); i.hasNext();)
      {
         UnsignedInt8 vSwitchId = (UnsignedInt8) i.next();
         String vSwitchName = vSwitchMap.get(vSwitchId);

         FspVSwitchCmds.setVSwitchInfo(cecMgr.getCmdMgr(), vSwitchId, vSwitchName);
      }
   }


   /**
    * Two instances are equal when both maps are null, or when both maps have the same size and
    * every ID maps to an equal name. The TOC and the length fields are not compared.
    */
   public boolean equals(Object otherObject)
   {
      boolean equal = false;

      if (otherObject instanceof VSwitchDataV0)
      {
         VSwitchDataV0 other = (VSwitchDataV0) otherObject;

         if ((null == vSwitchMap) && (null == other.vSwitchMap)) return true;
         else if ((null == vSwitchMap) || (null == other.vSwitchMap)) return false;

         if (vSwitchMap.size() != other.vSwitchMap.size()) return false;


         for (Iterator<UnsignedInt8> i = vSwitchMap.keySet().iterator(); i.hasNext();)
         {
            UnsignedInt8 vSwitchId = i.next();
            String vSwitchName = vSwitchMap.get(vSwitchId);
            String otherVSwitchName = other.vSwitchMap.get(vSwitchId);
            if (!vSwitchName.equals(otherVSwitchName))
            {
               return false;
            }
         }

         return true;
      }
      return equal;
   }

   /**
    * Builds a one-entry map, ID 0 named "ETHERNET0", pushes it to the hypervisor and returns it
    * inside a new instance; this instance's map is left untouched. A command failure becomes a
    * DirectoryException.
    */
   public VSwitchData initialize(OmCecMgr cecMgr) throws DirectoryException
   {
      // Create a default vswitch
      log("Initializing CEC("+cecMgr.getCecName()+")");
      HashMap<UnsignedInt8, String> vSwitchMap = new HashMap<UnsignedInt8, String>();

      UnsignedInt8 vSwitchId = new UnsignedInt8((short)0);
      vSwitchMap.put(vSwitchId, "ETHERNET0");

      try {
         setVSwitchData(cecMgr, vSwitchMap);
      } catch (PIHscCmdMgrException e) {
         e.printStackTrace();
         throw new DirectoryException("DIRECTORY_RESTORE_EXCEPTION", null, e);
      }

      VSwitchData vSwitchData = new VSwitchDataV0();

      vSwitchData.setData((byte)1, vSwitchMap);

      return vSwitchData;
   }

   /**
    * Only adds switches: IDs in this map that the hypervisor lacks are created with their stored
    * names. Switches the hypervisor already has keep their names, and hypervisor switches missing
    * from the map stay.
    */
   private void setVSwitchPriorityRestore(OmCecMgr cecMgr) throws PIHscCmdMgrException
   {

      /** This is the one to be restored, give priority to it... */
      for (Iterator<UnsignedInt8> vSwitches = vSwitchMap.keySet().iterator(); vSwitches.hasNext();)
      {
         UnsignedInt8 vSwitchId = vSwitches.next();
         log("setVSwitchPrioRestore(): {"+vSwitchId+" ==> "+vSwitchMap.get(vSwitchId));
      }

      Hashtable phypResponse = FspVSwitchCmds.getVSwitchInfo(cecMgr.getCmdMgr());
      Object []   phypVSwitches = (Object [])phypResponse.get("VIRTUAL_ETHERNET_SWITCH_LIST");

      HashMap<UnsignedInt8, String>  toCreate = new HashMap<UnsignedInt8, String>();
      // The hypervisor's switches are indexed by ID so each mapped ID needs only one lookup.
      Hashtable phypVSwitchHash = new Hashtable();

      for (int i = 0; i < phypVSwitches.length; i++)
      {
         phypVSwitchHash.put(((Hashtable)phypVSwitches[i]).get("VSWITCH_ID"), phypVSwitches[i]);
      }

      //   recreate the VSwitchMap in its original form
      for (Iterator<UnsignedInt8> m = vSwitchMap.keySet().iterator(); m.hasNext();)
      {
         UnsignedInt8 vSwitchId = m.next();
         log("setVSwitchPrioRestore(): vSwitchId = "+vSwitchId);

         if (!phypVSwitchHash.containsKey(vSwitchId))
         {
            log("setVSwitchPrioRestore(): Inserting VSwitch {"+vSwitchId+", "+vSwitchMap.get(vSwitchId)+"}");
            toCreate.put(vSwitchId, vSwitchMap.get(vSwitchId));
         }
      }

      if (0 != toCreate.size())
      {
         for (Iterator<UnsignedInt8> i = toCreate.keySet().iterator(); i.hasNext();)
         {
            UnsignedInt8 vSwitchId = i.next();
            String vSwitchName = toCreate.get(vSwitchId);

            log("setVSwitchPrioRestore(): Creating VSwitch{"+vSwitchId+", "+vSwitchName+"} ");
            FspVSwitchCmds.setVSwitchInfo(cecMgr.getCmdMgr(), vSwitchId, vSwitchName);
         }
      }
   }


   /**
    * Type 1 replaces the hypervisor's switches with this map, and types 2 and 3 both only create
    * missing ones. Any other value is logged and nothing is changed.
    */
   public void restore(OmCecMgr cecMgr, int restoreType) throws DirectoryException
   {
      log("Restoring VSwitchData; type = " + restoreType);

      try
      {
         switch( restoreType)
         {
            case 1:
               setVSwitchData(cecMgr, this.vSwitchMap);
               break;
            case 2:
               setVSwitchPriorityRestore(cecMgr);
               break;
            case 3:
               setVSwitchPriorityRestore(cecMgr);

               break;
            default:
               log("restore(): Unknown Option: "+restoreType);
         }
      } catch (PIHscCmdMgrException e) {
         e.printStackTrace();
         throw new DirectoryException("DIRECTORY_RESTORE_EXCEPTION", new String[] { Integer.toString( restoreType ) }, e);
      }
   }


   /**
    * Prefixes each message with the class name before passing it to DirectoryUtil.log.
    */
   private void log( String message )
   {
      DirectoryUtil.log("VSwitchDataV0"+message);
   }

   /**
    * Emits one vSwitch element per entry inside an object element naming OBJECT_NAME and
    * CLASS_NAME. IDs and names are inserted as they are, and each line starts with prefix.
    */
   public StringBuffer toXML(String prefix)
   {
      StringBuffer sb = new StringBuffer();

      sb.append(prefix+"<object name=\""+OBJECT_NAME+"\" class=\""+CLASS_NAME+"\">\n");
      for (Iterator i = vSwitchMap.keySet().iterator(); i.hasNext();)
      {
         UnsignedInt8 id = (UnsignedInt8)i.next();
         String name = vSwitchMap.get(id);

         sb.append(prefix+"\t<vSwitch id=\""+id+"\" name=\""+name+"\"/>\n");
      }
      sb.append(prefix+"</object>\n");

      return sb;
   }
}
