/*
 * Holds the fields of a confirm request; each callback is script source for its button.
 */
package com.selledex.hybrid.bean;

/**
 * Arguments of the page's showConfirm call: the dialog text, both button labels and the script
 * run for each button.
 */
public class JsConfirmArgs {
    public String title;
    public String content;
    public String confirm_text;
    public String cancel_text;
    public String confirm_callback;
    public String cancel_callback;
}
