/*
 * Parses the filter API reply in two steps, first the GMResponse envelope and then its data string
 * as TopicFilterData. It passes the result to FilterTopic.handleTopicFilter together with the
 * request's showLoading flag, or passes null on a network or parse failure.
 */
package com.selledex.doctor.common.view;

import android.content.Context;

import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.module.topic.bean.TopicFilterData;

import org.apache.http.Header;

import unnamed.BaseHttpHandler;
import unnamed.JsonParseException;
import unnamed.JsonUtils;
import unnamed.ToastUtils;

class TopicFilterHandler extends BaseHttpHandler {
    final FilterTopic filterTopic;
    final boolean showLoading;

    TopicFilterHandler(FilterTopic filterTopic, Context context, boolean showLoading) {
        super(context);
        this.filterTopic = filterTopic;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String s) {
        try {
            GMResponse<String> response = JsonUtils.fromJson(s, GMResponse.class);
            if (response.error == 0) {
                TopicFilterData data = JsonUtils.fromJson(response.data, TopicFilterData.class);
                filterTopic.handleTopicFilter(data, showLoading);
            } else {
                ToastUtils.show(filterTopic.getContext(), response.message);
            }
        } catch (JsonParseException e) {
            filterTopic.handleTopicFilter(null, showLoading);
        }
    }

    @Override
    public void onFailure(int statusCode, String s, Throwable throwable) {
        filterTopic.handleTopicFilter(null, showLoading);
    }
}
