package com.ibm.hsc.objmgr.lid;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.util.BinaryNumber;
import com.ibm.hwmca.fw.util.Trace;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class represents the PI Flash LID
 * 
 */
public class PIFlashLID
{

  private static final String TRACE_MASKT = "XUPDLIDT"; //$NON-NLS-1$

  private static final String TRACE_MASKF = "XUPDLIDF"; //$NON-NLS-1$

  private static final String TRACE_MASKD = "XUPDLIDD"; //$NON-NLS-1$

  protected final static int FIPS_MIN_HEADER_LENGTH = 104;

  protected final static int FIPS_MAX_HEADER_LENGTH = 108;

  public static final short ERROR_IO_READING_FLASH_LID = -2000;

  private int date;

  private boolean isAFlashLID;

  private int headerLength;

  private byte[] lidClass;

  private int lidLength;

  private long number;

  private byte[] phylum;

  private int version;

  /**
   * Constructor
   */
  public PIFlashLID()
  {

    Trace.trace(TRACE_MASKT, "-> PIFlashLID()"); //$NON-NLS-1$

    Trace.trace(TRACE_MASKT, "<- PIFlashLID()"); //$NON-NLS-1$

  }

  /**
   * Constructor
   *
   * @param fipsHeader the FIPS header bytes of the LID
   * @throws HException
   */
  public PIFlashLID(byte[] fipsHeader) throws HException
  {
    Trace.trace(TRACE_MASKT, "-> PIFlashLID()"); //$NON-NLS-1$
    Trace.trace(TRACE_MASKD, "fipsHeader.length=" + fipsHeader.length); //$NON-NLS-1$
    initFlashLID(fipsHeader);
    Trace.trace(TRACE_MASKT, "<- PIFlashLID()"); //$NON-NLS-1$
  }

  /**
   * Populates the LID attributes from the header of the given file.
   *
   * @param lid LID file
   * @throws HException
   */
  public PIFlashLID(File lid) throws HException
  {
    Trace.trace(TRACE_MASKT, "-> PIFlashLID()"); //$NON-NLS-1$
    initAsFile(lid);
    Trace.trace(TRACE_MASKT, "<- PIFlashLID()"); //$NON-NLS-1$
  }

  /**
   * Return the date as an int
   *
   * @return the date as an int
   */
  public int getDate()
  {
    Trace.trace(TRACE_MASKT, "<> getDate()"); //$NON-NLS-1$
    return this.date;
  }

  /**
   * Return the number as a long value
   *
   * @return the number as a long value
   */
  public long getNumber()
  {
    Trace.trace(TRACE_MASKT, "<> getNumber()"); //$NON-NLS-1$
    return this.number;
  }

  /**
   * Return the header length as an int
   *
   * @return the header length as an int
   */
  public int getHeaderLength()
  {
    Trace.trace(TRACE_MASKT, "<> getHeaderLength()"); //$NON-NLS-1$
    Trace.trace(TRACE_MASKD, "headerLength=" + this.headerLength); //$NON-NLS-1$
    return this.headerLength;
  }

  /**
   * Return the LID length as an int
   *
   * @return the LID length as an int
   */
  public int getLidLength()
  {
    Trace.trace(TRACE_MASKT, "<> getLidLength()"); //$NON-NLS-1$
    Trace.trace(TRACE_MASKD, "lidLength=" + this.lidLength); //$NON-NLS-1$
    return this.lidLength;
  }

  /**
   * Return the version as an int
   *
   * @return the version as an int
   */
  public int getVersion()
  {
    Trace.trace(TRACE_MASKT, "<> getVersion()"); //$NON-NLS-1$
    return this.version;
  }

  /**
   * Checks whether this is a BPCFSP LID; the result of the check is only
   * traced, the returned value is always forced to false.
   *
   * @return always "false"
   */
  public boolean isBPCFSPLID()
  {
    Trace.trace(TRACE_MASKT, "-> isBPCFSPLID"); //$NON-NLS-1$
    boolean bpcLID = false;
    if (this.isAFlashLID)
    {
      Trace.trace(TRACE_MASKD, "this.phylum[0] = " + this.phylum[0]); //$NON-NLS-1$
      if (this.phylum[0] == 0x10)
      {
        bpcLID = true;
      }
    }
    Trace.trace(TRACE_MASKT, "<- isBPCFSPLID returns " + (bpcLID ? "true" : "false")); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    // The phylum test above is only traced. The method always returns false, whatever the header
    // holds.
    bpcLID = false;
    Trace.trace(TRACE_MASKT, "<- isBPCFSPLID is forced to " + (bpcLID ? "true" : "false")); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    return bpcLID;
  }

  /**
   * Returns true if this is a Marker LID
   *
   * @return "true" if this is a Marker LID
   */
  public boolean isCommonMarkerLID()
  {
    Trace.trace(TRACE_MASKT, "-> isCommonMarkerLID"); //$NON-NLS-1$
    boolean markerLID = false;
    if (this.isAFlashLID)
    {
      // initFlashLID accepts only version 3, so a parsed header takes this branch. The marker
      // class is then 0x1321.
      if (this.version >= 3)
      {
        if ((0x13 == this.lidClass[0]) && (0x21 == this.lidClass[1]))
        {
          markerLID = true;
        }
      }
      else if ((0x41 == this.lidClass[0]) && (0x00 == this.lidClass[1]))
      {
        markerLID = true;
      }
    }
    Trace.trace(TRACE_MASKT, "<- isCommonMarkerLID returns " + (markerLID ? "true" : "false")); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    return markerLID;
  }

  /**
   * Returns true if this is a FSP LID
   *
   * @return "true" if this is a FSP LID
   */
  public boolean isFSPLID()
  {
    Trace.trace(TRACE_MASKT, "-> isFSPLID"); //$NON-NLS-1$
    boolean fspLID = false;
    if (this.isAFlashLID)
    {
      // Mask out low nybble
      byte type = (byte) (this.lidClass[0] & 0xF0); // use signed value
      if (type == 0x20)
      {
        fspLID = true;
      }
      if (type == 0x40)
      {
        fspLID = true;
      }
    }
    Trace.trace(TRACE_MASKT, "<- isFSPLID returns " + (fspLID ? "true" : "false")); //$NON-NLS-1$
    return fspLID;
  }

  /**
   * Returns true if this is a master LID
   *
   * @return "true" if this is a master LID
   */
  public boolean isMasterLID()
  {
    Trace.trace(TRACE_MASKT, "-> isMasterLID"); //$NON-NLS-1$
    boolean masterLID = false;
    if (this.isAFlashLID && this.version >= 3)
    {
      if ((0x13 == this.lidClass[0]) && (0x11 == this.lidClass[1]))
      {
        masterLID = true;
      }
    }
    Trace.trace(TRACE_MASKT, "<- isMasterLID returns " + (masterLID ? "true" : "false")); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    return masterLID;
  }

  /**
   * Returns true if this is a partition LID
   *
   * @return "true" if this is a partition LID
   */
  public boolean isPartitionFirmwareLID()
  {
    Trace.trace(TRACE_MASKT, "-> isPartitionFirmwareLID"); //$NON-NLS-1$
    boolean partitionFirmwareLID = false;
    if (this.isAFlashLID && this.version >= 3)
    {
      // Mask out low nybble
      byte type = (byte) (this.lidClass[0] & 0xF0);
      if (type == 0x50)
      {
        partitionFirmwareLID = true;
      }
    }
    Trace.trace(TRACE_MASKT, "<- isPartitionFirmwareLID returns " + (partitionFirmwareLID ? "true" : "false")); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    return partitionFirmwareLID;
  }

  /**
   * This method returns true if the flash LID is a PHYP Diff LID.
   *
   * @return "true" if this is a PHYP Diff LID
   */
  public boolean isPHYPDiffLID()
  {

    Trace.trace(TRACE_MASKT, "-> isPHYPDiffLID"); //$NON-NLS-1$

    boolean phypDiffLID = false;

    if (this.isAFlashLID && this.isPHYPLID())
    {

      Trace.trace(TRACE_MASKD, "this.number = " + this.number + " or in hex = [" + Long.toHexString(this.number) + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      // This constant exceeds Integer.MAX_VALUE, so the comparison must stay on long values.
      long diffLidNumber = 2157969424L;
      Trace.trace(TRACE_MASKD, "diffLidNumber = " + diffLidNumber); //$NON-NLS-1$
      if (this.number == diffLidNumber)
      {
        phypDiffLID = true;
      }
    }
    Trace.trace(TRACE_MASKT, "<- isPHYPDiffLID returns " + (phypDiffLID ? "true" : "false")); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$

    return phypDiffLID;

  }

  /*
   * This method returns true if the flash LID is a PHYP LID.
   * @return "true" if this is a PHYP LID
   */
  public boolean isPHYPLID()
  {

    // Unlike the other type checks, this one does not test isAFlashLID. It reads lidClass
    // directly, so it needs a constructor that parsed a header. A header rejected for its phylum
    // can still be reported as PHYP here.
    Trace.trace(TRACE_MASKT, "-> isPHYPLID"); //$NON-NLS-1$

    boolean phypLID = false;

    // Mask out low nybble
    byte type = (byte) (this.lidClass[0] & 0xF0); // use signed value

    Trace.trace(TRACE_MASKD, "type = " + type); //$NON-NLS-1$

    // The mask keeps the high nybble and the cast keeps it signed. Example: class byte 0x3A gives
    // 0x30, while 0xB0 gives a negative byte that matches none of the positive constants.
    if (type == 0x30)
    {
      phypLID = true;
    }
    Trace.trace(TRACE_MASKT, "<- isPHYPLID returns " + (phypLID ? "true" : "false")); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$

    return phypLID;

  }

  /**
   * Returns true if this is a Boot Code LID
   *
   * @return "true" if this is a Boot Code LID
   */
  public boolean isBootCodeLID()
  {
    Trace.trace(TRACE_MASKT, "-> isBootCodeLID"); //$NON-NLS-1$
    boolean bootCodeLID = false;
    if (this.isAFlashLID)
    {
      // The whole first class byte is compared here, not just its nybble, so only 0x21 matches.
      if (0x21 == this.lidClass[0])
      {
        bootCodeLID = true;
      }
    }
    Trace.trace(TRACE_MASKT, "<- isBootCodeLID returns " + (bootCodeLID ? "true" : "false")); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    return bootCodeLID;
  }

  /**
   * This method initializes the flash LID attributes values from an input file
   *
   * @param lid LID file to read the header from
   * @throws HException if the file can't be read or is not a valid LID
   */
  protected void initAsFile(File lid) throws HException
  {
    Trace.trace(TRACE_MASKT, "-> initAsFile()"); //$NON-NLS-1$

    // Initialize
    this.isAFlashLID = false;

    // Get length of file, limit read by length of FIPS header; if smaller than
    // FIPS_MIN_HEADER_LENGTH, don't read it
    int lidLength = (int) lid.length();
    Trace.trace(TRACE_MASKD, "lidLength=" + lidLength); //$NON-NLS-1$

    if (lidLength >= FIPS_MIN_HEADER_LENGTH)
    {
      // No need to read entire file, read the header only
      int lengthToRead =
          (lidLength < FIPS_MAX_HEADER_LENGTH) ? lidLength
              : FIPS_MAX_HEADER_LENGTH;

      // Read length of file, but limit to the larger FIPS header size
      byte[] fipsHeader = new byte[lengthToRead];
      try
      {
        InputStream inputStream = new FileInputStream(lid);
        BufferedInputStream bufferedInput =
            new BufferedInputStream(inputStream, lengthToRead);
        // An EOFException here, for example when the file shrank after its length was taken, is
        // wrapped into an HException like any other IOException.
        try
        {
          readFully(bufferedInput, fipsHeader, fipsHeader.length);
        }
        finally
        {
          bufferedInput.close();
        }
      }
      catch (IOException e)
      {
        Trace.trace(TRACE_MASKF, "I/O exception reading Flash LID " + e); //$NON-NLS-1$
        HException hexc =
            new HException("I/O exception reading Flash LID " //$NON-NLS-1$
                + e.getMessage());
        throw hexc;
      }

      // Initialize from the buffer
      initFlashLID(fipsHeader);

    }

    // This also covers headers that parsed without exception but had an unusable phylum.
    if (!this.isAFlashLID)
    {

      // Throw an exception
      HException hexc =
          new HException("File [" + lid.getName() + "] is not a valid LID."); //$NON-NLS-1$ //$NON-NLS-2$
      throw hexc;
    }

    Trace.trace(TRACE_MASKT, "<- initAsFile()"); //$NON-NLS-1$

  }

  /**
   * Initializes a Flash LID
   *
   * @param fipsHeader the FIPS header bytes of the LID
   * @throws HException if the header version is unknown
   */
  private void initFlashLID(byte[] fipsHeader) throws HException
  {

    // The fixed offsets read up to byte 103, so fipsHeader must hold at least
    // FIPS_MIN_HEADER_LENGTH bytes. A shorter array makes System.arraycopy throw
    // IndexOutOfBoundsException.
    Trace.trace(TRACE_MASKT, "-> initFlashLID()"); //$NON-NLS-1$
    // Temp arrays
    byte[] numberAsArray = new byte[4];
    byte[] versionAsArray = new byte[2];
    byte[] dateAsArray = new byte[4];
    byte[] headerLengthAsArray = new byte[4];
    byte[] lidLengthAsArray = new byte[4];
    byte[] phylumLengthAsArray = new byte[2];
    byte[] magicNumberAsArray = new byte[2];
    this.lidClass = new byte[2];

    // Magic number
    System.arraycopy(fipsHeader, 0, magicNumberAsArray, 0, 2);
    int magicNumber = BinaryNumber.toInt(magicNumberAsArray);
    // A wrong magic number is only traced. Parsing goes on and the header can still count as a
    // flash LID.
    if (magicNumber != 0x0222)
    {
      Trace.trace(TRACE_MASKF, "Magic number = 0x" + Integer.toHexString(magicNumber)); //$NON-NLS-1$
    }

    // Get version from bytes 2-3
    System.arraycopy(fipsHeader, 2, versionAsArray, 0, 2);
    this.version = BinaryNumber.toInt(versionAsArray);
    Trace.trace(TRACE_MASKD, "version = " + this.version); //$NON-NLS-1$
    // Only version 3 headers are accepted. Any other version throws before headerLength, number,
    // date or lidClass are read, so lidClass stays all zero.
    if (this.version != 3)
    {
      HException hexc =
          new HException("Unknown version " + this.version); //$NON-NLS-1$
      throw hexc;
    }

    // Get header length
    System.arraycopy(fipsHeader, 24, headerLengthAsArray, 0, 4);
    // headerLength has to be set before the phylum index is computed below.
    this.headerLength = BinaryNumber.toInt(headerLengthAsArray);
    Trace.trace(TRACE_MASKD, "headerLength=" + this.headerLength); //$NON-NLS-1$

    // Copy bytes 4-7
    System.arraycopy(fipsHeader, 4, numberAsArray, 0, 4);

    // Copy bytes 8-11
    System.arraycopy(fipsHeader, 8, dateAsArray, 0, 4);

    // Copy LID class
    System.arraycopy(fipsHeader, 14, this.lidClass, 0, 2);

    System.arraycopy(fipsHeader, 20, lidLengthAsArray, 0, 4);
    // Convert and assign
    this.number = BinaryNumber.toLong(numberAsArray);
    this.date = BinaryNumber.toInt(dateAsArray);
    this.lidLength = BinaryNumber.toInt(lidLengthAsArray);

    Trace.trace(TRACE_MASKD, "Lid number = " + this.number + " or in hex [" + Long.toHexString(this.number) + "]"); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    Trace.trace(TRACE_MASKD, "LID class bit 0 = " + this.lidClass[0]); //$NON-NLS-1$
    Trace.trace(TRACE_MASKD, "LID class bit 1 = " + this.lidClass[1]); //$NON-NLS-1$

    // Get phylum length
    System.arraycopy(fipsHeader, 102, phylumLengthAsArray, 0, 2);
    int phylumLength = BinaryNumber.toInt(phylumLengthAsArray);
    // calculate index of where the phylum starts
    int phylumIndex = this.headerLength - phylumLength;
    Trace.trace(TRACE_MASKD, "phylumLength=" + phylumLength + " phylumIndex=" //$NON-NLS-1$//$NON-NLS-2$
        + phylumIndex);
    // These bounds keep the copy inside fipsHeader. If any bound fails, isAFlashLID stays false
    // and phylum stays null, but version, number, date, lidLength and lidClass are already set.
    // The byte[] constructor does not throw in that case; initAsFile does.
    if ((phylumLength > 0) && (phylumIndex >= 0)
        && (phylumIndex < FIPS_MAX_HEADER_LENGTH)
        && (phylumLength <= fipsHeader.length - phylumIndex))
    {
      this.phylum = new byte[phylumLength];
      System.arraycopy(fipsHeader, phylumIndex, this.phylum, 0, phylumLength);
      this.isAFlashLID = true;
    }

    Trace.trace(TRACE_MASKT, "<- initFlashLID()"); //$NON-NLS-1$
  }

  /**
   * Should this LID be deleted?
   *
   * @return true if the LID should be deleted
   */
  public boolean shouldBeDeleted()
  {
    // Like isPHYPLID, this does not test isAFlashLID and needs lidClass set. A LID is deleted when
    // its class high nybble is 3 to 6, or when its class is 0x2311 or 0x2301.
    Trace.trace(TRACE_MASKT, "-> shouldBeDeleted"); //$NON-NLS-1$
    String classStr = Integer.toHexString(BinaryNumber.toInt(this.lidClass));
    Trace.trace(TRACE_MASKF, "lid number = 0x" + Long.toHexString(this.number) //$NON-NLS-1$
        + " lid class = 0x" + classStr); //$NON-NLS-1$
    boolean delete = false;

    byte type = (byte) (this.lidClass[0] & 0xF0); // use signed value
    if (type == 0x30 || type == 0x40 || type == 0x50 || type == 0x60)
    {
      delete = true;
    }
    if (this.lidClass[0] == 0x23 && (this.lidClass[1] == 0x11 || this.lidClass[1] == 0x01))
    {
      delete = true;
    }
    
    Trace.trace(TRACE_MASKT, "<- shouldBeDeleted returns " + delete); //$NON-NLS-1$
    return delete;
  }

  /**
   * Read the number of bytes specified into the byte array
   *
   * @param instream stream to read from
   * @param buffer - Output buffer
   * @param numberOfBytes number of bytes to read
   * @throws java.io.IOException
   */
  public static void readFully(BufferedInputStream instream, byte[] buffer,
      int numberOfBytes) throws IOException
  {
    Trace.trace(TRACE_MASKT, "-> readFully()"); //$NON-NLS-1$

    int allBytesRead = 0;

    // A single read may return fewer bytes than asked, so the loop keeps going until numberOfBytes
    // are in the buffer. A return of -1 before that raises EOFException with the count reached so
    // far.
    while (allBytesRead < numberOfBytes)
    {
      int bytesRead =
          instream.read(buffer, allBytesRead, numberOfBytes - allBytesRead);
      if (bytesRead < 0)
      {
        throw new EOFException("End of stream after " + allBytesRead + " bytes."); //$NON-NLS-1$//$NON-NLS-2$
      }
      allBytesRead += bytesRead;
      Trace.trace(TRACE_MASKD, "<- read() read " + bytesRead + " bytes."); //$NON-NLS-1$//$NON-NLS-2$
    }

    Trace.trace(TRACE_MASKT, "<- readFully() read " + allBytesRead + " bytes."); //$NON-NLS-1$//$NON-NLS-2$
  }
}
