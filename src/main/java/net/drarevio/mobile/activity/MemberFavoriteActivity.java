/*
 * Shows the user's favourites in three swipeable pages (poems, books, authors) under a tab-style
 * nav bar with a banner ad below. The flow matches the main screen: nav taps only move the pager,
 * and the page-change listener restyles the bar through selectCurrent and resetNavStatus. The
 * page-change listener also reloads the banner, so every page switch requests a new ad. mViewList
 * order fixes the page indexes 0 to 2 that the nav switches depend on.
 */
package net.drarevio.mobile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.ArrayList;
import java.util.List;

import net.drarevio.mobile.R;
import net.drarevio.mobile.ad.tencent_gdt.Banner;
import net.drarevio.mobile.layout.LayoutFavorite;
import net.drarevio.mobile.layout.LayoutFavorite01Poem;
import net.drarevio.mobile.layout.LayoutFavorite02Book;
import net.drarevio.mobile.layout.LayoutFavorite03Author;

/**
 * 收藏界面
 */
public class MemberFavoriteActivity  extends Activity {

    /**
     * 收藏导航的TabWidget
     */
    private TabWidget tab_favorite;

    private ViewPager mViewPager;

    /**
     * Assigned at the end of onCreate and reloaded on every page change; initEvent registers the
     * listener that uses it earlier, but page changes only come from later user input.
     */
    private UnifiedBannerView unifiedBannerView;

    /**
     * 装ViewPager 视图的集合
     */
    private List<LayoutFavorite> mViewList = new ArrayList<LayoutFavorite>();

    private LinearLayout nav_poem, nav_book, nav_author,btn_Back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_favorite);

        // Views must be looked up in initView before initViewPage and initEvent use the pager and
        // nav layouts.
        initView();
        initViewPage();
        initEvent();

        //广告
        ViewGroup bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);
        Banner banner = new Banner(MemberFavoriteActivity.this);
        unifiedBannerView =  banner.showBanner(bannerContainer);
        unifiedBannerView.loadAD();
    }

    /**
     * 初始化视图组件
     */
    private void initView() {

        btn_Back = (LinearLayout) this.findViewById(R.id.btn_back);

        btn_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberFavoriteActivity.this.finish();
            }
        });

        //初始化按钮
        nav_poem = (LinearLayout) this.findViewById(R.id.nav_poem);
        nav_book = (LinearLayout) this.findViewById(R.id.nav_book);
        nav_author = (LinearLayout) this.findViewById(R.id.nav_author);

        tab_favorite = (TabWidget) this.findViewById(R.id.tab_favorite_nav);
        mViewPager = (ViewPager) this.findViewById(R.id.tab_content);
        // Only the tab widget's own selection is set here; the nav layouts are restyled through
        // resetNavStatus.
        tab_favorite.setCurrentTab(0);
    }

    /**
     * 初始化ViewPage，填充三个View
     */
    private void initViewPage() {
        // Order sets the indexes 0 poem, 1 book, 2 author used by navClickListener and
        // selectCurrent.
        mViewList.add(new LayoutFavorite01Poem(this));
        mViewList.add(new LayoutFavorite02Book(this));
        mViewList.add(new LayoutFavorite03Author(this));

        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViewList.get(position).getView());
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LayoutFavorite layoutFavorite = mViewList.get(position);
                // initView runs each time the pager creates this page, including after it was
                // destroyed for being out of range.
                layoutFavorite.initView();
                container.addView(layoutFavorite.getView());
                // The page view doubles as the key object, matched by identity in
                // isViewFromObject.
                return layoutFavorite.getView();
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
        mViewPager.setCurrentItem(0);
    }

    /**
     * 初始化所有控件的监听事件
     */
    private void initEvent() {
        nav_poem.setOnClickListener(navClickListener);
        nav_book.setOnClickListener(navClickListener);
        nav_author.setOnClickListener(navClickListener);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectCurrent(position);
                // A new ad is requested on every page switch, from swipes and from nav taps alike.
                unifiedBannerView.loadAD();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void selectCurrent(int position) {
        mViewPager.setCurrentItem(position);

        // Positions outside 0 to 2 match no case, so the bar is left as it was.
        switch (position) {
            case 0:
                resetNavStatus(nav_poem);
                break;
            case 1:
                resetNavStatus(nav_book);
                break;
            case 2:
                resetNavStatus(nav_author);
                break;
        }
    }

    /**
     * Shared by the three nav buttons, told apart by view id; it only moves the pager and leaves
     * restyling to onPageSelected.
     */
    private View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.nav_poem:
                    mViewPager.setCurrentItem(0);
                    break;
                case R.id.nav_book:
                    mViewPager.setCurrentItem(1);
                    break;
                case R.id.nav_author:
                    mViewPager.setCurrentItem(2);
                    break;
            }
        }
    };

    /**
     * 重置收藏导航按钮的选择状态
     *
     * @param linearLayout
     */
    private void resetNavStatus(LinearLayout linearLayout) {
        ((TextView) nav_poem.getChildAt(0)).setTextColor(0xFF333333);
        ((TextView) nav_book.getChildAt(0)).setTextColor(0xFF333333);
        ((TextView) nav_author.getChildAt(0)).setTextColor(0xFF333333);

        // Child 1 of each nav layout is its underline bar, reset to the plain nav colour; child 0
        // must be a TextView for the casts above.
        nav_poem.getChildAt(1).setBackgroundResource(R.color.bg_nav);
        nav_book.getChildAt(1).setBackgroundResource(R.color.bg_nav);
        nav_author.getChildAt(1).setBackgroundResource(R.color.bg_nav);

        ((TextView) linearLayout.getChildAt(0)).setTextColor(0xFFEE2C2C);
        // Only the chosen tab's underline gets the highlight colour, after all three were reset.
        linearLayout.getChildAt(1).setBackgroundResource(R.color.logo_primary);
    }
}
