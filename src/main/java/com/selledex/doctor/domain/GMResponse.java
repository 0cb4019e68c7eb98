/*
 * A generic response envelope: an error status, a message, an error_code, and a payload typed as
 * T. SUCCESS and ERR_AUTHORIZATION name two status values.
 */
package com.selledex.doctor.domain;

public class GMResponse<T>
{
    /**
     * Known status values; data is the envelope's payload, read as the Call's type argument.
     */
    public static final int SUCCESS               = 0;
    public static final int ERR_AUTHORIZATION     = 403;

    public int    error;
    public T      data;
    public String message;
    public int    error_code;
}
