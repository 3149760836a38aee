/*
 * Describes criteria for selecting files by dump type, name substring, size range and
 * modification-time range, and tests descriptors or local files against them in match. Each
 * criterion has a flag recording whether it was set. equals compares a criterion only when the
 * flags agree, while match applies the size and date bounds through their default values whether
 * or not the flags are set. Dates are kept both as calendars for display and as millisecond values
 * for comparison, and the date setters keep the two in step.
 */
package com.ibm.hsc.filesvr;

import java.io.File;
import java.text.DateFormat;
import java.util.GregorianCalendar;

/**
  * Class for defining the criteria used for
  * filtering a list of files from the remote device.
  */
public class FsFileFilter
{
  /**
   * Resets the name, size and date criteria to their unset defaults; the type and its flag are
   * left as they were.
   */
  public void clear() {
    m_fileNameSet = false;
    m_fileSizeMinimumSet = false;
    m_fileSizeMaximumSet = false;
    m_fileDateMinimumSet = false;
    m_fileDateMaximumSet = false;

    m_fileName = null;

    m_fileSizeMinimum = 0;
    m_fileSizeMaximum = Long.MAX_VALUE;

    m_fileDateMinimumValue = 0;
    m_fileDateMaximumValue = Long.MAX_VALUE;

    m_fileDateMinimum = null;
    m_fileDateMaximum = null;
  }

  public GregorianCalendar getDateMaximum() {
    return m_fileDateMaximum;
  }

  /**
   * Formats with the default locale's short date and medium time styles; returns null when no
   * maximum date is held.
   */
  public String getDateMaximumString() {
    if (m_fileDateMaximum != null) {
      return DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                            DateFormat.MEDIUM).format(
                                                    m_fileDateMaximum.getTime());
    }

    return null;
  }

  public GregorianCalendar getDateMinimum() {
    return m_fileDateMinimum;
  }

  public String getDateMinimumString() {
    if (m_fileDateMinimum != null) {
      return DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                            DateFormat.MEDIUM).format(
                                                    m_fileDateMinimum.getTime());
    }

    return null;
  }

  public String getName() {
    return m_fileName;
  }

  public long getSizeMaximum() {
    return m_fileSizeMaximum;
  }

  public long getSizeMinimum() {
    return m_fileSizeMinimum;
  }

  public int getType() {
    return m_fileType;
  }

  /**
   * Two filters are equal when each criterion has the same set flag and, if set, the same value.
   * Dates are compared by millisecond value, so calendars for the same instant in different time
   * zones count as equal.
   */
  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }

    if (object instanceof FsFileFilter) {
      FsFileFilter filter = (FsFileFilter)object;

      if (m_fileTypeSet == filter.m_fileTypeSet) {
        if (!m_fileTypeSet || m_fileType == filter.m_fileType) {
          if (m_fileNameSet == filter.m_fileNameSet) {
            if (!m_fileNameSet ||
                m_fileName.equals(filter.m_fileName))
            {
              if (m_fileSizeMinimumSet == filter.m_fileSizeMinimumSet) {
                if (!m_fileSizeMinimumSet ||
                    m_fileSizeMinimum == filter.m_fileSizeMinimum)
                {
                  if (m_fileSizeMaximumSet == filter.m_fileSizeMaximumSet) {
                    if (!m_fileSizeMaximumSet ||
                        m_fileSizeMaximum == filter.m_fileSizeMaximum)
                    {
                      if (m_fileDateMinimumSet == filter.m_fileDateMinimumSet) {
                        if (!m_fileDateMinimumSet ||
                            m_fileDateMinimumValue == filter.m_fileDateMinimumValue)
                        {
                          if (m_fileDateMaximumSet == filter.m_fileDateMaximumSet) {
                            if (!m_fileDateMaximumSet ||
                                m_fileDateMaximumValue == filter.m_fileDateMaximumValue)
                            {
                              return true;
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    return false;
  }

  public boolean isDateMaximumSet() {
    return m_fileDateMaximumSet;
  }

  public boolean isDateMinimumSet() {
    return m_fileDateMinimumSet;
  }

  public boolean isNameSet() {
    return m_fileNameSet;
  }

  public boolean isSizeMaximumSet() {
    return m_fileSizeMaximumSet;
  }

  public boolean isSizeMinimumSet() {
    return m_fileSizeMinimumSet;
  }

  public boolean isTypeSet() {
    return m_fileTypeSet;
  }

  /**
   * Tests if the given descriptor matches the filter.
   *
   * @param  descriptor  Descriptor to be tested.
   *
   * @return  <code>true</code> if the descriptor matches the filter
   */
  public boolean match(FsFileDescriptor descriptor) {
    // A null descriptor never matches.
    if (descriptor == null) {
      return false;
    }

    // For ANY_DUMP_FILE only characters 3 to 7 are checked, so both "SYSDUMP.01" and "FSPDUMP.01"
    // match because each holds "DUMP." at that position.
    if (m_fileTypeSet) {
      if (m_fileType == FsConnection.ANY_DUMP_FILE) {
        String fileName = descriptor.getName();

        if (fileName == null ||
            fileName.length() < 8 ||
            !descriptor.getName().substring(3, 8).equals("DUMP."))
        {
          return false;
        }
      }
    }

    // Each specific dump type below requires its exact eight-character prefix, such as "SYSDUMP."
    // for SYSTEM_DUMP_FILE. Names shorter than eight characters fail.
    if (m_fileTypeSet) {
      if (m_fileType == FsConnection.SYSTEM_DUMP_FILE) {
        String fileName = descriptor.getName();

        if (fileName == null ||
            fileName.length() < 8 ||
            !descriptor.getName().substring(0, 8).equals("SYSDUMP."))
        {
          return false;
        }
      }
    }

    if (m_fileTypeSet) {
      if (m_fileType == FsConnection.FSP_DUMP_FILE) {
        String fileName = descriptor.getName();

        if (fileName == null ||
            fileName.length() < 8 ||
            !descriptor.getName().substring(0, 8).equals("FSPDUMP."))
        {
          return false;
        }
      }
    }

    if (m_fileTypeSet) {
      if (m_fileType == FsConnection.LOG_DUMP_FILE) {
        String fileName = descriptor.getName();

        if (fileName == null ||
            fileName.length() < 8 ||
            !descriptor.getName().substring(0, 8).equals("LOGDUMP."))
        {
          return false;
        }
      }
    }

    if (m_fileTypeSet) {
      if (m_fileType == FsConnection.RESOURCE_DUMP_FILE) {
        String fileName = descriptor.getName();

        if (fileName == null ||
            fileName.length() < 8 ||
            !descriptor.getName().substring(0, 8).equals("RSCDUMP."))
        {
          return false;
        }
      }
    }

    if (m_fileTypeSet) {
      if (m_fileType == FsConnection.ADJUNCT_DUMP_FILE) {
        String fileName = descriptor.getName();

        if (fileName == null ||
            fileName.length() < 8 ||
            !descriptor.getName().substring(0, 8).equals("LPADUMP."))
        {
          return false;
        }
      }
    }

    if (m_fileTypeSet) {
      if (m_fileType == FsConnection.HARDWARE_UNIT_DUMP_FILE) {
        String fileName = descriptor.getName();

        if (fileName == null ||
            fileName.length() < 8 ||
            !descriptor.getName().substring(0, 8).equals("HWUDUMP."))
        {
          return false;
        }
      }
    }

    // Name filtering is a case-sensitive substring test, so "DUMP" matches "SYSDUMP.A" but not
    // "sysdump.a".
    if (m_fileNameSet) {
      if (descriptor.getName().indexOf(m_fileName) < 0) {
        return false;
      }
    }

    // Size bounds are inclusive: with minimum and maximum both 100, only a 100-byte file passes.
    // The defaults of 0 and Long.MAX_VALUE admit every non-negative size.
    long fileSize = descriptor.getSize();

    if (fileSize >= m_fileSizeMinimum && m_fileSizeMaximum >= fileSize) {
      // Date bounds are exclusive: a file dated exactly at the minimum or maximum millisecond
      // fails.
      long fileDate = descriptor.getTime();

      if (fileDate > m_fileDateMinimumValue &&
          m_fileDateMaximumValue > fileDate)
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Wraps the file in a descriptor, so a null file raises NullPointerException from the descriptor
   * constructor.
   */
  public boolean match(File file) {
    return match(new FsFileDescriptor(file));
  }

  /**
   * A null maximum removes the upper limit by storing Long.MAX_VALUE but still marks the criterion
   * as set, which equals takes into account.
   */
  public void setDateMaximum(GregorianCalendar maximum) {
    m_fileDateMaximum = maximum;

    m_fileDateMaximumValue = (maximum != null) ? maximum.getTime().getTime()
                               : Long.MAX_VALUE;
    m_fileDateMaximumSet = true;
  }

  /**
   * A null minimum falls back to 0 while still marking the criterion as set.
   */
  public void setDateMinimum(GregorianCalendar minimum) {
    m_fileDateMinimum = minimum;

    m_fileDateMinimumValue = (minimum != null) ? minimum.getTime().getTime()
                               : 0;
    m_fileDateMinimumSet = true;
  }

  /**
   * Marks the name criterion as set whatever value is given.
   */
  public void setName(String name) {
    m_fileName = name;
    m_fileNameSet = true;
  }

  public void setSizeMaximum(long size) {
    m_fileSizeMaximum = size;
    m_fileSizeMaximumSet = true;
  }

  public void setSizeMinimum(long size) {
    m_fileSizeMinimum = size;
    m_fileSizeMinimumSet = true;
  }

  /**
   * The value is always stored, but the flag is left unchanged for an unrecognized type, so an
   * unknown type neither enables nor clears type filtering.
   */
  public void setType(int type) {
    m_fileType = type;

    // only the known dump file types (0 through 6) enable type filtering
    if (type == FsConnection.ANY_DUMP_FILE ||
        type == FsConnection.SYSTEM_DUMP_FILE ||
        type == FsConnection.FSP_DUMP_FILE ||
        type == FsConnection.LOG_DUMP_FILE ||
        type == FsConnection.RESOURCE_DUMP_FILE ||
        type == FsConnection.ADJUNCT_DUMP_FILE ||
        type == FsConnection.HARDWARE_UNIT_DUMP_FILE)
    {
      m_fileTypeSet = true;
    }
  }

  /**
   * Record which criteria the caller supplied; equals relies on them.
   */
  protected boolean m_fileTypeSet        = false;
  protected boolean m_fileNameSet        = false;
  protected boolean m_fileSizeMinimumSet = false;
  protected boolean m_fileSizeMaximumSet = false;
  protected boolean m_fileDateMinimumSet = false;
  protected boolean m_fileDateMaximumSet = false;

  /**
   * Stays -1 until setType is called; getType returns the stored value even when type filtering is
   * off.
   */
  protected int     m_fileType           = -1;
  protected String  m_fileName           = null;

  protected long    m_fileSizeMinimum    = 0;
  protected long    m_fileSizeMaximum    = Long.MAX_VALUE;

  protected long    m_fileDateMinimumValue = 0;
  protected long    m_fileDateMaximumValue = Long.MAX_VALUE;

  protected GregorianCalendar m_fileDateMinimum = null;
  protected GregorianCalendar m_fileDateMaximum = null;
};
