/*
 * Holds one tracking request from the page; params is left unparsed.
 */
package com.selledex.hybrid.bean;

/**
 * Arguments of the page's trackEvent call: the event type and its parameters as a JSON string.
 */
public class JsEventArgs {
    public String type;
    public String params;
}
