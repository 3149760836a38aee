package com.ibm.hwmca.fw.remres;

/**
 * ReservationListener is the listener that receives reservation
 * events.
 */

public interface ReservationListener {


   /**
    * Notify this reservation that a reservation has
    * been force closed on the local HMC/SE CPC. It is no long yours so the
    * easiest thing to do is to tell the Reservation that its now non
    * viable.
    * 
    * @param  reservationEvent  Event that caused this method to be called
    */

   public void forced(ReservationEvent reservationEvent);

   /**
    * Notify this reservation that a reservation has
    * been canceled (most likely if the other side closes socket).
    * 
    * @param  reservationEvent  Event that caused this method to be called
    */

   public void canceled(ReservationEvent reservationEvent);
}
