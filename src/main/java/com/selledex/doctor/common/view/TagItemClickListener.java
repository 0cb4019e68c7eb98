/*
 * Tag counterpart of the province click handler: the tapped row's id becomes
 * selectedTagGroupIndex, and that group's id and name are written to FilterTopic before any
 * OnTabItemSelectedListener is told and the panel closes.
 */
package com.selledex.doctor.common.view;

import android.view.View;
import android.widget.AdapterView;

class TagItemClickListener implements AdapterView.OnItemClickListener {
    final FilterTopic filterTopic;

    TagItemClickListener(FilterTopic filterTopic) {
        this.filterTopic = filterTopic;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            filterTopic.selectedTagGroupIndex = (int) id;
            filterTopic.tagGroupAdapter.setSelectedIndex(filterTopic.selectedTagGroupIndex);

            // Without a listener the choice is still stored and shown, but the panel stays open;
            // exceptions, such as one from a negative id, are dropped.
            if (filterTopic.selectedTagGroupIndex < filterTopic.tagGroupList.size()) {
                filterTopic.mSelectedTagId =
                        filterTopic.tagGroupList.get(filterTopic.selectedTagGroupIndex).id;
                filterTopic.tv_tag.setText(filterTopic.tagGroupList.get(filterTopic.selectedTagGroupIndex).name);
                if (filterTopic.mOnTabItemSelectedListener != null) {
                    filterTopic.mOnTabItemSelectedListener.onTagItemSelected(filterTopic.mSelectedTagId);
                    filterTopic.hideFilterContent();
                }
            }
        } catch (Exception e) {

        }
    }
}
