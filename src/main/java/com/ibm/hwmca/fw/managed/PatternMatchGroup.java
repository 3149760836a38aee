package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.PatternMatch;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.WorkEvent;
import com.ibm.hwmca.fw.util.WorkListener;
import com.ibm.hwmca.fw.util.WorkPerformer;
import com.ibm.hwmca.fw.util.WorkThread;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Concrete implementation of a <code>UserDefinedManagedObjectGroup</code>
 * whose children are determined automatically.<p>
 *
 * This group contains the objects of the configured types whose
 * <code>UIInfo</code> title matches the pattern specified (a regular
 * expression).
 *
 */
public class PatternMatchGroup
    extends UserDefinedManagedObjectGroup
    implements PatternMatchGroupProperties,
               PropertyChangeListener
{
    /**
     * Inner persistence class for persisting this object.
     */
    private static class Persistent
        implements PersistentData
    {

        /**
         * The current version of the code for PatternMatchGroup.
         * Since version will be initialized at runtime with the value 1.
         * For older data. the value of version must be set as 0.
         *
         * A PatternMatchGroup object will upgrade it's version when the version of the
         * respective object in cache is lesser than the current version.
         */
         int version = 1;

        /**
         * The persistent data of the parent.
         */
        PersistentData parentData;

        /**
         * The pattern found in this grouping
         */
        String pattern;

        /**
         * The type of object the pattern refers to in this grouping
         */
        LocalizableText groupType;

        /**
         * The list of types of objects the pattern refers to in this grouping
         */
        List groupTypeList;

        /**
         * Keeps the serialized form's identity fixed, so stored groups still load after compatible
         * changes to this class.
         */
        private static final long serialVersionUID = -8708962877574715862L;

    }

    /**
     * A single worker thread is shared by all pattern match groups. It is created lazily in
     * propertyChange. Each request carries its own group in WorkerData, and performWork acts on
     * that group.
     */
    private static Worker worker = null;

    private String pattern = null;
    private LocalizableText groupType;
    private List groupTypeList = new ArrayList();


    private static final FrameworkClassLogInfo logInfo=
        new FrameworkClassLogInfo((byte) 0x55, "PtrnMatchGrp");


    /************************************************************
     * Trace strings used to separate different types of trace
     * records
     ************************************************************/
    private static final String TRACE_MASKT = "XFRMPMGT";
    private static final String TRACE_MASKF = "XFRMPMGF";
    private static final String TRACE_MASKD = "XFRMPMGD";

    /**
     * Localized caption that lets user-defined groups match when it is listed among the group
     * types.
     */
    String customGroupString =
        new LocalizableText("com/ibm/hwmca/base/res/text",
                            "custom.group.caption").toString();

    /**
     * Class Constructor.
     *
     * @param name - The name of the group object.
     * @param uiInfo - A <code>UIInfo</code> instance that defines
     *        this objects properties (name, title, description).
     * @param groupType type of the objects we are trying to group.
     * @param pattern regular expression to search with in the name
     *     regarding the propertys by typed condition.
     *
     */
    public PatternMatchGroup(String name, UIInfo uiInfo,
                             LocalizableText groupType, String pattern)
    {
        super(name, uiInfo);
        // Traced only when this exact class is constructed, so subclasses do not produce this
        // record.
        if (getClass().equals(PatternMatchGroup.class)){
            Trace.trace(TRACE_MASKT,
            "<> PatternMatchGroup(name=" + name +
             ", groupType=" + groupType +
              ", pattern=" + pattern + ")");
        }
        this.pattern = pattern;
        this.groupType = groupType;
        // isItAMatch reads only groupTypeList, so the single type is also kept there as its only
        // entry.
        groupTypeList.add(groupType);
        // Manager events report added and removed objects, which propagates into membership
        // through propertyChange.
        mom.addPropertyChangeListener(this, true);
        persistent = true;
    }

    /**
     * Class Constructor for a group of several object types.
     *
     * @param name - The name of the group object.
     * @param uiInfo - A <code>UIInfo</code> instance that defines
     *        this objects properties (name, title, description).
     * @param groupTypeList types of the objects we are trying to group.
     * @param pattern regular expression to search with in the name
     *     regarding the propertys by typed condition.
     *
     */
    public PatternMatchGroup(final String name, final UIInfo uiInfo,
                                       final List groupTypeList,
                                       final String pattern){
        super(name, uiInfo);

        if (getClass().equals(PatternMatchGroup.class)){
            Trace.trace(TRACE_MASKT,
            "<> PatternMatchGroup(name=" + name +
             ", groupTypeList=" + groupTypeList +
              ", pattern=" + pattern + ")");
            }
        this.pattern = pattern;
        // The caller's list is stored without copying. groupType stays null for groups built this
        // way.
        this.groupTypeList = groupTypeList;
        mom.addPropertyChangeListener(this, true);
        persistent = true;
    }

    /**
     * Class Constructor to create from persistence.
     *
     * @param data basic data read from persistent store.
     *
     * @param persistKey - The location where this object will be stored in persistence.
     * @see com.ibm.hwmca.fw.persist.PersistencyControl
     */
    public PatternMatchGroup(PersistentData data, String persistKey)
    {
        // data must be this class's Persistent; any other PersistentData fails the cast.
        super(((Persistent) data).parentData, persistKey);
        if (getClass().equals(PatternMatchGroup.class)){
            Trace.trace(TRACE_MASKT,
             "<> PatternMatchGroup(data=" + data +
                         ", persistKey=" + persistKey + ")");
        }
        pattern = ((Persistent) data).pattern;

        // Data stored before the type list existed deserializes with version 0 and holds only one
        // groupType, so it is wrapped as a one-element list. getPersistentData always writes
        // version 1, so the next store replaces the old layout.
        if(((Persistent) data).version < 1){
           groupType = ((Persistent) data).groupType;
           groupTypeList.add(groupType);
        }
        else{
           groupTypeList = ((Persistent) data).groupTypeList;
        }

        boolean autoResult = isAutoPersist();
        // Register with MOM to be notified when new objects created
        //  in order to add them as children to the group, if they match
        //  the pattern
        // Do NOT generate change events to avoid initialization performance penalty
        // since ManagedObject.addChild fires a change event followed by
        // dataChanged which stores its data to Persistence even though
        // the data is not modified.
        synchronized(setAutoPersist(false)) {
            try {
                // Calls the parent version because this class's removeAllChildren always throws.
                // Restored children are dropped and rebuilt from manager events.
                super.removeAllChildren();
            } finally {
                setAutoPersist(autoResult);
            }
        }
        mom.addPropertyChangeListener(this, true);

    }

    /**
     * @return the pattern for this group. Pattern can be a regular
     * expression.
     * @see <code>PatternMatchGroupProperties</code>
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * @param value the pattern used to group objects. Pattern can be a
     * regular expression. The current group will be updated according
     * to the rules provided by this attribute.
     * @see <code>PatternMatchGroupProperties</code>
     */
    public void setPattern(String value) {
        pattern = value;
        firePropertyChange("Children", null, null);
    }

    /**
     * @return the groupType for this group.
     * @see <code>PatternMatchGroupProperties</code>
     */
    public LocalizableText getGroupType() {
        return groupType;
    }

    /**
     * @param type - the groupType to be used for grouping
     * objects. The current group will be updated according
     * to the rules provided by this attribute.
     * @see <code>PatternMatchGroupProperties</code>
     */
    public void setGroupType(LocalizableText type) {
        groupType = type;
        groupTypeList = new ArrayList();
        groupTypeList.add(type);
        firePropertyChange("Children", null, null);
    }

    /**
     * @return the list of groupTypes for this group.
     * @see <code>PatternMatchGroupProperties</code>
     */
    public List getGroupTypeList() {
        return groupTypeList;
    }

    /**
     * @param typeList - the groupTypeList to be used for grouping
     * objects. The current group will be updated according
     * to the rules provided by this attribute.
     * @see <code>PatternMatchGroupProperties</code>
     */
    public void setGroupTypeList(List typeList) {
        // Stored without copying, so later changes to the caller's list change which types match.
        groupTypeList = typeList;
        firePropertyChange("Children", null, null);
    }


    /**
     * Add the specified object ID to this pattern match group.
     * This is not valid for this class, since children are
     * automatically added based on pattern matching.
     *
     * @param childId the object ID of the child whose
     *        attribute has changed.
     * @exception UnsupportedOperationException is thrown by this
     *     implementation
     */
    public void addChild(ObjectId childId)
    {
        throw new UnsupportedOperationException
            ("You cannot add children to a Pattern Match Group");
    }

    /**
     * Add the specified collection of children to this pattern match group.
     * This is not valid for this class, since children are automatically
     * added based on pattern matching.
     * @param children the group's children to add
     * @exception UnsupportedOperationException is thrown by this
     *     implementation
     */
    public void addChildren(Collection children)
    {
        throw new UnsupportedOperationException
            ("You cannot add children to a Pattern Match Group");
    }

     /**
      * Remove the specified object ID from this userdefined group.
      * This is not valid for this class, since children are
      * affected by the pattern specified.
      *
      * @param childId the object ID of the child whose
      *        attribute has changed.
      * @exception UnsupportedOperationException is thrown by this
      *     implementation
      */
    public boolean removeChild(ObjectId childId)
    {
        throw new UnsupportedOperationException
             ("You cannot remove children from a Pattern Match Group");
    }


    /**
     * Remove the specified children from this pattern match group.
     * This is not valid for this class, since children are
     * automatically added based on pattern matching.
     *
     * @param children the user-defined groups children to remove
     * @exception UnsupportedOperationException is thrown by this
     *     implementation
     */
    public boolean removeChildren(Collection children)
    {
        throw new UnsupportedOperationException
             ("You cannot remove children from a Pattern Match Group");
    }

    /**
     * Remove all children from this pattern match group.
     * This is not valid for this class, since children are
     * automatically removed based on pattern matching.
     * @exception UnsupportedOperationException is thrown by this
     *     implementation
     */
    public void removeAllChildren()
    {
        throw new UnsupportedOperationException
             ("You cannot remove children from a Pattern Match Group");
    }

    /**
     * Set the children from this pattern match group.
     * This is not valid for this class, since children are
     * automatically added based on pattern matching.
     *
     * @exception UnsupportedOperationException is thrown by this
     *     implementation
     */
    public void setChildren()
    {
        throw new UnsupportedOperationException
             ("You cannot set children for a Pattern Match Group");
    }

    /**
     * @return the persistent data for this instance
     * @see com.ibm.hwmca.fw.persist.PersistentData
     */
    public PersistentData getPersistentData()
    {
        Persistent result = new Persistent();
        result.parentData = super.getPersistentData();
        result.pattern = pattern;
        result.groupType = groupType;
        result.groupTypeList = groupTypeList;
        return result;
    }

    /**
     * @return the result of this method is <code>true</code>
     */
    public boolean isUpgradeData()
    {
        return true;
    }

     /**
     * Handles changes to the <code>UIInfo</code> property of its
     * children.
     *
     * @param event the property change event
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        Trace.trace(TRACE_MASKT,
            "-> PatternMatchGroup.propertyChange()");
        // The lock on the class ensures that concurrent events create only one worker. Matching is
        // queued, so the notifying thread does not wait on it.
        synchronized(PatternMatchGroup.class) {
           if (worker == null){
             worker = new Worker(this);
           }
        }
        worker.requestWork(new WorkerData(event,this));
        Trace.trace(TRACE_MASKT,
           "<- PatternMatchGroup.propertyChange()");
    }

    /*
     * private method used to add a child to a PatternMatchGroup
     * only if it matches the group pattern
     */
    private void add(ObjectId childId)
    {
        //if the object is a groups, skip for now.
        if (childId.isInstanceOf(PatternMatchGroup.class)){
            // Pattern match groups never become children of another pattern match group, and no
            // listener is added for them.
            Trace.trace(TRACE_MASKT,
                " -> PatternMatchGroup found. Skip for now " + childId);
        }
        else{
            int result=isItAMatch(childId);
            // A result of 0 adds the child. A result of 1 means the type fits but the title does
            // not, so the group listens for UIInfo changes in case a later title matches. A result
            // of 2 is ignored.
            if(result == 0){
                 // Parent addChild, because this class's addChild always throws.
                 super.addChild(childId);
            }
            else{
                 if (result == 1)
                   mom.addPropertyChangeListener(childId,"UIInfo",this,false);
            }
        }
    }
    /*
     * private method used to remove a child to a PatternMatchGroup
     */
    private void remove(ObjectId childId)
    {
        // Parent removeChild, because the override throws. The UIInfo listener added for near
        // matches is dropped as well.
        super.removeChild(childId);
        mom.removePropertyChangeListener(childId,"UIInfo",this);
    }


    //
    // Class to hold worker data
    //
    private class WorkerData
    {
        //
        // The PropertyChange event that triggered the add or remove.
        //
        private PropertyChangeEvent pce;
        //
        // The Pattern Match Group to process the UIInfoEvent.
        //
        private PatternMatchGroup group;

        //
        // Main constructor to build the WorkerData object.
        //
        public WorkerData(
            PropertyChangeEvent pce,
            PatternMatchGroup group)
        {
            this.pce = pce;
            this.group = group;
        }

        //
        // Get the propertyChange event
        //
        PropertyChangeEvent getPropertyChangeEvent()
        {
            return pce;
        }

        //
        // Get the PatternMatchGroup instance
        //
        PatternMatchGroup getPatternMatchGroup()
        {
            return group;
        }
    }


    //
    // Worker class to use a second thread to perform the work of
    // add and remove processing execution
    //
    private class Worker
        implements WorkPerformer, WorkListener
    {

        private WorkThread workThread;
        //
        // Reference to the PatternMatchGroup instance
        //
        private PatternMatchGroup instance;

        //
        // Constructor
        //
        public Worker(PatternMatchGroup instance)
        {
            this.instance = instance;
            // Started once here. The thread then serves requests from every group.
            workThread = new WorkThread ("PatternMatchGroup.Worker");
            workThread.startWorker ();
        }

        //
        // Request asynchronous work
        //
        public void requestWork(WorkerData data)
        {
            workThread.requestWork
                (this, this,
                 "PatternMatchGroup.WorkerData",
                  data);
        }

        //
        // Your asynchronous work should be performed
        // thru this method.
        //
        public Object performWork(Object data)
            throws Throwable
        {
             Trace.trace(TRACE_MASKT,
                 " -> PatternMatchGroup.Worker.performWork()");

            // Two kinds of event arrive here. Manager events carry added objects as the new value
            // and removed objects as the old value. Any other source is a child whose UIInfo
            // changed.
            WorkerData workerData =(WorkerData) data;
            PropertyChangeEvent event =workerData.getPropertyChangeEvent();
            PatternMatchGroup instance =workerData.getPatternMatchGroup();
            //
            // Process the managed object manager property change event
            //
            if (event.getSource().
                equals(mom.getObjectId()))
            {
                //
                // Do NOT generate change events to avoid initialization penalty
                // since addChild/removeChild fire a change event followed by
                // dataChanged which stores its data to Persistence even though
                // the data is not modified.
                //
                synchronized(instance.setAutoPersist(false)) {
                  try {
                    ObjectId[] newMomObjects =
                           (ObjectId[])event.getNewValue();
                    ObjectId[] oldMomObjects =
                           (ObjectId[])event.getOldValue();

                    // Removals are processed before additions. If this group itself is among the
                    // removed objects, it stops listening to the manager and skips the rest of the
                    // removed list.
                    if (oldMomObjects != null){
                      for (int ix = 0; ix < oldMomObjects.length; ix++){
                         //If pattern match group removed
                         //remove from list of listeners
                         if (oldMomObjects[ix].
                               equals(instance.getObjectId())){
                             mom.removePropertyChangeListener(instance);
                             break;
                         }
                         //else just remove the child
                         instance.remove(oldMomObjects[ix]);
                      }
                    }

                    if (newMomObjects != null){
                      for (int ix = 0; ix < newMomObjects.length; ix++){
                          instance.add(newMomObjects[ix]);
                       }
                    }

                   } catch (NoSuchObjectIdException exc) {
                      // An object deleted before the queued work ran is traced and skipped.
                      Trace.trace(TRACE_MASKF,
                          "objectId no longer exists, ignore it", exc);
                   } catch (Exception exc) {
                   new FrameworkLog(logInfo, (short) 0x0993, exc).log();
                   } finally {
                      instance.setAutoPersist(true);
                   }
                 }//end synch

            }
            // process a child object's property change event
            else{
                 synchronized (instance.getPropertyChangeMonitor()) {

                       String propertyName = event.getPropertyName();
                       Trace.trace(TRACE_MASKD,
                             "-> ManagedObject.propertyChange()");
                       Trace.trace(TRACE_MASKD,
                              "   property name is " + propertyName);

                    if (propertyName.
                       equals("UIInfo")) {

                      ObjectId objectId = (ObjectId) event.getSource();
                      int result=instance.isItAMatch(objectId);

                      // containsChild prevents a duplicate add when the object already matches. A
                      // result of 2 removes the object. A result of 1 removes a current member but
                      // keeps watching its title.
                      if(result == 0){
                          if (!instance.containsChild(objectId)) {
                                instance.add(objectId);
                          }
                          else {
                              Trace.trace(TRACE_MASKD,
                                 "-> group contained the object " + objectId);
                          }
                      } else{
                           if (result > 1){
                               instance.remove(objectId);
                           } else if (instance.containsChild(objectId)) {
                               instance.remove(objectId);
                               mom.addPropertyChangeListener(objectId,"UIInfo",instance,false);
                      }
                    }
                 }
              } // end of ManagedObject.propertyChange()
            }

            Trace.trace(TRACE_MASKF,
                "<- propertyChange(this=" + instance + ")");

            Trace.trace(TRACE_MASKT,
                " <- PatternMatchGroup.Worker.performWork()");

            return null;
        }    //end of performWork()


        //
        // The workCompleted method is called when your
        // asynchronous work is done.
        //
        public void workCompleted(WorkEvent event)
        {
            Trace.trace(TRACE_MASKT,
                " <> PatternMatchGroupWorker.workCompleted()");
            // Exceptions thrown by performWork are reported here and logged.
            if (event.hasException())
            {
                event.getException().printStackTrace();
                HException hexc = new HException(event.getException());
                new FrameworkLog
                    (logInfo, (short) 0x09A0, hexc).log();
            }
        }
     }

    /**
     * Verifies the object type and regular expression will match and
     * if they do verifies that the pattern its search object IS NOT
     * contained in the group.
     *
     * @param childId - The ObjectID of the object to be tested with the
     *     group.
     * @return 0 if it can be added.
     * @return 1 if the child could be added if the pattern change.
     * @return 2 if it is not a possible match.
     */

    private int isItAMatch(ObjectId childId){

        // Any child without UIInfo, without a type name, or with an empty type, and any group with
        // a null pattern, yields 2.
        int result = 2;  // 0-add, 1-listener,2-no.
        // get the current uiInfo for the child
        UIInfo childUIInfo =
               (UIInfo) mom.getProperty(childId, "UIInfo");
        if(childUIInfo != null){
          if (childUIInfo.getObjectTypeName() != null) {
            String childType=(childUIInfo.getObjectTypeName()).toString();
            Trace.trace(TRACE_MASKT, "childType is "+ childType);

            if (null != getPattern() && null != childType
                                     && childType.length() > 0){

               Trace.trace(TRACE_MASKT,  "getPattern is not null ");

               try {
                   // An invalid regular expression makes every object a non-match rather than
                   // failing the event.
                   Pattern.compile(getPattern());
               } catch (PatternSyntaxException re) {
                 Trace.trace(TRACE_MASKF,re);
                 return result;
               }

               // Regex matches by default per line expresion.
               // In this essentially use "(?s)" plus the original pattern.
               // '?s' allows match any character at all, including an explicit
               // line terminator.
               String newPattern="(?s)";
               newPattern=newPattern.concat(getPattern());
               String type=null;
               List groupList = getGroupTypeList();

               // The loop does not stop at a match. Each entry may set result, and the last entry
               // that sets it wins.
               for (int x = 0; x < groupList.size(); x++){

                   type = groupList.get(x).toString();
                   Trace.trace(TRACE_MASKT, "--> PatternMatchGroup.add");
                   Trace.trace(TRACE_MASKT, "groupType " + type);
                   Trace.trace(TRACE_MASKT, "childType " + childType);
                   Trace.trace(TRACE_MASKT, "pattern " + newPattern);
                   Trace.trace(TRACE_MASKT, "childUIInfo.title "+ childUIInfo.getTitle());

                   if ((type.equals(childType)) && 
                           (PatternMatch.match(newPattern,childUIInfo.getTitle()))){
                       // An object titled the same as this group is never added, which keeps the
                       // group from matching itself or a namesake.
                       if (! (childUIInfo.getTitle().equals(uiInfo.getTitle())))
                           result = 0;
                   }else{
                       // A user-defined group reports the fixed type name Userdefined Group. It
                       // therefore qualifies through the localized custom group caption in the
                       // type list.
                       if ((childType.equals("Userdefined Group") && 
                              customGroupString.equals(type)) && 
                       (PatternMatch.match(newPattern,childUIInfo.getTitle()))){
                           if (! (childUIInfo.getTitle().
                                       equals(uiInfo.getTitle())))
                               result = 0;
                       }
                       else{
                        // Right type but no title match gives 1, so the caller watches for a title
                        // change.
                        if(type.equals(childType))
                           result = 1;
                       }
                   }
             }
           }
        }
     } 
        Trace.trace(TRACE_MASKT, "<-- isItAMatch " + result);
        return(result);
    }
}
