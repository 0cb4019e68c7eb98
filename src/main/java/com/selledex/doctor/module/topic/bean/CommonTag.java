/*
 * A serializable tag whose equality and hash depend only on tag_id and name.
 */
package com.selledex.doctor.module.topic.bean;

import java.io.Serializable;

/**
 * 标签
 */
public class CommonTag implements Serializable{

	private static final long serialVersionUID = -6233785175043316758L;
	public String tag_id;

	public String name;
	public String latest_reply;
	public String icon;
	
	/**
	 * Ignored by equals and hashCode, so toggling selection does not change which list or set
	 * entry a tag matches.
	 */
	public boolean isSelected;

	@Override
	public int hashCode() {
		final int prime = 31;
		// For example, two tags with tag_id "5" and the same name hash alike whatever their icon
		// or isSelected; with both fields null the hash is 0.
		int result = 0;
		result = prime * result
				+ ((tag_id == null) ? 0 : tag_id.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof CommonTag))
			return false;
		CommonTag other = (CommonTag) obj;
		if (tag_id == null) {
			if (other.tag_id != null)
				return false;
		} else if (!tag_id.equals(other.tag_id))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

}
