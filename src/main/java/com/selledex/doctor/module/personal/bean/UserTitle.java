/*
 * Pairs title text with an integer title_type code.
 */
package com.selledex.doctor.module.personal.bean;

public class UserTitle {

    public String title_text;
    public int title_type;
}
