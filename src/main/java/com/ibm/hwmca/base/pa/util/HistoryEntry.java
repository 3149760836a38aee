/*
 * Holds an integer value stamped with a date, writes it as a history-entry XML element and reads
 * it back, and orders entries newest first. Setting the value without a date stamps the current
 * time, so both constructors with a value and fromXML leave the date set.
 */
package com.ibm.hwmca.base.pa.util;

import com.ibm.hwmca.base.pa.ar.XMLHelper;
import com.ibm.hwmca.fw.XMLEncodeable;
import com.ibm.hwmca.fw.persist.PersistentData;

import java.util.Date;

import org.w3c.dom.Node;

/**
 * HistoryEntry - Object for history entry
 */
public class HistoryEntry implements PersistentData, Comparable, XMLEncodeable {

	private Date date;
	private int history;

	private static final long serialVersionUID = 1L;
		
    /**
     * Default Contructor
     */
    public HistoryEntry() {
      
    }

    /**
     * Contructor with history
     */
    public HistoryEntry (int history) {

        setHistory(history);
    }


	public void toXML (StringBuffer sb)  {

		// The date must be set first; the no-argument constructor leaves it null until setHistory
		// or fromXML runs.
		sb
			.append("<history-entry ") 
			.append("class=\"" + this.getClass().getName() + "\"")
			.append(" value=\"")
			.append(Integer.toString(history))
			.append("\"") 
			.append( " date=\"" )
            .append(date.toString())
            .append( "\"")
			.append ("/>"); 
    }


	public void fromXML (Node node)  {
		   
		Node workNode = XMLHelper.getWorkSection( node, "history-entry" );
		setHistory( Integer.parseInt( XMLHelper.getAttributeValue(workNode,"value")) );
		// setHistory on the previous line stamps the current time, and this line then replaces
		// that stamp with the stored date.
		date = XMLHelper.convertToDate( XMLHelper.getAttributeValue(workNode,"date"));
		
	}
	

	/**
	 * The comparison is reversed: if this entry is dated 10:00 and the other 9:00, then 9:00
	 * compared to 10:00 is negative, so this entry sorts first.
	 */
	public int compareTo(Object oth) {
   
		if (!(oth instanceof HistoryEntry)) {
			throw new ClassCastException("All entries must be HistoryEntry's in this list");
		}
   
		HistoryEntry that = (HistoryEntry)oth;
		
		// newest entries first
		return that.date.compareTo(date);

	}
   
	public Date getDate() {
		return date;	
	}
   
	public int getHistory() {
		return history;
	}
   
	public void setHistory(int history) {
		
		this.setHistory(history, new Date());
	
	}
   
	public void setHistory(int history, Date date) {
		
		this.history = history;
		this.date = date;
	
	}
   
	
}
