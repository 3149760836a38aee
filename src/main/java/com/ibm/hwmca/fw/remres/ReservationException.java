package com.ibm.hwmca.fw.remres;

/**
 * A remote reservation could not be taken, freed or asked about.
 */
public class ReservationException extends Exception
{
    public ReservationException(String message)
    {
        super(message);
    }

    public ReservationException(Throwable cause)
    {
        super(cause);
    }
}
