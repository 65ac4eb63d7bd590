/*
 * Hosts the four main pages in a ViewPager and keeps a bottom navigation bar in step with them.
 * Taps on a nav button only move the pager. The pager's page-change listener then calls
 * selectCurrent, which restyles the bar through resetNavStatus, so both swipes and taps end in the
 * same highlight code. mViewList order fixes the index of each page: 0 verse, 1 hot, 2 category, 3
 * book, and the nav switches and selectCurrent rely on that order. The back key needs two presses
 * within two seconds to leave.
 */
package net.drarevio.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.layout.LayoutMain;
import net.drarevio.mobile.layout.LayoutMain01Verse;
import net.drarevio.mobile.layout.LayoutMain02Hot;
import net.drarevio.mobile.layout.LayoutMain03Category;
import net.drarevio.mobile.layout.LayoutMain04Book;

public class MainActivity extends Activity {

    private ViewPager mViewPager;
    /**
     * 装ViewPager 视图的集合
     */
    private List<LayoutMain> mViewList = new ArrayList<LayoutMain>();

    /**
     * 底部导航的相关组件定义
     */
    private LinearLayout nav_verse, nav_hot, nav_category,nav_book;

    /**
     * Time of the last first back press; it starts at 0, so the very first press always shows the
     * hint.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initView must run first because initViewPage and initEvent use the pager and nav views
        // it looks up.
        initView();
        initViewPage();
        initEvent();
    }

    /**
     * 两秒内再按一次返回键或主页键退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            // With a first press at time t, a second press at t+1500 ms finishes the activity,
            // while one at t+2500 ms only shows the hint again and restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出诗词汇", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the key, so the default back handling never runs for these
            // codes.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化视图组件
     */
    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewPage);

        LinearLayout btn_more = (LinearLayout) this.findViewById(R.id.btn_more);
        LinearLayout btn_search = (LinearLayout) this.findViewById(R.id.btn_search);

        nav_hot = (LinearLayout) findViewById(R.id.nav_hot);
        nav_category = (LinearLayout) findViewById(R.id.nav_category);
        nav_book = (LinearLayout) findViewById(R.id.nav_book);
        nav_verse = (LinearLayout) findViewById(R.id.nav_verse);

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SearchMainActivity.class);
                startActivity(intent);
            }
        });

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup shown depends on the page currently on screen, looked up by the
                // pager's current index.
                mViewList.get(mViewPager.getCurrentItem()).showMorePopupWindow(v);
            }
        });

    }

    /**
     * 初始化ViewPage，填充四个View
     */
    private void initViewPage() {
        // Insertion order defines the page indexes used by navClickListener and selectCurrent.
        mViewList.add(new LayoutMain01Verse(this));
        mViewList.add(new LayoutMain02Hot(this));
        mViewList.add(new LayoutMain03Category(this));
        mViewList.add(new LayoutMain04Book(this));

        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public void startUpdate(ViewGroup container) {
                super.startUpdate(container);
            }

            @Override
            public void finishUpdate(ViewGroup container) {
                super.finishUpdate(container);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; the LayoutMain object stays in mViewList and can be
                // shown again later.
                container.removeView(mViewList.get(position).getView());
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LayoutMain layoutMain = mViewList.get(position);
                // The pager destroys pages that move out of range and instantiates them again when
                // they come back, so initView and refreshAD run each time a page is re-created,
                // not only once.
                layoutMain.initView();
                View view = layoutMain.getView();
                container.addView(view);
                layoutMain.refreshAD();
                // The view itself is returned as the page key, which is why isViewFromObject
                // compares by identity.
                return view;
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // This runs before initEvent adds the page listener, so selectCurrent is not called for
        // the starting page and the bar keeps its initial look.
        mViewPager.setCurrentItem(0);
    }

    /**
     * 初始化所有控件的监听事件
     */
    private void initEvent() {
        nav_hot.setOnClickListener(navClickListener);
        nav_category.setOnClickListener(navClickListener);
        nav_book.setOnClickListener(navClickListener);
        nav_verse.setOnClickListener(navClickListener);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The single point where the nav bar is restyled, reached by swipes and by
                // setCurrentItem calls from the nav buttons.
                selectCurrent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void selectCurrent(int position) {
        // Re-selects the page the pager already reports as current.
        mViewPager.setCurrentItem(position);

        // Indexes outside 0 to 3 match no case and leave the bar unchanged.
        switch (position) {
            case 0:
                resetNavStatus(nav_verse, R.drawable.nav_idioms_selected);
                break;
            case 1:
                resetNavStatus(nav_hot, R.drawable.nav_hot_selected);
                break;
            case 2:
                resetNavStatus(nav_category, R.drawable.nav_category_selected);
                break;
            case 3:
                resetNavStatus(nav_book, R.drawable.nav_book_selected);
                break;
        }
    }

    /**
     * One shared listener tells the four buttons apart by view id and only moves the pager,
     * leaving restyling to onPageSelected.
     */
    private View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.nav_verse:
                    mViewPager.setCurrentItem(0);
                    break;
                case R.id.nav_hot:
                    mViewPager.setCurrentItem(1);
                    break;
                case R.id.nav_category:
                    mViewPager.setCurrentItem(2);
                    break;
                case R.id.nav_book:
                    mViewPager.setCurrentItem(3);
                    break;
            }
        }
    };

    /**
     * 重置导航按钮的选择状态
     *
     * @param linearLayout
     * @param drawableId
     */
    private void resetNavStatus(LinearLayout linearLayout, int drawableId) {
        // Every button is reset to its plain icon and text colour first, so only the one passed in
        // ends up highlighted. Each nav layout must have its icon at child 0 and a TextView at
        // child 1, or the casts fail.
        nav_verse.getChildAt(0).setBackgroundResource(R.drawable.nav_idioms);
        nav_hot.getChildAt(0).setBackgroundResource(R.drawable.nav_hot);
        nav_category.getChildAt(0).setBackgroundResource(R.drawable.nav_category);
        nav_book.getChildAt(0).setBackgroundResource(R.drawable.nav_book);

        ((TextView) nav_verse.getChildAt(1)).setTextColor(0xFF6D6D6D);
        ((TextView) nav_hot.getChildAt(1)).setTextColor(0xFF6D6D6D);
        ((TextView) nav_category.getChildAt(1)).setTextColor(0xFF6D6D6D);
        ((TextView) nav_book.getChildAt(1)).setTextColor(0xFF6D6D6D);

        linearLayout.getChildAt(0).setBackgroundResource(drawableId);
        ((TextView) linearLayout.getChildAt(1)).setTextColor(0xFFEE2C2C);
    }
}
