// Stand-in for SnappyDB's SnappydbException: the checked exception every DB call may throw.
package com.snappydb;

public class SnappydbException extends Exception {

    private static final long serialVersionUID = 1L;

    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
