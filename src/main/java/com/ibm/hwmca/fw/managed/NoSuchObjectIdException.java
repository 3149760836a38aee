package com.ibm.hwmca.fw.managed;

/**
 * Thrown by the {@link ManagedObjectManager} when no managed object, and no provider, answers
 * to an ObjectId.
 */
public class NoSuchObjectIdException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public NoSuchObjectIdException(ObjectId objectId) {
        super("No managed object with id " + objectId);
    }
}
