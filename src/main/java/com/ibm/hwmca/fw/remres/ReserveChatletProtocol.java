package com.ibm.hwmca.fw.remres;

/** This class defines the protocol between the client and the server for
 * lock management. The client presents a lock name and a lock
 * holder name. Server returns "rejected" if the lock name is already
 * granted, together with the holder name of the current holder,
 * or returns "granted" otherwise.<P>
 * 
 * The client can also release the lock and receive a notice when the
 * lock is forced away.  As long as the server maintains the
 * channel, the lock should be held by the named holder.
 */

interface ReserveChatletProtocol {

    /**
     * Token value telling the server what sort of request this
     * is.
     */    

    static final String REQUEST_TYPE = "reserve.request.type";

    /**
     * Token values for each of the requests
     */

    static final String OBTAIN      = "reserve.OBTAIN";

    /**
     * The server always answers a release with GRANTED, whether or not it held the name.
     */
    static final String RELEASE     = "reserve.RELEASE";

    /**
     * Sent by the server as an asynchronous message under REQUEST_TYPE, not as a response.
     */
    static final String FORCED      = "reserve.FORCED";

    /**
     * Token value telling the client what sort of response is being
     * given. This roughly matches the REQUEST_TYPE values
     */

    static final String RESPONSE_TYPE = "reserve.response.type";

    /**
     * Token values for each of the responses.
     */

    static final String GRANTED           = "reserve.GRANTED";

    /**
     * A rejection carries the current holder's name under RESERVATION_NAME.
     */
    static final String REJECTED          = "reserve.REJECTED";

    /**
     * Token value for reservation name
     */

    static final String RESERVATION_NAME  = "request.name";

    /**
     * Token value for new holder name
     */

    static final String NEWHOLDER_NAME = "request.holder";

}
