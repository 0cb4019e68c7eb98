/*
 * Home grid entry with string and drawable resource IDs, an unread count and a tag. initModules
 * builds the default grid, and clone gives a copy whose unread count and tag can change without
 * touching the original.
 */
package com.selledex.doctor.bean;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.selledex.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Class HomeModuleBean
 * @Description 首页模块数据
 */
public class HomeModuleBean implements Cloneable {
    /**
     * radius is not set by the constructor, so it stays 0 unless assigned later.
     */
    @DrawableRes
    public int radius;
    @DrawableRes
    public int icon;
    @StringRes
    public int name;
    public int unread;
    public String tag;

    /**
     * 构造方法
     */
    public HomeModuleBean(@StringRes int name, @DrawableRes int icon, String tag) {
        this.name = name;
        this.icon = icon;
        this.tag = tag;
    }

    /**
     * Shallow copy via Object.clone. The class is Cloneable, so the catch is not expected to run,
     * but if it did the result would be null.
     */
    @Override
    public Object clone() {
        HomeModuleBean bean = null;
        try {
            bean = (HomeModuleBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Builds a new list of eight entries on each call, in grid order and with null tags, so
     * callers may edit it freely.
     */
    public static List<HomeModuleBean> initModules() {
        List<HomeModuleBean> modules = new ArrayList<>();
        // 美丽病历
        modules.add(new HomeModuleBean(R.string.tab_diary, R.drawable.icon_home_grid_case, null));
        // 我的问答
        modules.add(new HomeModuleBean(R.string.home_fragment_grid_goodanswers, R.drawable.icon_home_grid_goodanswer, null));
        // 我的医生日记
        modules.add(new HomeModuleBean(R.string.home_fragment_grid_workdiary, R.drawable.icon_home_grid_workdiary, null));
        // 我的服务
        modules.add(new HomeModuleBean(R.string.personal_item_my_services, R.drawable.icon_home_grid_myservice, null));
        modules.add(new HomeModuleBean(R.string.personal_item_my_case, R.drawable.icon_home_grid_mycase, null));
        modules.add(new HomeModuleBean(R.string.chat_more_btn_tx_mytopic, R.drawable.icon_home_grid_publish, null)); // 我的话题
        modules.add(new HomeModuleBean(R.string.personal_item_schedule, R.drawable.icon_home_grid_myschedule, null));
        modules.add(new HomeModuleBean(R.string.personal_patinent, R.drawable.icon_home_grid_patient, null));

        return modules;
    }
}
