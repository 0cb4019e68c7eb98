/*
 * Shows a doctor's full introduction, taken from the "introduction" extra that
 * PersonalProfileActivity sends.
 */
package com.selledex.doctor.module.personal.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;

import unnamed.BackClickListener;

/**
 * 显示医生简介
 */
public class ShowInfoActivity extends GMActivity {
    private TextView introView;

    private String introduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modyzer_activity_show_info);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.all_bigdetent);
        introView = (TextView) findViewById(R.id.tv_intro);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        introduction = getIntent().getStringExtra("introduction");
        // The text is shown as received, so the CR-LF breaks that the profile page turns into "。"
        // remain here; a missing or empty extra leaves the view as laid out.
        if (!TextUtils.isEmpty(introduction)) {
            introView.setText(introduction);
        }
    }
}
