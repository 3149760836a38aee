package com.ibm.hwmca.fw.rbf;

import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.persist.PersistentData;

import java.io.Serializable;

/**
 * RbfResult reports the results of a request as a status code and optional
 * details.
 *
 */
public final class RbfResult
      implements Persistable {

   /**
    * The request ID.
    */
   private RbfRequestId requestId = null;

   /**
    * The status code.
    */
   private int statusCode = 0;

   /**
    * The object used for output details.
    * May be a <code>Serializable</code>, a <code>Persistable</code>
    * or a <code>PersistentData</code>.
    */
   private Object details = null;

   /**
    * Return Code - Request processed successfully. This is the default
    * status value.
    */
   public static final int RESULT_OK = 0;

   /**
    * Return Code - The request could not be handled because the handler 
    * or machine was busy.
    */
   public static final int RESULT_BUSY = 2;

   /**
    * Return Code - The request was invalid.
    */
   public static final int RESULT_INVALID_REQUEST = 4;

   /**
    * Return Code - Internal error.
    */
   public static final int RESULT_INTERNAL_ERROR = 8;

   /**
    * Return Code - An application error preventing handling occurred.
    */
   public static final int RESULT_APPLICATION_ERROR = 12;

   /**
    * Return Code - The handler is unavailable.
    */
   public static final int RESULT_HANDLER_UNAVAILABLE = 16;

   /**
    * Return Code - The handler is unable to handle this request.
    */
   public static final int RESULT_HANDLER_NOT_CAPABLE = 20;

   /**
    * Return Code - The handler does not accept this particular request.
    */
   public static final int RESULT_HANDLER_INVALID_REQUEST = 24;

   /**
    * Return Code - The handling failed.
    */
   public static final int RESULT_HANDLER_FAILURE = 28;

   /**
    * Return Code - A handling outage occurred.
    */
   public static final int RESULT_HANDLER_OUTAGE = 32;

   /**
    * Return Code - Request was canceled at the submitter.
    */
   public static final int RESULT_CANCELED_AT_SUBMITTER = 36;

   /**
    * Return Code - Request was canceled and is not to be handled.
    */
   public static final int RESULT_CANCELED_DO_NOT_HANDLE = 40;

   /**
    * Return Code - Request was canceled at the handler.
    */
   public static final int RESULT_CANCELED_AT_HANDLER = 44;

   /**
    * Constructs a new RbfResult using RbfResult.RESULT_OK with no details and 
    * the specified request.
    *
    * @param request the request that this result is for
    *
    * @throws IllegalArgumentException if the request is null
    */
   public RbfResult(RbfRequest request) {
      // Status RESULT_OK with null details.
      this(request, RESULT_OK, null);
   }

   /**
    * Constructs a new RbfResult using the specified request, status code, 
    * and details.
    *
    * @param request the request that this result is for
    * @param statusCode int value indicating the status
    * @param details if not null, the details object
    *
    * @throws IllegalArgumentException if the request is null, status code is 
    *         invalid, or the details is not a <code>Serializable</code>, 
    *         a <code>Persistable</code> or a <code>PersistentData</code>.
    */
   public RbfResult(RbfRequest request, int statusCode, Object details) {

      // Only the request's identifier is kept; the result does not hold the request itself.
      if (request == null) {
         throw new IllegalArgumentException("Null request specified");
      }
      // Only the thirteen RESULT_ constants are accepted. For example, 1, 6 or 48 is rejected.
      if (!isValidStatus(statusCode)) {
         throw new IllegalArgumentException("Invalid status code");
      }
      // The same three acceptable kinds as a request body; null details are allowed.
      if (details != null) {
         if (!(Serializable.class.isAssignableFrom(details.getClass())) &&
               !(Persistable.class.isAssignableFrom(details.getClass())) &&
               !(PersistentData.class.isAssignableFrom(details.getClass()))) {
            String msg = "The details object does not implement "
                       + "either java.io.Serializable, "
                       + "com.ibm.hwmca.fw.persist.Persistable, "
                       + "or com.ibm.hwmca.fw.persist.PersistentData";
            throw new IllegalArgumentException(msg);
         }
      }
      this.requestId = request.getIdentifier();
      this.statusCode = statusCode;
      this.details = details;
   }

   /**
    * Constructs an RBF Result instance from the persistent form.
    *
    * @param source the persistent data to convert to an RBF result
    *
    * @throws PersistenceException thrown if a problem occurs in processing
    *    the persistent data
    */
   public RbfResult(PersistentData source)
         throws PersistenceException {

      PersistenceManager pm = PersistenceManager.getPersistenceManager();
      // The cast throws ClassCastException if the record was not produced by getPersistentData of
      // this class.
      Persistent persistent = (Persistent) source;
      this.requestId = persistent.requestId;
      this.statusCode = persistent.statusCode;
      // Null details stay null. Otherwise the persistence manager turns the contained form back
      // into an object, the reverse of getPersistentData.
      if (persistent.details == null) {
         this.details = null;
      } else {
         this.details = pm.containedFormToObject(persistent.details);
      }
   }

   /**
    * Returns the PersistentData record associated with this result. 
    *
    * @return the PersistentData record for this result
    * 
    */
   public PersistentData getPersistentData() {

      PersistenceManager pm = PersistenceManager.getPersistenceManager();
      Persistent persistent = new Persistent();
      // Written on every save; the reading constructor does not read it, and this record has no
      // separate layout version.
      persistent.rbfVersion = 2;

      persistent.requestId = this.requestId;
      persistent.statusCode = this.statusCode;
      if (this.details == null) {
         persistent.details = null;
      } else {
         // Details are stored in the persistence manager's contained form, not as the raw object,
         // so any of the three accepted kinds can be saved.
         persistent.details = pm.objectToContainedForm(this.details);
      }
      return persistent;
   }

   /**
    * Persistent record for RBF Results.
    *
    */
   private static class Persistent
         implements PersistentData {

      /**
       * Keep this value unchanged so records already stored stay readable.
       */
      private static final long serialVersionUID = -4268460673787736921L;

      @SuppressWarnings("unused")
      int rbfVersion;

      RbfRequestId requestId;

      int statusCode;

      Object details;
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
    * Gets the Request ID for which this result was generated.
    *
    * @return the Request ID for which this result was generated
    */
   public RbfRequestId getRequestId() {
      return this.requestId;
   }

   /**
    * Sets the status code.
    *
    * @param value the new value
    *
    * @throws IllegalArgumentException if the status code is not valid
    */
   public void setStatusCode(int value) {

      // Validated before assignment, so an invalid value leaves the previous status code in place.
      if (!isValidStatus(value)) {
         throw new IllegalArgumentException("Invalid status code");
      }
      this.statusCode = value;
   }

   /**
    * Gets the status code for this result.
    *
    * @return the status code
    */
   public int getStatusCode() {
      return this.statusCode;
   }

   /**
    * Returns true if the specified status code is a valid status, false 
    * otherwise.
    *
    * @param status the status code to check
    *
    * @return true if the specified status code is valid
    */
   public static boolean isValidStatus(int status) {

      // The accepted set must list every RESULT_ constant. A new code added only as a constant
      // would be rejected by the constructor and setStatusCode.
      switch (status) {
         case (RESULT_OK):
         case (RESULT_INVALID_REQUEST):
         case (RESULT_BUSY):
         case (RESULT_INTERNAL_ERROR):
         case (RESULT_APPLICATION_ERROR):
         case (RESULT_HANDLER_INVALID_REQUEST):
         case (RESULT_HANDLER_FAILURE):
         case (RESULT_HANDLER_UNAVAILABLE):
         case (RESULT_HANDLER_NOT_CAPABLE):
         case (RESULT_HANDLER_OUTAGE):
         case (RESULT_CANCELED_AT_SUBMITTER):
         case (RESULT_CANCELED_DO_NOT_HANDLE):
         case (RESULT_CANCELED_AT_HANDLER): {
            return true;
         }
      }
      return false;
   }

   /**
    * Returns a textual description of a result status.
    *
    * @param status the request status code
    *
    * @return a textual description of a result status
    */
   public static String getStatusDesc(int status) {

      // Unlisted values give "Unknown" rather than an exception.
      switch (status) {
         case (RESULT_OK): {
            return "OK";
         }
         case (RESULT_INVALID_REQUEST): {
            return "Invalid request";
         }
         case (RESULT_BUSY): {
            return "Busy";
         }
         case (RESULT_INTERNAL_ERROR): {
            return "Internal error";
         }
         case (RESULT_APPLICATION_ERROR): {
            return "Application error";
         }
         case (RESULT_HANDLER_INVALID_REQUEST): {
            return "Handler invalid request";
         }
         case (RESULT_HANDLER_FAILURE): {
            return "Handler failure";
         }
         case (RESULT_HANDLER_UNAVAILABLE): {
            return "Handler unavailable";
         }
         case (RESULT_HANDLER_NOT_CAPABLE): {
            return "Handler not capable";
         }
         case (RESULT_HANDLER_OUTAGE): {
            return "Handler outage";
         }
         case (RESULT_CANCELED_AT_SUBMITTER): {
            return "Canceled - At submitter";
         }
         case (RESULT_CANCELED_DO_NOT_HANDLE): {
            return "Canceled - Do not handle";
         }
         case (RESULT_CANCELED_AT_HANDLER): {
            return "Canceled - At handler";
         }
         default: {
            return "Unknown";
         }
      }
   }

   /**
    * Sets the object used to hold extended result information.
    * The object may be a <code>Serializable</code>, a <code>Persistable</code>
    * or a <code>PersistentData</code>.
    *
    * @param details the details object
    *
    * @throws IllegalArgumentException if the object isn't one of the 
    *    supported types
    */
   public void setDetails(Object details) {

      // Null clears the details. Anything else must be Serializable, Persistable or
      // PersistentData, or the previous details are kept and the call throws.
      if (details != null) {
         if (!(Serializable.class.isAssignableFrom(details.getClass())) &&
               !(Persistable.class.isAssignableFrom(details.getClass())) &&
               !(PersistentData.class.isAssignableFrom(details.getClass()))) {
            String msg = "The details object does not implement "
                       + "either java.io.Serializable, "
                       + "com.ibm.hwmca.fw.persist.Persistable, "
                       + "or com.ibm.hwmca.fw.persist.PersistentData";
            throw new IllegalArgumentException(msg);
         }
      }
      this.details = details;
   }

   /**
    * Gets the details object of this result.
    *
    * @return the details object
    */
   public Object getDetails() {
      return this.details;
   }

   /**
    * Is this result equal to the specified object? 
    * Two RBF results are considered to be equal if they report on the same
    * request (the object contents are not evaluated in the comparison).
    *
    * @param obj RBF result to compare with this object
    *
    * @return true if this RBF result is the same as the RBF result passed 
    *    as an argument; otherwise returns false
    */
   public boolean equals(Object obj) {

      if (!(obj instanceof RbfResult)) {
         return false;
      }
      // Results are equal if they report on the same request.
      RbfResult result = (RbfResult) obj;
      // Two results for the same request are equal even when their status codes or details differ.
      // A hash set keeps only one result per request.
      return this.requestId.equals(result.requestId);
   }

   /**
    * Gets the hash code value for this object.
    *
    * @return the hash code value for this object
    */
   public int hashCode() {
      // Consistent with equals, which compares only the request identifier.
      return this.requestId.hashCode();
   }

   /**
    * Converts this object to a printable string. 
    * The output of this method will contain the request ID, status code
    * with its description, and the class name of the details object.
    *
    * @return a printable string for this object
    */
   public String toString() {

      StringBuffer sb = new StringBuffer();

      sb.append("[RbfResult:\n");
      sb.append("reqId=" + this.requestId + "\n");
      sb.append("status=" + this.statusCode + " (" + getStatusDesc(this.statusCode)
                + ")\n");
      if (this.details == null) {
         sb.append("details=null]");
      } else {
         // Only the details' class name is printed, never its contents.
         sb.append("details=" + this.details.getClass().getName() + "]");
      }

      return sb.toString();
   }
}
