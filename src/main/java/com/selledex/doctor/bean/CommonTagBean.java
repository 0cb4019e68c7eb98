/*
 * Selectable tag with name, ID and icon. equals and hashCode use only tag_id and name, so icon and
 * selection state never affect equality.
 */
package com.selledex.doctor.bean;

public class CommonTagBean {

    public String name;

    public String tag_id;

    public String icon;

    public boolean isSelected;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommonTagBean)) return false;

        CommonTagBean that = (CommonTagBean) o;

        // Null-safe: two null tag_ids count as equal, while a null against a non-null does not.
        if (tag_id != null ? !tag_id.equals(that.tag_id) : that.tag_id != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        int result = tag_id != null ? tag_id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
