/*
 * Moves the tab cursor under the selected page of the collections pager and sets up each tab's
 * content the first time that tab is shown. The constructor splits the screen width into fifths
 * and stores the left edge of tabs 1 to 4. onPageSelected picks a horizontal TranslateAnimation
 * from the old tab's edge to the new one, records the new tab in the activity's currentTab, and
 * then runs the one-time setup for that tab, guarded by the activity's loaded flags. The scroll
 * callbacks are left empty.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.animation.TranslateAnimation;

// 切换页面时移动游标的动画效果
public final class MyCollectsPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    int tabOffset1;
    int tabOffset2;
    int tabOffset3;
    int tabOffset4;
    final MyCollectsActivity activity;

    public MyCollectsPageChangeListener(MyCollectsActivity activity) {
        this.activity = activity;
        // Integer division: on a 1080-pixel-wide screen tabOffset1 is 216, so the four offsets are
        // 216, 432, 648 and 864; any remainder pixels are dropped.
        tabOffset1 = activity.screenWidth / 5;
        tabOffset2 = tabOffset1 * 2;
        tabOffset3 = tabOffset1 * 3;
        tabOffset4 = tabOffset1 * 4;
    }

    @Override
    public final void onPageSelected(int position) { // 参数 position: 选中页的序号。0表示第一页、1表示第二页，以此类推。
        TranslateAnimation animation = null;

        switch (position) {
            case 0: // 第一个tab页
                // Moving to tab 0 always ends at x = 0 and starts at the old tab's offset, so
                // coming from tab 3 on a 1080-pixel screen animates from 648 to 0.
                if (this.activity.currentTab == 1) {
                    animation = new TranslateAnimation(tabOffset1, 0, 0, 0);
                } else if (this.activity.currentTab == 2) {
                    animation = new TranslateAnimation(tabOffset2, 0, 0, 0);
                } else if (this.activity.currentTab == 3) {
                    animation = new TranslateAnimation(tabOffset3, 0, 0, 0);
                } else if (this.activity.currentTab == 4) {
                    animation = new TranslateAnimation(tabOffset4, 0, 0, 0);
                }
                break;
            case 1: // 第二个tab页
                if (this.activity.currentTab == 0) {
                    // Leaving tab 0, the animation starts at the activity's cursorOffset instead
                    // of 0, while every other starting point in this switch uses the fifths
                    // computed in the constructor.
                    animation = new TranslateAnimation(this.activity.cursorOffset, tabOffset1, 0, 0);
                } else if (this.activity.currentTab == 2) {
                    animation = new TranslateAnimation(tabOffset2, tabOffset1, 0, 0);
                } else if (this.activity.currentTab == 3) {
                    animation = new TranslateAnimation(tabOffset3, tabOffset1, 0, 0);
                } else if (this.activity.currentTab == 4) {
                    animation = new TranslateAnimation(tabOffset4, tabOffset1, 0, 0);
                }
                break;
            case 2: // 第三个tab页
                if (this.activity.currentTab == 0) {
                    animation = new TranslateAnimation(this.activity.cursorOffset, tabOffset2, 0, 0);
                } else if (this.activity.currentTab == 1) {
                    animation = new TranslateAnimation(tabOffset1, tabOffset2, 0, 0);
                } else if (this.activity.currentTab == 3) {
                    animation = new TranslateAnimation(tabOffset3, tabOffset2, 0, 0);
                } else if (this.activity.currentTab == 4) {
                    animation = new TranslateAnimation(tabOffset4, tabOffset2, 0, 0);
                }
                break;
            case 3:
                if (this.activity.currentTab == 0) {
                    animation = new TranslateAnimation(this.activity.cursorOffset, tabOffset3, 0, 0);
                } else if (this.activity.currentTab == 1) {
                    animation = new TranslateAnimation(tabOffset1, tabOffset3, 0, 0);
                } else if (this.activity.currentTab == 2) {
                    animation = new TranslateAnimation(tabOffset2, tabOffset3, 0, 0);
                } else if (this.activity.currentTab == 4) {
                    animation = new TranslateAnimation(tabOffset4, tabOffset3, 0, 0);
                }
                break;
            case 4:
                if (this.activity.currentTab == 0) {
                    animation = new TranslateAnimation(this.activity.cursorOffset, tabOffset4, 0, 0);
                } else if (this.activity.currentTab == 1) {
                    animation = new TranslateAnimation(tabOffset1, tabOffset4, 0, 0);
                } else if (this.activity.currentTab == 2) {
                    animation = new TranslateAnimation(tabOffset2, tabOffset4, 0, 0);
                } else if (this.activity.currentTab == 3) {
                    animation = new TranslateAnimation(tabOffset3, tabOffset4, 0, 0);
                }
                break;
            default:
                break;
        }
        // Written after the switch, which needed the old tab to choose a start, and before the
        // loaded checks below, which compare against the new tab.
        this.activity.currentTab = position;
        // Without fill-after the cursor would snap back to its layout position once the 300 ms
        // animation ends.
        animation.setFillAfter(true); // True:图片停在动画结束位置
        animation.setDuration(300); // 设置动画时间
        this.activity.cursorImage.startAnimation(animation);

        // Each tab is set up and loaded when its own loaded flag is still false.
        if (!this.activity.problemLoaded && this.activity.currentTab == 0) {
            MyCollectsActivity.markProblemLoaded(this.activity);
            this.activity.problemItems.clear();
            MyCollectsActivity.resetProblemOffset(this.activity);
            this.activity.setupProblemTab();
            this.activity.refreshProblems();
        }

        // Unlike the problem tab, the news tab is set up before its offset is reset, and no
        // refresh call is made here.
        if (!this.activity.newsLoaded && this.activity.currentTab == 1) {
            MyCollectsActivity.markNewsLoaded(this.activity);
            this.activity.newsItems.clear();
            MyCollectsActivity.setupNewsTab(this.activity);
            MyCollectsActivity.resetNewsOffset(this.activity);
        }

        // The disease, doctor and hospital tabs only mark themselves loaded and run their setup;
        // no list is cleared for them here.
        if (!this.activity.diseaseLoaded && this.activity.currentTab == 2) {
            MyCollectsActivity.markDiseaseLoaded(this.activity);
            MyCollectsActivity.setupDiseaseTab(this.activity);
        }

        if (!this.activity.doctorLoaded && this.activity.currentTab == 3) {
            MyCollectsActivity.markDoctorLoaded(this.activity);
            MyCollectsActivity.setupDoctorTab(this.activity);
        }

        if (!this.activity.hospitalLoaded && this.activity.currentTab == 4) {
            MyCollectsActivity.markHospitalLoaded(this.activity);
            MyCollectsActivity.setupHospitalTab(this.activity);
        }

        // Runs on every selection, whether or not a tab was set up just now.
        this.activity.showBottomBar();
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
