/*
 * Builds the home tab: it sizes the top image to the screen, turns a selected grid position held
 * by the view model into the launch of one of eight activities, and shows a rolling banner of
 * announcement slides once the view model reports loaded data. Both reactions are property-change
 * callbacks registered in initData, so the view model drives navigation and banner setup. The
 * banner rolls while the fragment is resumed and slides exist, and stops in onStop. Tapping a
 * banner opens that slide's url as a deep link.
 */
package com.selledex.doctor.ui.home.fragment;

import android.content.Intent;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseFragment;
import com.selledex.doctor.ui.home.DiaryListActivity;
import com.selledex.doctor.ui.home.DoctorDiaryActivity;
import com.selledex.doctor.ui.home.DoctorServiceActivity;
import com.selledex.doctor.ui.home.DoctorTopicActivity;
import com.selledex.doctor.ui.home.PatientListActivity;
import com.selledex.doctor.ui.home.ScheduleMenuActivity;
import com.selledex.doctor.ui.home.WorkReportActivity;
import com.selledex.doctor.ui.topic.QuestionsListActivity;

import unnamed.BannerAdapter;
import unnamed.BannerClickListener;
import unnamed.DeepLinkUtils;
import unnamed.DensityUtil;
import unnamed.DeviceInfo;
import unnamed.HomeBindingBase;
import unnamed.HomeViewModel;
import unnamed.PropertyObservable;

/**
 * 主页
 */
public class HomeFragment extends BaseFragment<HomeViewModel,HomeBindingBase>
        implements BannerClickListener
{

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        // 屏幕宽度减去 30dp
        binding.icon.getLayoutParams()
                .width = DeviceInfo.getScreenWidth() - DensityUtil.dp2px(30.0F);
        // Banner taps come back to onBannerClick on this fragment with the tapped position.
        binding.rollingText.setBannerClickListener(this);

        // The callback reads selectedPosition and ignores the change event, so the view model must
        // set selectedPosition before it changes selectionState. Positions outside 0 to 7 launch
        // nothing.
        viewModel.selectionState.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                switch (viewModel.selectedPosition) {
                    case 0:
                        startActivity(new Intent(getContext(), DiaryListActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getContext(), QuestionsListActivity.class));
                        break;
                    case 2:
                        // 工作报告
                        startActivity(new Intent(getContext(), WorkReportActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getContext(), DoctorServiceActivity.class));
                        break;
                    case 4:
                        // 我的日记
                        startActivity(new Intent(getContext(), DoctorDiaryActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(getContext(), DoctorTopicActivity.class));
                        break;
                    case 6:
                        // 我的排班
                        startActivity(new Intent(getContext(), ScheduleMenuActivity.class));
                        break;
                    case 7:
                        startActivity(new Intent(getContext(), PatientListActivity.class));
                        break;
                }
            }
        });

        // The loaded callback is registered after loadData starts, so it only reacts to changes of
        // loaded made after this point.
        viewModel.loadData();
        viewModel.loaded.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // 公告
                if (viewModel.home.slides == null || viewModel.home.slides.size() == 0) {
                    binding.leftContainer.setVisibility(View.GONE);
                } else {
                    binding.leftContainer.setVisibility(View.VISIBLE);
                    BannerAdapter mAdapter = new BannerAdapter(viewModel.home.slides);
                    binding.rollingText.setAdapter(mAdapter);
                    binding.rollingText.startRolling();
                }
            }
        });
    }

    @Override
    protected HomeViewModel createViewModel() {
        return new HomeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, rolling restarts only when data has arrived and there are slides, the same
        // case in which initData set an adapter.
        if (viewModel.loaded.get() && viewModel.home.slides != null && viewModel.home.slides.size() != 0) {
            binding.rollingText.startRolling();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Rolling is stopped while the fragment is not visible and restarted by onResume.
        if (binding.rollingText.getIsRolling()) {
            binding.rollingText.stopRolling();
        }
    }

    @Override
    public void onBannerClick(int position) {
        // position indexes viewModel.home.slides, the same list given to the BannerAdapter, so it
        // has to be within that list's size.
        DeepLinkUtils.openDeepLink(getContext(), viewModel.home.slides.get(position).url);
    }

}
