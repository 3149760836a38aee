/*
 * Holds the name, size and modification time used to test a file against a filter. It can be
 * filled from a local File, whose name, length and last-modified time are read once in setFile, or
 * from values passed in directly. A name is always required; the date may be absent.
 */
package com.ibm.hsc.filesvr;

import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
  * Class for matching a file.
  */
public class FsFileDescriptor
{
  /**
   * Rejects null here even though setFile itself accepts null.
   */
  public FsFileDescriptor(File file) {
    if (file == null) {
      throw new NullPointerException();
    }

    setFile(file);
  }

  public FsFileDescriptor(String name)
    throws FsException
  {
    setName(name);
  }

  public FsFileDescriptor(String name, long size)
    throws FsException
  {
    setName(name);
    m_size = size;
  }

  public FsFileDescriptor(String name, long size, GregorianCalendar date)
    throws FsException
  {
    setName(name);
    m_size = size;
    m_date = date;
  }

  public GregorianCalendar getDate() {
    return m_date;
  }

  /**
   * The date getters need a date; with none set they fail with NullPointerException.
   */
  public int getDateDay() {
    return m_date.get(Calendar.DAY_OF_MONTH);
  }

  public int getDateHour() {
    return m_date.get(Calendar.HOUR_OF_DAY);
  }

  public int getDateMinute() {
    return m_date.get(Calendar.MINUTE);
  }

  /**
   * Calendar months start at 0, so January is reported as 1.
   */
  public int getDateMonth() {
    return m_date.get(Calendar.MONTH) + 1;
  }

  public int getDateSecond() {
    return m_date.get(Calendar.SECOND);
  }

  public String getDateString() {
    if (m_date != null) {
      return DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                            DateFormat.MEDIUM).format(
                                                      m_date.getTime());
    }

    return null;
  }

  public int getDateYear() {
    return m_date.get(Calendar.YEAR);
  }

  public File getFile() {
    return m_file;
  }

  public String getName() {
    return m_name;
  }

  public long getSize() {
    return m_size;
  }

  /**
   * FsFileFilter.match compares this value against a strict lower bound that defaults to 0, so a
   * descriptor with no date returns 0 and does not match.
   */
  public long getTime() {
    if (m_date != null) {
      return m_date.getTime().getTime();
    }

    return 0;
  }

  /**
   * With a null file only m_file is cleared; the name, size and date keep their earlier values.
   */
  public void setFile(File file) {
    m_file = file;

    if (file != null) {
      setName(file.getName());

      m_size = file.length();

      m_date = new GregorianCalendar();
      m_date.setTime(new Date(file.lastModified()));
    }
  }

  public void setName(String name) {
    if (name == null) {
      throw new NullPointerException();
    }

    m_name = name;
  }

  private File             m_file = null;
  private String           m_name = null;

  /**
   * Stays 0 unless a size is passed in or read from the file.
   */
  private long             m_size = 0;

  private GregorianCalendar m_date = null;
};
