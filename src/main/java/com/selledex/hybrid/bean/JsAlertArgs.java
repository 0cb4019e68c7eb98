/*
 * Holds the fields of an alert request; the callbacks are script source.
 */
package com.selledex.hybrid.bean;

/**
 * Arguments of the page's showAlert call: the dialog text and the script run on confirm.
 */
public class JsAlertArgs {
    public String title;
    public String content;
    public String confirm_text;
    public String confirm_callback;
}
