/*
 * Shows one help page, either common problems or the feedback report form, inside a single-page
 * pager. toActivity passes a type extra, and getIntentData copies it into showType. initView uses
 * showType to pick the title, and initData uses it to pick the only fragment, so both depend on
 * the intent having been read first.
 */
package com.renralia.ballworld.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.renralia.ballworld.user.widget.ProblemFragment;
import com.renralia.ballworld.user.widget.ReportFragment;
import com.yb.ballworld.common.base.BaseFragmentAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈界面
 */
public class UserFeedbackActivity extends SystemBarActivity {

    /**
     * Type values carried in the "type" extra. IS_PROBLEM is also the default when the extra is
     * absent.
     */
    public static final int IS_PROBLEM = 1;
    public static final int IS_FEEDBACK = 2;

    private ViewPager vpFeedback;
    private CommonTitleBar commonTitleBar;
    /**
     * Holds IS_PROBLEM until getIntentData overwrites it with the intent's value.
     */
    private int showType = IS_PROBLEM;

    /**
     * Starts this screen with the given type. Any value other than IS_PROBLEM behaves like
     * IS_FEEDBACK, because only IS_PROBLEM is tested.
     */
    public static void toActivity(FragmentActivity activity, int type) {
        Intent mIntent = new Intent();
        mIntent.putExtra("type", type);
        mIntent.setClass(activity, UserFeedbackActivity.class);
        activity.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_feedback;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        // The title is picked with the same test as the page in initData, so title and content
        // always match.
        commonTitleBar.setCenterTitle(showType == IS_PROBLEM ? "常见问题" : "意见反馈");
        vpFeedback = findViewById(R.id.vp_feedback);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // With no intent, showType keeps its IS_PROBLEM default.
        if (getIntent() != null) {
            showType = getIntent().getIntExtra("type", IS_PROBLEM);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((View v, int action, String extra) -> {
            // Title bar actions 1 and 2 both close the screen. Other action codes are ignored.
            if (action == 2 || action == 1) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // Exactly one title and one fragment are added, so the pager has a single page. Every
        // non-IS_PROBLEM type gets the report page.
        if (showType == IS_PROBLEM) {
            titles.add("常见问题");
            fragments.add(new ProblemFragment());
        } else {
            titles.add("意见反馈");
            fragments.add(new ReportFragment());
        }

        // Titles go to the adapter here, since there is no tab strip to bind them.
        BaseFragmentAdapter viewPagersAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vpFeedback.setAdapter(viewPagersAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void processClick(View view) {

    }
}
