/*
 * Exercises five shared commonlib widgets on a plain FragmentActivity: the pull-to-refresh list,
 * LoadingLayout, CalendarView, CommentDialog and TabLayout. Each test builds its widget and lays
 * it out with layOut, so child views exist and posted work has run. It then drives the widget
 * through clicks and direct calls. Three of the tests record listener callbacks as strings in
 * calls and compare calls.toString() with the expected sequence. JUnit creates a new instance for
 * each test, so calls always starts empty.
 */
package com.norvania.commonlib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvania.commonlib.R;
import com.norvania.commonlib.widget.calendarview.bean.DateBean;
import com.norvania.commonlib.widget.calendarview.weiget.CalendarView;
import com.norvania.commonlib.widget.commentdialog.CommentDialog;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.commonlib.widget.tablayout.TabItem;
import com.norvania.commonlib.widget.tablayout.TabLayout;
import com.norvania.commonlib.widget.tablayout.TabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ui.calendar.listener.DateSelectListener;

@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {
    /**
     * Rebuilt by setUp before every test, so no widget or fragment state carries over from one
     * test to the next.
     */
    private FragmentActivity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * setContentView attaches the view to a window, and the exact 480 by 800 measure and layout
     * then creates its children. Idling the main looper last runs anything the widget posted
     * during layout before the test reads it.
     */
    private void layOut(View view) {
        activity.setContentView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullToRefreshListRefreshesLoadsMorePagesAndStopsAtTheEnd() {
        PullToRefreshRecyclerView list = new PullToRefreshRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Three rows of 40 pixels fill only 120 of the 800-pixel height, so the whole list, its
        // end included, is on screen.
        list.setAdapter(new RowAdapter(3));
        list.setOnLoadListener(new PullToRefreshRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        layOut(list);

        // autoRefresh records "refresh" and puts the list in the refreshing state.
        list.autoRefresh();
        assertTrue(list.isRefreshing());
        // This idle scroll state is reported while the list is still refreshing, so it must not
        // start a load-more.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.refreshComplete();
        assertFalse(list.isRefreshing());

        // The first idle after the refresh starts one load-more. The second arrives while that
        // load is still running and must not start another.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // loadMoreFailed shows the failure footer, and tapping it is the retry that records the
        // second "more".
        list.loadMoreFailed();
        TextView failed = (TextView) list.findViewById(R.id.tv_load_failed);
        assertEquals(View.VISIBLE, failed.getVisibility());
        failed.performClick();
        // With no more data, the no-data footer shows and the idle state that follows starts
        // nothing.
        list.setNoMoreData(true);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_load_no_data).getVisibility());
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);

        // refresh; no load-more while refreshing; one load-more while one is running; retry loads again
        assertEquals("[refresh, more, more]", calls.toString());
    }

    @Test
    public void loadingLayoutSwitchesStatesAndRetryShowsLoading() {
        // The TextView added as a child is the content that showError hides and showContent
        // restores.
        LoadingLayout layout = new LoadingLayout(activity);
        TextView content = new TextView(activity);
        layout.addView(content);
        layout.setOnRetryClickListener(new LoadingLayout.OnRetryClickListener() {
            @Override
            public void onRetry() {
                calls.add("retry");
            }
        });
        layOut(layout);

        layout.showError();
        assertEquals(View.GONE, content.getVisibility());
        // Retry calls the listener and also switches back to the loading view, hiding the error
        // view.
        layout.findViewById(R.id.ab_btn_empty_retry).performClick();
        assertEquals("[retry]", calls.toString());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.GONE, layout.findViewById(R.id.loading_error_view).getVisibility());
        layout.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, layout.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void calendarPicksADayAndATapOnLastMonthsDayTurnsThePage() {
        CalendarView calendar = new CalendarView(activity);
        final List<DateBean> picked = new ArrayList<>();
        calendar.setOnSingleChooseListener(new DateSelectListener() {
            @Override
            public void onDateSelected(View view, DateBean dateBean) {
                picked.add(dateBean);
            }
        });
        // The range, the first page and the preselected day are given as "year.month" and
        // "year.month.day" strings. They take effect through init(), the last call in the chain.
        calendar.setStartEndDate("2016.1", "2028.12").setInitDate("2024.3").setSingleDate("2024.3.5").init();
        layOut(calendar);

        // Type 1 selects the 5 March cell of the current month. As the preselected day, it is the
        // cell that carries a background.
        View fifth = dayCell(calendar, 2024, 3, 5, 1);
        assertNotNull(fifth.getBackground());
        // Tapping 20 March reports it through the listener, where getSolar holds year, month and
        // day. The tap also clears the old choice's background.
        dayCell(calendar, 2024, 3, 20, 1).performClick();
        assertEquals(2024, picked.get(0).getSolar()[0]);
        assertEquals(20, picked.get(0).getSolar()[2]);
        assertNull(fifth.getBackground());

        int page = calendar.getCurrentItem();
        // 29 February 2024 exists because 2024 is a leap year. On the March page it is a
        // last-month cell (type 0), and tapping it moves the calendar back one page and reports
        // month 2.
        dayCell(calendar, 2024, 2, 29, 0).performClick();
        assertEquals(page - 1, calendar.getCurrentItem());
        assertEquals(2, picked.get(1).getSolar()[1]);

        // last month's days take their own festival: 26 Dec 2021 on the January 2022 page is not Christmas
        CalendarView january = new CalendarView(activity);
        january.setStartEndDate("2016.1", "2028.12").setInitDate("2022.1").init();
        layOut(january);
        assertEquals("", ((DateBean) dayCell(january, 2021, 12, 26, 0).getTag()).getSolarHoliday());
    }

    /** A date with its type (0 last month, 1 this month, 2 next month) is on one page only. */
    private View dayCell(CalendarView calendar, int year, int month, int day, int type) {
        // Searches only the pages that are currently child views of the calendar, matching each
        // cell by its DateBean tag.
        for (int i = 0; i < calendar.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) calendar.getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                DateBean date = (DateBean) page.getChildAt(j).getTag();
                int[] solar = date.getSolar();
                if (date.getType() == type && solar[0] == year && solar[1] == month && solar[2] == day) {
                    return page.getChildAt(j);
                }
            }
        }
        // Failing with the date turns a missing cell into a readable assertion rather than a null
        // pointer later on.
        throw new AssertionError("no cell " + year + "." + month + "." + day);
    }

    @Test
    public void commentDialogSendsTheTypedTextAndRefusesBlankInput() {
        CommentDialog dialog = new CommentDialog();
        final List<String> sent = new ArrayList<>();
        dialog.setCallback(new CommentDialog.CommentCallback() {
            @Override
            public void onInputChanged(CharSequence charSequence) {
            }

            @Override
            public void onSubmit(String inputContent) {
                sent.add(inputContent);
            }

            @Override
            public void onDismiss() {
                sent.add("dismissed");
            }
        });
        // Shown through the support fragment manager; idling lets the transaction run so that
        // getDialog() has its views.
        dialog.show(activity.getSupportFragmentManager(), "commentDialog");
        shadowOf(Looper.getMainLooper()).idle();

        EditText input = (EditText) dialog.getDialog().findViewById(R.id.dialog_comment_content);
        View send = dialog.getDialog().findViewById(R.id.ugc_post_detail_send_layout);
        assertFalse(send.isEnabled());
        // performClick runs a view's click listener even when the view is disabled. The missing
        // whitespace entry in sent therefore shows that the dialog itself rejects blank text.
        input.setText("  ");
        send.performClick();
        input.setText("很好吃");
        send.performClick();
        // Idling after dismiss lets the dismissal run, so onDismiss adds "dismissed" after the
        // submitted text.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[很好吃, dismissed]", sent.toString());
    }

    @Test
    public void tabLayoutSelectsATappedTabAndReportsATapOnTheCurrentOneAsReselect() {
        TabLayout tabs = new TabLayout(activity);
        List<TabItem> items = new ArrayList<>();
        for (String title : new String[]{"首页", "我的"}) {
            TabItem item = new TabItem();
            item.setTitle(title);
            item.setTextColor(0xffaaaaaa);
            item.setSelectedTextColor(0xff04d1aa);
            item.setIconRes(R.mipmap.icon_home_tab_1_normal);
            item.setSelectedIconRes(R.mipmap.icon_home_tab_1_selected);
            items.add(item);
        }
        tabs.addTabs(items);
        // The listener is attached only after setCurrentItem(0), so that initial selection cannot
        // reach calls.
        tabs.setCurrentItem(0);
        tabs.setOnTabClickListener(new TabLayout.OnTabClickListener() {
            @Override
            public void onTabSelected(TabView view, int position) {
                calls.add("selected " + position);
            }

            @Override
            public void onTabReselected(TabView view, int position) {
                calls.add("reselected " + position);
            }
        });

        // The first tap selects tab 1. The second lands on what is now the current tab and is
        // reported as a reselect.
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(1).performClick();
        assertEquals(1, tabs.getCurrentItem());
        assertEquals(0xff04d1aa, label(tabs, 1).getCurrentTextColor());
        assertEquals(0xffaaaaaa, label(tabs, 0).getCurrentTextColor());
        assertEquals("[selected 1, reselected 1]", calls.toString());
    }

    private static TextView label(TabLayout tabs, int position) {
        // Reads the title as child 1 of the tab's view group, so this depends on TabView's child
        // order.
        return (TextView) ((ViewGroup) tabs.getChildAt(position)).getChildAt(1);
    }

    /**
     * Supplies a fixed number of 40-pixel TextView rows labelled "row n"; the pull-to-refresh test
     * relies only on the count.
     */
    private static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        RowAdapter(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setHeight(40);
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
