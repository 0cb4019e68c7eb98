/*
 * Handles a tap on a province row by storing the row id as the selected index, highlighting that
 * row and recording the province's id and name in FilterTopic. Only when an
 * OnTabItemSelectedListener is set does it report the id and close the panel.
 */
package com.selledex.doctor.common.view;

import android.view.View;
import android.widget.AdapterView;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final FilterTopic filterTopic;

    ProvinceItemClickListener(FilterTopic filterTopic) {
        this.filterTopic = filterTopic;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            filterTopic.selectedProvinceIndex = (int) id;
            filterTopic.provinceAdapter.setSelectedIndex(filterTopic.selectedProvinceIndex);

            // An id past the list end, for example 7 with 5 provinces, only moves the highlight;
            // any exception, such as one from a negative id, is swallowed.
            if (filterTopic.selectedProvinceIndex < filterTopic.provinceList.size()) {
                filterTopic.mSelectedProvinceId =
                        filterTopic.provinceList.get(filterTopic.selectedProvinceIndex).id;
                filterTopic.tv_province.setText(
                        filterTopic.provinceList.get(filterTopic.selectedProvinceIndex).name + "");
                if (filterTopic.mOnTabItemSelectedListener != null) {
                    filterTopic.mOnTabItemSelectedListener.onProvinceItemSelected(filterTopic.mSelectedProvinceId);
                    filterTopic.hideFilterContent();
                }
            }
        } catch (Exception e) {

        }
    }
}
