/*
 * Shows a first-run guide of three full-screen images that the user swipes through, and moves on
 * to HomeActivity from a button on the last page. onCreate builds every page up front as a
 * RelativeLayout holding a center-cropped image, adds the enter button only to the final page, and
 * stores the pages in pageLayouts. The inner GuidePagerAdapter then only attaches and detaches
 * those prebuilt views when the ViewPager asks. onCreate also sets the AppPrefs first-run flag to
 * false, and WelcomeActivity checks that flag to decide whether this guide opens.
 */
package cn.alvirex.card.mvp.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.utils.StatusBarUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.ArtUtils;

/**
 * 导航页
 */

public class StartActivity extends BaseActivity {

    /**
     * One page is built per entry, so adding or removing a drawable here changes both the page
     * count and which page gets the enter button.
     */
    private int pageImages[] = {R.drawable.start1, R.drawable.start2, R.drawable.start3};
    ViewPager viewPager;

    private List<RelativeLayout> pageLayouts;

    private RxPermissions permissions;//权限管理


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // The layout is set directly in onCreate with setContentView rather than through this
        // value.
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failure while styling the status bar is only printed, so the guide still opens.
        try {
            //设置状态栏透明,文字颜色变深
            StatusBarUtils.setStatusBarTransparent(this);
            StatusBarUtils.setStatusBarLightMode(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_start);

        permissions = new RxPermissions(this);

        // The flag is written as soon as the guide opens, not when the button is pressed, so a
        // user who leaves the guide early still skips it on the next launch.
        AppPrefs.setFirst(this, false);

        // 初始化viewpager
        viewPager = (ViewPager) findViewById(R.id.viewpager_start);
        pageLayouts = new ArrayList<>();
        // Created once outside the loop but used only for the last page's button.
        RelativeLayout.LayoutParams params_enter = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < pageImages.length; i++) {
            RelativeLayout.LayoutParams params_image = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout rl = new RelativeLayout(this);
            ImageView image = new ImageView(this);
            image.setImageResource(pageImages[i]);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(params_image);
            rl.addView(image);
            // Only the last page gets the button; with three images that is index 2.
            if (i == pageImages.length - 1) {
                TextView tv_enter = new TextView(this);
                tv_enter.setText("立即体验");
                tv_enter.setTextSize(18);
                tv_enter.setTextColor(ContextCompat.getColor(this, R.color.orange));
                tv_enter.setBackgroundResource(R.drawable.shape_orange_stoken);
                tv_enter.setGravity(Gravity.CENTER);
                tv_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        // Finishing removes the guide from the back stack, so pressing back in
                        // HomeActivity does not return here.
                        finish();
                    }
                });
                // Width and height are converted from dp to pixels, while the bottom margin below
                // is set as a raw pixel value.
                params_enter.width = ArtUtils.dip2px(this, 106.0F);
                params_enter.height = ArtUtils.dip2px(this, 30.0F);

                params_enter.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params_enter.addRule(RelativeLayout.CENTER_HORIZONTAL);

                params_enter.bottomMargin = 152;

                tv_enter.setLayoutParams(params_enter);
                rl.addView(tv_enter);
            }
            pageLayouts.add(rl);
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        viewPager.setAdapter(adapter);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        permissions = null;
    }


    // 向导页适配器
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // This matches pageLayouts.size() because onCreate builds one layout per image.
            return pageImages.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same prebuilt view is removed here and added again later by instantiateItem, so
            // a page must be detached before it can be reattached.
            container.removeView(pageLayouts.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the key object, which is why isViewFromObject
            // can compare by identity.
            container.addView(pageLayouts.get(position));
            return pageLayouts.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
