package com.ibm.hwmca.fw.rbf;

import com.ibm.hwmca.fw.fcs.MachineId;
import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.rbf.impl.HandlerManager;
import com.ibm.hwmca.fw.rbf.impl.RbfUtils;
import com.ibm.hwmca.fw.rbf.impl.RequestHandlingManager;
import com.ibm.hwmca.fw.rbf.impl.RequestManager;
import com.ibm.hwmca.fw.rbf.impl.RequestTrackingData;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A RbfRequest represents a request, which is processed by some actor in the
 * distributed system. A submitted request is later reported on by an
 * RbfResult that summarizes the processing results.
 *
 */
public class RbfRequest
      implements Persistable {

   /**
    * Only TRACE_MASKT is used by the methods in this file.
    */
   private static final String TRACE_MASKT = "XRBFREQT";
   private static final String TRACE_MASKF = "XRBFREQF";
   private static final String TRACE_MASKD = "XRBFREQD";

   private RbfRequestId identifier = null;
   private RbfRequestType type = null;
   private LocalizableText shortDescription = null;
   private String resultProcessor = null;
   private Object body = null;
   private boolean persist = true;
   /**
    * The default matches the scope the four-argument constructor passes on, so a request built
    * without an explicit scope is unconstrained.
    */
   private int scope = RbfRequest.SCOPE_ANY_AVAILABLE;
   private boolean blocks = true;

   /**
    * Every state check and state-dependent change locks this object, so a check and the change
    * that follows it cannot interleave with submit, cancel or another setter. It is replaced only
    * when a request is rebuilt from its persistent form.
    */
   private RequestTrackingData trackingData = new RequestTrackingData();

   /**
    * The expected assignable class for any class specified as a result
    * processing class.
    */
   private static final Class RBF_RESULT_PROCESSOR_CLASS =
                                                 RbfResultProcessor.class;

   /**
    * Processing Scope value - Handled locally only.
    */
   public static final int SCOPE_LOCAL_ONLY = 0;

   /**
    * Processing Scope value - Any specific available handling machine. 
    * No constraints. This is the default.
    */
   public static final int SCOPE_ANY_AVAILABLE = 1;

   /**
    * Processing Scope value - Any of the machines in an explicitly defined
    * subset of available handling machines.
    */
   public static final int SCOPE_SUBSET = 2;

   /**
    * Processing Scope value - A preferred handling machine.
    */
   public static final int SCOPE_PREFERRED = 3;

   /**
    * Processing Scope value - A query request (as opposed to a command 
    * request).
    */
   public static final int SCOPE_QUERY = 4;

   /**
    * Request tracking state - Ready to be submitted.
    */
   public static final int STATE_NEW = 0;

   /**
    * Request tracking state - Submitted.
    */
   public static final int STATE_SUBMITTED = 4;

   /**
    * Request tracking state - Aborting.
    */
   public static final int STATE_ABORTING = 6;

   /**
    * Request tracking state - Being handled.
    */
   public static final int STATE_HANDLING = 8;

   /**
    * Request tracking state - Being canceled.
    */
   public static final int STATE_CANCELING = 12;

   /**
    * Request tracking state - Results delivered but not yet processed.
    */
   public static final int STATE_REPORT_PENDING = 16;

   /**
    * Request tracking state - Completed.
    */
   public static final int STATE_COMPLETE = 20;

   /**
    * Construct a new RbfRequest.
    *
    * @param type the operation to be performed
    * @param shortDesc a short description of the request
    * @param resultProcClassName name of the result processing class
    * @param body optional parameter body, or null
    *
    * @throws IllegalArgumentException if invalid parameter values are specified
    */
   public RbfRequest(
         RbfRequestType type,
         LocalizableText shortDesc,
         String resultProcClassName,
         Object body) {
      // Defaults are persist true, SCOPE_ANY_AVAILABLE and no handler subset.
      this(type, shortDesc, resultProcClassName, body, true,
            RbfRequest.SCOPE_ANY_AVAILABLE);
   }

   /**
    * Construct a new RbfRequest.
    *
    * @param type the operation to be performed
    * @param shortDesc a short description of the request
    * @param resultProcClassName name of the result processing class
    * @param body optional parameter body, or null
    * @param persist true if this request is to be persisted
    * @param scope the processing scope
    *
    * @throws IllegalArgumentException if invalid parameter values are specified
    */
   public RbfRequest(
         RbfRequestType type,
         LocalizableText shortDesc,
         String resultProcClassName,
         Object body,
         boolean persist,
         int scope) {

      // No handler subset, so getPotentialHandlers falls back to the machines handling the request
      // type.
      this(type, shortDesc, resultProcClassName, body, persist, scope, null);
   }

   /**
    * Construct a new RbfRequest.
    *
    * @param type the operation to be performed
    * @param shortDesc a short description of the request
    * @param resultProcClassName name of the result processing class
    * @param body optional parameter body, or null
    * @param persist true if this request is to be persisted
    * @param handlerSubset subset of machines that can handle this request
    *
    * @throws IllegalArgumentException if invalid parameter values are specified
    */
   public RbfRequest(
         RbfRequestType type,
         LocalizableText shortDesc,
         String resultProcClassName,
         Object body,
         boolean persist,
         Set handlerSubset) {

      // Supplying a subset always forces SCOPE_SUBSET. The elements are checked in the full
      // constructor.
      this(type, shortDesc, resultProcClassName, body, persist,
            RbfRequest.SCOPE_SUBSET, handlerSubset);
   }

   /**
    * Construct a new RbfRequest.
    *
    * @param type the operation to be performed
    * @param shortDesc a short description of the request
    * @param resultProcClassName name of the result processing class
    * @param body optional parameter body, or null
    * @param persist true if this request is to be persisted
    * @param scope the processing scope
    * @param handlerSubset subset of machines that can handle this request
    *
    * @throws IllegalArgumentException if invalid parameter values are specified
    */
   public RbfRequest(
         RbfRequestType type,
         LocalizableText shortDesc,
         String resultProcClassName,
         Object body,
         boolean persist,
         int scope,
         Set handlerSubset) {

      // Type, description and result processor name are required; only the body may be null.
      if (type == null) {
         throw new IllegalArgumentException("Null request type");
      }
      if (shortDesc == null) {
         throw new IllegalArgumentException("Null short description");
      }
      if (resultProcClassName == null) {
         throw new IllegalArgumentException("Null result processor class "
                                          + "name");
      }
      // A non-null body must be Serializable, Persistable or PersistentData, the same rule setBody
      // and RbfResult apply.
      if (body != null) {
         if (!(Serializable.class.isAssignableFrom(body.getClass())) &&
               !(Persistable.class.isAssignableFrom(body.getClass())) &&
               !(PersistentData.class.isAssignableFrom(body.getClass()))) {
            String msg = "The body does not implement either "
                       + "java.io.Serializable, "
                       + "com.ibm.hwmca.fw.persist.Persistable, "
                       + "or "
                       + "com.ibm.hwmca.fw.persist.PersistentData";
            throw new IllegalArgumentException(msg);
         }
      }
      if (!RbfRequest.isScopeValid(scope)) {
         throw new IllegalArgumentException("Invalid scope");
      }
      try {
         // Only the class name is kept, but it must load here and be assignable to
         // RbfResultProcessor. No processor instance is created.
         Class procClass = Class.forName(resultProcClassName);
         if (!RBF_RESULT_PROCESSOR_CLASS.isAssignableFrom(procClass)) {
            String msg = "The result processor class does not implement "
                     + RBF_RESULT_PROCESSOR_CLASS.getName();
            throw new IllegalArgumentException(msg);
         }
      } catch (ClassNotFoundException e) {
         // A class that cannot be found is reported as IllegalArgumentException, so callers see
         // one exception type for every bad argument.
         throw new IllegalArgumentException("ClassNotFoundException: "
                                          + e.getMessage());
      }
      // A null subset leaves the tracking data without one. An empty set passes this loop and is
      // stored, and getPotentialHandlers treats empty the same as null.
      if (handlerSubset != null) {
         Iterator iterator = handlerSubset.iterator();
         while (iterator.hasNext()) {
            Object element = iterator.next();
            if (element == null) {
               throw new IllegalArgumentException("Null element in handler "
                                                + "subset");
            }
            if (!(element instanceof MachineId)) {
               throw new IllegalArgumentException("Non-MachineId element "
                                                + "in handler subset");
            }
         }
         // The caller's set is copied, so later changes to it do not reach the request. Elements
         // that are equal collapse into one.
         trackingData.setHandlerSubset(new HashSet(handlerSubset));
      }
      this.type = type;
      this.shortDescription = shortDesc;
      this.resultProcessor = resultProcClassName;
      this.body = body;
      this.persist = persist;
      this.scope = scope;
      // A fresh identifier per constructed request. equals and hashCode depend only on it.
      this.identifier = new RbfRequestId();

      Trace.trace(RbfRequest.TRACE_MASKT, "<> RbfRequest() "
                                        + this.identifier.toString());
   }

   /**
    * Construct an RBF Request instance from the persistent form. Since the
    * source is a persistent copy, there is no body to copy.
    *
    * @param source the persistent data to convert to an RBF request
    *
    * @throws PersistenceException thrown if there is a problem that prevents
    *           the persistence request from being processed
    */
   protected RbfRequest(PersistentData source)
         throws PersistenceException {

      // The cast throws ClassCastException if the record was not produced by getPersistentData of
      // this class.
      Persistent persistent = (Persistent) source;

      this.identifier = persistent.identifier;
      this.type = persistent.type;
      this.shortDescription = persistent.shortDescription;
      this.resultProcessor = persistent.resultProcessor;
      // The body is never part of the persistent form. setBodyInternal puts it back after the
      // request is rebuilt.
      this.body = null;
      this.persist = persistent.persist;
      this.scope = persistent.scope;

      // Tracking data is rebuilt from its own nested record, which getPersistentData stores
      // separately.
      this.trackingData = new RequestTrackingData(persistent.trackingData);

      // Records written before version 1 carry no blocks flag
      if (persistent.version < 1) {
         // True is also the default for new requests, so old records behave like unchanged new
         // ones.
         this.blocks = true;
      } else {
         // The version 1 record carries the blocks flag written by getPersistentData.
         this.blocks = persistent.blocks;
      }
   }

   /**
    * Returns the PersistentData record associated with this request. Only the
    * RBF properties are preserved, and not the application-provided body.
    *
    * @return the PersistentData record for this request
    */
   public PersistentData getPersistentData() {

      Persistent persistent = new Persistent();

      // Version 1 is the first record layout with the blocks flag, and the reading constructor
      // branches on it. Raise it and add a branch there whenever a field is added.
      persistent.version = 1;
      // Written on every save; not read by the reading constructor.
      persistent.rbfVersion = 2;

      persistent.identifier = this.identifier;
      persistent.type = this.type;
      persistent.shortDescription = this.shortDescription;
      persistent.resultProcessor = this.resultProcessor;
      persistent.persist = persist;
      persistent.scope = scope;
      // Only RBF properties are stored; the application body is left out.
      persistent.blocks = this.blocks;

      // Stored as the tracking data's own persistent record, not as the live object.
      persistent.trackingData = this.trackingData.getPersistentData();

      return persistent;
   }

   /**
    * Persistent record for RBF Requests.
    */
   private static class Persistent
         implements PersistentData {

      /**
       * Keep this value unchanged so records already stored stay readable.
       */
      private static final long serialVersionUID = -8498693642525595313L;

      @SuppressWarnings("unused")
      int version;

      @SuppressWarnings("unused")
      int rbfVersion;

      RbfRequestId identifier;

      RbfRequestType type;

      LocalizableText shortDescription;

      String resultProcessor;

      boolean persist;

      int scope;

      boolean blocks;

      PersistentData trackingData;
   }

   /**
    * Indicates if this data is upgrade data (true) or live data (false). 
    *
    * @return false
    */
   public boolean isUpgradeData() {
      return false;
   }

   /**
    * Gets the RBF request instance with the specified ID from the request
    * manager.
    *
    * @param identifier the request identifier
    *
    * @return the RBF request instance with the specified ID
    */
   public static RbfRequest getRequest(RbfRequestId identifier) {

      RequestManager requestMgr = RequestManager.getRequestManager();
      return requestMgr.getRequest(identifier);
   }

   /**
    * Gets the unique identifier of this request.
    *
    * @return the unique ID of this request.
    */
   public final RbfRequestId getIdentifier() {
      return this.identifier;
   }

   /**
    * Sets the request type.
    *
    * @param type the new request type
    *
    * @throws IllegalArgumentException if the request type is null
    * @throws IllegalStateException if the request has already been submitted
    */
   public final void setType(RbfRequestType type) {

      Trace.trace(RbfRequest.TRACE_MASKT, "-> setType() "
                                        + this.identifier);

      // The null check and state check run under the same lock as submit, so a type change cannot
      // slip in after submission has begun.
      synchronized (this.trackingData) {
         if (type == null) {
            throw new IllegalArgumentException("Null request type");
         }
         // The type is fixed once the request leaves STATE_NEW.
         if (this.trackingData.getState() != RbfRequest.STATE_NEW) {
            throw new IllegalStateException("Request already submitted");
         }
         this.type = type;
      }
      Trace.trace(RbfRequest.TRACE_MASKT, "<- setType()");
   }

   /**
    * Get the request type.
    *
    * @return the request type
    */
   public final RbfRequestType getType() {
      return this.type;
   }

   /**
    * Get the short description.
    *
    * @return the short description
    */
   public final LocalizableText getShortDescription() {
      return this.shortDescription;
   }

   /**
    * Get the result processor class name.
    *
    * @return the result processor class name
    */
   public final String getResultProcessor() {
      return this.resultProcessor;
   }

   /**
    * Sets the object used for the input body without any validation.
    * This method is used to restore a request, recreated via its persistent
    * form, with the saved input body.
    *
    * @param body the request body or null
    */
   public final void setBodyInternal(Object body) {
      Trace.trace(RbfRequest.TRACE_MASKT, "<> setBodyInternal() "
                                        + this.identifier);
      this.body = body;
   }

   /**
    * Sets the object used for the input body. The object may be a 
    * <code>Serializable</code>, a <code>Persistable</code> or
    * a <code>PersistentData</code>.
    *
    * @param body the request body or null
    *
    * @throws RbfException
    */
   public final void setBody(Object body)
         throws RbfException {

      if (body != null) {
         Trace.trace(RbfRequest.TRACE_MASKT, "-> setBody("
                                           + body.getClass().getName()
                                           + ") "
                                           + this.identifier);
      } else {
         Trace.trace(RbfRequest.TRACE_MASKT, "-> setBody(null) "
                                           + this.identifier);
      }

      if (body != null) {
         if (!(Serializable.class.isAssignableFrom(body.getClass())) &&
               !(Persistable.class.isAssignableFrom(body.getClass())) &&
               !(PersistentData.class.isAssignableFrom(body.getClass()))) {
            String msg = "The body does not implement "
                       + "either java.io.Serializable, "
                       + "com.ibm.hwmca.fw.persist.Persistable, "
                       + "or com.ibm.hwmca.fw.persist.PersistentData";
            throw new IllegalArgumentException(msg);
         }
      }

      // The state read and the body change happen under one lock, so the state cannot move past
      // SUBMITTED between the check and the assignment.
      synchronized (this.trackingData) {
         int state = this.trackingData.getState();
         // The body may still change after submission, but not once handling, cancellation or
         // reporting has started.
         if ((state != STATE_NEW) && (state != STATE_SUBMITTED)) {
            throw new IllegalStateException("Request state not new "
                                          + "or submitted");
         }
         // Handler copies never notify the request manager; only the originating request does.
         if (!this.trackingData.isHandlerCopy()) {
            if (state == STATE_SUBMITTED) {
               // A submitted original request reports the change to the
               // request manager
               RequestManager requestMgr = RequestManager.getRequestManager();
               requestMgr.changed(this, true);
            }
         }
         this.body = body;
      }

      Trace.trace(RbfRequest.TRACE_MASKT, "<- setBody()");
   }

   /**
    * Gets the object used for the input body.
    *
    * @return the object used as the body
    */
   public final Object getBody() {
      return this.body;
   }

   /**
    * Is the request intended to be persisted.
    *
    * @return true if the request is intended to be persisted
    */
   public final boolean isPersistent() {
      return this.persist;
   }

   /**
    * Sets the request processing scope. The valid values of processing scope 
    * are: 
    *    RbfRequest.SCOPE_LOCAL_ONLY
    *    RbfRequest.SCOPE_ANY_AVAILABLE
    *    RbfRequest.SCOPE_SUBSET
    *    RbfRequest.SCOPE_PREFERRED
    *    RbfRequest.SCOPE_QUERY
    *
    * @param scope the new processing scope
    *
    * @throws IllegalArgumentException if the specified scope is not valid
    * @throws IllegalStateException if the request has already been submitted
    */
   public final void setScope(int scope) {

      Trace.trace(RbfRequest.TRACE_MASKT, "-> setScope(" + scope + ") "
                                        + this.identifier);

      synchronized (this.trackingData) {
         // The argument is checked before the state, so an invalid scope is reported even on a
         // submitted request.
         if (!RbfRequest.isScopeValid(scope)) {
            throw new IllegalArgumentException("Invalid scope");
         }
         // The scope is fixed once the request leaves STATE_NEW.
         if (this.trackingData.getState() != RbfRequest.STATE_NEW) {
            throw new IllegalStateException("Request already submitted");
         }
         this.scope = scope;
      }

      Trace.trace(RbfRequest.TRACE_MASKT, "<- setScope()");
   }

   /**
    * Gets the request processing scope. The valid values of processing scope 
    * are: 
    *    RbfRequest.SCOPE_LOCAL_ONLY
    *    RbfRequest.SCOPE_ANY_AVAILABLE
    *    RbfRequest.SCOPE_SUBSET
    *    RbfRequest.SCOPE_PREFERRED
    *    RbfRequest.SCOPE_QUERY
    *
    * @return the request processing scope
    */
   public final int getScope() {
      return this.scope;
   }

   /**
    * Returns true if the specified int value is a valid scope. 
    * Otherwise, false is returned.
    *
    * @param scope the scope value
    *
    * @return true or false
    */
   public static boolean isScopeValid(int scope) {

      // Valid scopes are exactly 0 to 4; any other int, including negatives, is rejected.
      switch (scope) {
         case (RbfRequest.SCOPE_LOCAL_ONLY):
         case (RbfRequest.SCOPE_ANY_AVAILABLE):
         case (RbfRequest.SCOPE_SUBSET):
         case (RbfRequest.SCOPE_PREFERRED):
         case (RbfRequest.SCOPE_QUERY): {
            return true;
         }
      }
      return false;
   }

   /**
    * Returns a textual description of a request scope.
    *
    * @param status the request scope
    *
    * @return a textual description of a request scope
    */
   public static String getScopeDesc(int status) {

      // The parameter holds a scope value despite its name. Unlisted values give "Unknown" rather
      // than an exception.
      switch (status) {
         case (SCOPE_LOCAL_ONLY): {
            return "Local only";
         }
         case (SCOPE_ANY_AVAILABLE): {
            return "Any available";
         }
         case (SCOPE_SUBSET): {
            return "Subset";
         }
         case (SCOPE_PREFERRED): {
            return "Preferred";
         }
         case (SCOPE_QUERY): {
            return "Query";
         }
         default: {
            return "Unknown";
         }
      }
   }

   /**
    * Sets the handler subset for this request. The subset must be a
    * non-empty set of machine identifiers.
    *
    * @param handlerSubset set of handler machine identifiers
    *
    * @throws IllegalArgumentException if the subset is null, empty, or
    *    contains a null or non-MachineId element
    * @throws IllegalStateException if the request has already been submitted
    */
   public final void setHandlerSubset(Set handlerSubset) {

      Trace.trace(RbfRequest.TRACE_MASKT, "-> setHandlerSubset() "
                                        + this.identifier);

      synchronized (this.trackingData) {
         // The state is checked before the argument, so a submitted request reports
         // IllegalStateException even when the subset is also invalid.
         if (this.trackingData.getState() != RbfRequest.STATE_NEW) {
            throw new IllegalStateException("Request already submitted");
         }
         // Stricter than the constructor: an empty subset is rejected here.
         if ((handlerSubset == null) || handlerSubset.isEmpty()) {
            throw new IllegalArgumentException("Null or empty handler subset");
         } else {
            Iterator iterator = handlerSubset.iterator();
            while (iterator.hasNext()) {
               Object element = iterator.next();
               if (element == null) {
                  throw new IllegalArgumentException("Null element in "
                                                   + "handler subset");
               }
               if (!(element instanceof MachineId)) {
                  throw new IllegalArgumentException("Non-MachineId element "
                                                   + "in handler subset");
               }
            }
            // Copied so the caller keeps ownership of the set it passed.
            this.trackingData.setHandlerSubset(new HashSet(handlerSubset));
         }
      }

      Trace.trace(RbfRequest.TRACE_MASKT, "<- setHandlerSubset()");
   }

   /**
    * Gets the handler subset for this request. The set contains MachineId
    * objects which identify the machines that are eligible to handle 
    * this request.
    *
    * @return a set of handler machine identifiers or null
    */
   public final Set getHandlerSubset() {

      // May be null when no subset was given, and may be empty when an empty set was passed to the
      // constructor.
      return this.trackingData.getHandlerSubset();
   }

   /**
    * Gets if a successful handling is expected to place results in the 
    * originating system.
    *
    * @return true if a result appears in the originating system
    */
   public final boolean isBlocks() {
      return this.blocks;
   }

   /**
    * Sets if a successful handling is expected to place results in the 
    * originating system. The default is true.
    *
    * @param blocks the new value of the blocks property
    *
    * @throws IllegalStateException if the request has already been submitted
    */
   public final void setBlocks(boolean blocks) {

      Trace.trace(RbfRequest.TRACE_MASKT, "-> setBlocks("
                                        + blocks + ")");

      synchronized (this.trackingData) {
         // The blocks flag is fixed once the request leaves STATE_NEW.
         if (this.trackingData.getState() != RbfRequest.STATE_NEW) {
            throw new IllegalStateException("Request already submitted");
         }
         this.blocks = blocks;
      }
      Trace.trace(RbfRequest.TRACE_MASKT, "<- setBlocks()");
   }

   /**
    * Submits this request.
    *
    * @throws IllegalStateException if the request has already been submitted
    * @throws RbfException if the request manager fails to submit the request
    */
   public final void submit()
         throws IllegalStateException, RbfException {

      Trace.trace(RbfRequest.TRACE_MASKT, "-> submit()");

      // The lock is held across the request manager call, so no setter can change the request
      // while it is being submitted.
      synchronized (this.trackingData) {
         if (this.trackingData.getState() != RbfRequest.STATE_NEW) {
            throw new IllegalStateException("Request already submitted");
         }
         RequestManager.getRequestManager().submit(this);
      }

      Trace.trace(RbfRequest.TRACE_MASKT, "<- submit()");
   }

   /**
    * Cancels the execution of this request. A handler copy is canceled
    * through the request handling manager, otherwise through the request
    * manager.
    *
    * @throws IllegalStateException if this request is in the STATE_NEW state
    */
   public final void cancel()
         throws IllegalStateException {

      Trace.trace(RbfRequest.TRACE_MASKT, "-> cancel()");

      synchronized (this.trackingData) {
         // Cancel is accepted in every state except STATE_NEW, including complete requests; what
         // happens then is up to the manager.
         if (this.trackingData.getState() == RbfRequest.STATE_NEW) {
            throw new IllegalStateException("Request not submitted");
         }
         // A handler copy is canceled through the request handling manager, an original through
         // the request manager.
         if (this.trackingData.isHandlerCopy()) {
            RequestHandlingManager.getRequestHandlingManager().cancel(this);
         } else {
            RequestManager.getRequestManager().cancel(this);
         }
      }

      Trace.trace(RbfRequest.TRACE_MASKT, "<- cancel()");
   }

   /**
    * Gets the set of potential handlers for this request: the handler subset
    * if one is set, otherwise the machines handling the request type.
    *
    * @return the set of potential handlers for this request
    */
   public Set getPotentialHandlers() {

      // A null or empty subset falls back to the machines registered for this request type.
      Set potential = this.trackingData.getHandlerSubset();
      if ((potential == null) || potential.isEmpty()) {
         HandlerManager handlerMgr = HandlerManager.getHandlerManager();
         potential = handlerMgr.getHandlingMachines(this.type, 1);
      }
      return potential;
   }

   /**
    * Gets if this request should be handled on the local machine. Classes
    * for specific request types may override this method to limit the
    * handling of this request.
    *
    * @return true if the request should be handled on the local machine
    */
   public boolean shouldBeHandled() {
      // Returns true for every request here; subclasses narrow it.
      return true;
   }

   /**
    * Notifies this request of having been redriven. Classes for specific 
    * request types may override this method to implement any logic required 
    * to handle a redriven request.
    *
    * @param interimResult the stored interim result, or null if none 
    *    was saved
    */
   public void redriving(RbfResult interimResult) {
      // Do nothing in this default implementation
   }

   /**
    * Returns the item that tracks the internal state of this request.
    *
    * @return the request tracking data object
    */
   public final RequestTrackingData getTrackingData() {
      return this.trackingData;
   }

   /**
    * Gets the internal state of this request. 
    * This method is for internal use.
    *
    * @return the RBF request state
    */
   public final int getState() {

      return this.trackingData.getState();
   }

   /**
    * Gets the date/time the request was submitted. 
    * This method is for internal use.
    *
    * @return the date/time the request was submitted.
    */
   public final Date getSubmitDate() {

      return this.trackingData.getSubmitDate();
   }

   /**
    * Gets the machine ID of the machine where this request was submitted.  
    * This method is for internal use.
    *
    * @return the machine ID of the machine where this request was submitted.
    */
   public final MachineId getOriginMachine() {

      return this.trackingData.getOrigin();
   }

   /**
    * Gets the machine ID of the machine where this request was handled.  
    * This method is for internal use.
    *
    * @return the machine ID of the machine where this request was handled.
    */
   public final MachineId getHandlingMachine() {

      return this.trackingData.getHandler();
   }

   /**
    * Is this request equal to the specified  
    * object? Two RBF Request instances are considered to be equal if 
    * they have the same identifier (the object contents are not 
    * evaluated in the comparison).
    *
    * @param obj RBF Request object to compare with this object
    *
    * @return true if this RBF Request is the same as the RBF Request 
    *    passed as an argument; otherwise returns false
    */
   public final boolean equals(Object obj) {

      // Also false for null. A subclass instance with the same identifier compares equal.
      if (!(obj instanceof RbfRequest)) {
         return false;
      }
      // Requests are equal if they have the same identifier
      RbfRequest request = (RbfRequest) obj;
      // Only the identifier is compared, so a request rebuilt from its persistent form equals the
      // live one whatever its body or state.
      return this.identifier.equals(request.identifier);
   }

   /**
    * Gets the hash code value for this object.
    *
    * @return the hash code value for this object
    */
   public final int hashCode() {

      // Consistent with equals, which compares only the identifier.
      return this.identifier.hashCode();
   }

   /**
    * Converts this object to a printable string. 
    * The output of this method will contain the request ID, type, description,
    * result processor, presence (or absence) of a body, persistence,
    * scope and blocks flag as well as the handler subset, state, submit date,
    * origin machine and handling machine. The internal state of the request 
    * tracking data object is not included.
    *
    * @return a printable string for this object
    */
   public String toString() {

      StringBuffer sb = new StringBuffer();

      sb.append("[RbfRequest:\n");

      sb.append("class=" + this.getClass().getName() + "\n");

      sb.append("id=" + this.identifier + "\n");
      sb.append("type=" + this.type + "\n");
      sb.append("desc=" + this.shortDescription + "\n");
      sb.append("resultProc=" + this.resultProcessor + "\n");
      if (this.body == null) {
         sb.append("body=null\n");
      } else {
         // Only the body's class name is printed, never its contents.
         sb.append("body=" + this.body.getClass().getName() + "\n");
      }
      sb.append("persist=" + this.persist + "\n");
      sb.append("scope=" + this.scope + " (" + RbfRequest.getScopeDesc(this.scope)
              + ")\n");
      sb.append("blocks=" + this.blocks + "\n");
      sb.append("handlerSubset="
            + RbfUtils.getMachineInfo(this.trackingData.getHandlerSubset()) + "\n");

      // State is printed as its raw number.
      sb.append("state=" + this.trackingData.getState() + "\n");
      sb.append("submitDate=" + this.trackingData.getSubmitDate() + "\n");
      MachineId origin = this.trackingData.getOrigin();
      if (origin != null) {
         sb.append("origin=" + RbfUtils.getMachineInfo(origin) + "\n");
      } else {
         sb.append("origin=null\n");
      }
      MachineId handling = this.trackingData.getHandler();
      if (handling != null) {
         sb.append("handling=" + RbfUtils.getMachineInfo(handling));
      } else {
         sb.append("handling=null");
      }

      sb.append("]");
      return sb.toString();
   }

   /**
    * Converts this object to a printable string intended for debugging. 
    * The output of this method will contain the request ID, type, 
    * description, result processor, presence (or absence) of a body, 
    * persistence, scope and blocks flag as well as the request tracking
    * data object.
    *
    * @return a printable string for this object
    */
   public final String toDebugString() {

      StringBuffer sb = new StringBuffer();

      sb.append("[RbfRequest:\n");

      sb.append("class=" + this.getClass().getName() + "\n");

      sb.append("id=" + this.identifier + "\n");
      sb.append("type=" + this.type + "\n");
      sb.append("desc=" + this.shortDescription + "\n");
      sb.append("resultProc=" + this.resultProcessor + "\n");
      if (this.body == null) {
         sb.append("body=null\n");
      } else {
         sb.append("body=" + this.body.getClass().getName() + "\n");
      }
      sb.append("persist=" + this.persist + "\n");
      sb.append("scope=" + this.scope + " (" + RbfRequest.getScopeDesc(this.scope)
              + ")\n");
      sb.append("blocks=" + this.blocks + "\n");
      sb.append("tracking=" + this.trackingData);
      sb.append("]");

      return sb.toString();
   }
}
