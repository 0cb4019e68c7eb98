/*
 * Holds the text of one share target; @Keep preserves the class through code shrinking.
 */
package com.selledex.share.bean;

import android.support.annotation.Keep;

/**
 * What one share platform shows: its title and text.
 */
@Keep
public class ShareItem {
    public String title;
    public String content;
}
