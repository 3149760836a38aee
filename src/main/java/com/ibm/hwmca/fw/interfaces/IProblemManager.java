package com.ibm.hwmca.fw.interfaces;

/**
 * open() is the step that moves a problem from NEW to OPEN, and it must succeed before any
 * attribute is created on that problem. Property change listeners are added and removed against a
 * named attribute.
 */
public interface IProblemManager {

    /**
     * open a problem for servicing.  After this method has successfully
     * completed, the user will be able to create attributes within the
     * IProblem instance. 
     * 
     * Pre-condition: The IProblem instance has a problem state of NEW.
     * Post-condition: The IProblem instance has a problem state of OPEN, unless an exception occurred, in which case 
     * the state remains NEW.
     * @param problem the problem to open
     * @throws Exception if an error occurs.
     */
    public void open( IProblem problem ) throws Exception;

    /**
     * add a property change listener
     * @param attribName the attribute name
     * @param propertyChangeListener a PropertyChanged listener
     */
    public void addPropertyChangeListener(java.lang.String attribName,
            java.beans.PropertyChangeListener propertyChangeListener);

    /**
     * remove a property change listener
     * @param attribName the attribute name
     * @param propertyChangeListener a PropertyChanged listener
     */
    public void removePropertyChangeListener(java.lang.String attribName,
            java.beans.PropertyChangeListener propertyChangeListener);

}
