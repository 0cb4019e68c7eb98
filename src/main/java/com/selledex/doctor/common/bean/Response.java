package com.selledex.doctor.common.bean;

public class Response
{
    /**
     * Known status values, with data left as a raw string for the caller to parse.
     */
    public static final int SUCCESS               = 0;
    public static final int ERR_AUTHORIZATION     = 403;

    public int    error;
    public String data;
    public String message;
    public int    error_code;
}
