/*
 * Shows a month schedule: a horizontal strip of weekday headers in dateRecycler above a list
 * fragment backed by a ScheduleMonthViewModel built from the intent's first_day extra.
 * createViewModel creates the WeekdayHeaderAdapter and hands it to the view model, and initData
 * wraps the same object in a BindingAdapter. createViewModel therefore has to run before initData,
 * or monthModel is null. Horizontal flings on the list set title to the next or previous month
 * from monthData. The touch listener waits for the fragment's onViewPrepared callback before
 * reaching its binding.
 */
package com.selledex.doctor.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.base.BaseFragment;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;
import com.selledex.doctor.recyclerview.HFLinearLayoutManager;

import unnamed.BindingAdapter;
import unnamed.FragmentRecyclerBinding3;
import unnamed.LinearDividerDecoration;
import unnamed.ListDataSource;
import unnamed.BaseViewModel;
import unnamed.ScheduleMonthBindingBase;
import unnamed.ScheduleMonthViewModel;
import unnamed.WeekdayHeaderAdapter;

public class ScheduleMonthListActivity extends BaseActivity {

    /**
     * The view model and the header strip's adapter share this object, so both work from one set
     * of weekday headers.
     */
    private WeekdayHeaderAdapter monthModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_month;
    }

    @Override
    public BaseViewModel provideViewModel() {
        return createViewModel();
    }

    protected ScheduleMonthViewModel createViewModel() {
        monthModel = new WeekdayHeaderAdapter();
        String firstDay=getIntent().getStringExtra("first_day");
        return new ScheduleMonthViewModel(firstDay,monthModel);
    }

    @Override
    public void initData() {
        // The strip has item animations turned off and a layout manager with orientation 0, which
        // is RecyclerView's horizontal value, without reversed layout.
        BindingAdapter monthAdapter=new BindingAdapter(ScheduleMonthListActivity.this,monthModel,((ScheduleMonthBindingBase) binding).dateRecycler );
        ((ScheduleMonthBindingBase) binding).dateRecycler.setItemAnimator(null);
        ((ScheduleMonthBindingBase) binding).dateRecycler.setLayoutManager(new HFLinearLayoutManager(ScheduleMonthListActivity.this,
                0,false));
        ((ScheduleMonthBindingBase) binding).dateRecycler.addItemDecoration(new LinearDividerDecoration(ScheduleMonthListActivity.this,
                0));
        ((ScheduleMonthBindingBase) binding).dateRecycler.setAdapter(monthAdapter);

        final GestureDetector gestureDetector=
                new GestureDetector(ScheduleMonthListActivity.this,
                        new GestureDetector.SimpleOnGestureListener(){
                            @Override
                            public boolean onSingleTapUp(MotionEvent e) {
                                // A tap is reported as handled, but the intercept listener below
                                // ignores the detector's return value.
                                return true;
                            }

                            @Override
                            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                                float current = e1.getX() - e2.getX();
                                // The swipe must cover more than 100 px horizontally. Example:
                                // start x=300, end x=150 gives current=150, so title becomes
                                // post_month. The reverse swipe gives -150 and selects pre_month.
                                if (Math.abs(current)>100) {//左右滑动
                                    if (current > 0) {
                                        ((ScheduleMonthViewModel) viewModel).title.setValue(((ScheduleMonthViewModel) viewModel).monthData.post_month);
                                    } else {
                                        ((ScheduleMonthViewModel) viewModel).title.setValue(((ScheduleMonthViewModel) viewModel).monthData.pre_month);
                                    }
                                }
                                // The base listener returns false, so the fling is not marked
                                // consumed.
                                return super.onFling(e1, e2, velocityX, velocityY);
                            }
                        });

        // The activity's view model doubles as the list source, so a title change from a fling and
        // the list content come from one object.
        final GMRecyclerFragment recyclerFragment=new GMRecyclerFragment().setViewModel((ListDataSource) viewModel);
        recyclerFragment.setListener(new BaseFragment.LifecycleListener() {
            @Override
            public void onViewPreparing() {

            }

            // The fragment's binding and recyclerView are reached only inside this callback, after
            // the fragment signals its view is ready.
            @Override
            public void onViewPrepared() {
                ((FragmentRecyclerBinding3) recyclerFragment.binding).recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
                        //交给手势检测左右滑动
                        gestureDetector.onTouchEvent(ev);
                        //不拦截,继续传递事件
                        return false;
                    }

                    // Not called, because onInterceptTouchEvent always returns false.
                    @Override
                    public void onTouchEvent(RecyclerView rv,MotionEvent ev) {

                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }
                });
            }
        });
        // The LifecycleListener is set before the fragment is added, so it is already attached
        // when the fragment's view is prepared.
        replaceFragment(R.id.fragment_recycler, recyclerFragment,
                "schedule_month_list");

    }
}
