/*
 * Groups a list of UserTagItem entries under one title.
 */
package com.selledex.doctor.module.personal.bean;

import java.util.List;

public class UserTag {

   public String title;
   public List<UserTagItem>  items;

}
