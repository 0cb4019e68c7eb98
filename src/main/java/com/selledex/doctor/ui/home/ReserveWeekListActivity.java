/*
 * Shows a week schedule list whose view model is built from the intent's first_day extra, and lets
 * the user change weeks by swiping. A GestureDetector is fed from a RecyclerView item touch
 * listener. A horizontal fling clears the selected day and sets date to the next or previous
 * Monday taken from reserveWeek. A tap stores the adapter position under the finger as
 * selectedDayPosition. onRestart refreshes the view model when the user returns to this screen.
 */
package com.selledex.doctor.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.ListDataSource;
import unnamed.RecyclerFragmentBinding;
import unnamed.BaseViewModel;
import unnamed.ReserveScheduleViewModel;

public class ReserveWeekListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_weeklist;
    }

    @Override
    public BaseViewModel provideViewModel() {
        return createViewModel();
    }

    protected ReserveScheduleViewModel createViewModel() {
        String firstDay = getIntent().getStringExtra("first_day");
        return new ReserveScheduleViewModel(firstDay);
    }

    @Override
    public void initData() {
        final GestureDetector gestureDetector=
                new GestureDetector(ReserveWeekListActivity.this,
                        new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report true on the up event of
                // a tap. The intercept listener uses that to recognise taps.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float current = e1.getX() - e2.getX();
                // The swipe must cover more than 100 px horizontally. Example: start x=400, end
                // x=250 gives current=150, so the date moves to post_monday. An end x of 550 gives
                // -150, which moves to pre_monday. A distance of 80 is ignored.
                if (Math.abs(current)>100) {//左右滑动
                    if (current > 0) {
                        ((ReserveScheduleViewModel) viewModel).selectedDayPosition.set(-1);
                        ((ReserveScheduleViewModel) viewModel).date.setValue(((ReserveScheduleViewModel) viewModel).reserveWeek.post_monday);
                    } else {
                        ((ReserveScheduleViewModel) viewModel).selectedDayPosition.set(-1);
                        ((ReserveScheduleViewModel) viewModel).date.setValue(((ReserveScheduleViewModel) viewModel).reserveWeek.pre_monday);
                    }
                }
                // The base listener returns false, so the fling is not reported as consumed.
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
        ((RecyclerFragmentBinding) binding).recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
                if (gestureDetector.onTouchEvent(ev)) {
                    // Tap coordinates are turned into the child view underneath and then its
                    // adapter position, which becomes the selected day.
                    View viewOver = rv.findChildViewUnder(ev.getX(), ev.getY());
                    int childPosition=rv.getChildAdapterPosition(viewOver);
                    ((ReserveScheduleViewModel) ReserveWeekListActivity.this.viewModel).selectedDayPosition.set(childPosition);
                }
                // Returning false means the list never intercepts, so it keeps its own scrolling
                // and clicks while this listener only observes.
                return false;
            }
            // Under the RecyclerView contract this is called only after an intercept returns true,
            // which this listener never does.
            @Override
            public void onTouchEvent(RecyclerView rv,MotionEvent ev) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // The activity's view model is also the fragment's list data source, so the date changes
        // from flings and the list share one object.
        replaceFragment(R.id.fragment_recycler, new GMRecyclerFragment().setViewModel((ListDataSource) viewModel),
                "reserve_week_list");
    }

    @Override
    protected void onRestart() {
        // Reloads the week when the activity comes back from being stopped.
        super.onRestart();
        ((ReserveScheduleViewModel) viewModel).refresh();
    }
}
