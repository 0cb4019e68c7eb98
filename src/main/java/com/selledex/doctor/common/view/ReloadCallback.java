/*
 * Retries the filter request with the loading view shown when reload is tapped.
 */
package com.selledex.doctor.common.view;

class ReloadCallback implements LoadingStatusView.LoadingCallback {
    final FilterTopic filterTopic;

    ReloadCallback(FilterTopic filterTopic) {
        this.filterTopic = filterTopic;
    }

    @Override
    public void clickReLoading() {
        filterTopic.toGetData(true);
    }
}
