/*
 * Loads a user's profile by id, fills the header with avatar, nickname and counts, then mounts
 * InfoZoneFragment for that profile once. The page moves through the placeholder's loading, empty
 * and error states, and the error state's retry runs the whole load again.
 */
package com.renralia.ballworld.information.ui.personal.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renralia.ballworld.information.ui.personal.view.info.InfoZoneFragment;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.PersonalInfo;

/**
 * 作者的个人空间: 头像、昵称、粉丝/关注/作品数, 下方为 InfoZoneFragment (发表/评论/视频等 tab) (extra USER_ID, TAB_INDEX).
 * Also 个人主页 (route /USER/PersonalHomepageActivity, PersonalHomepageActivity.startActivity): extra userId.
 */
@Route(path = "/USER/PersonalHomepageActivity")
public class InformationPersonalActivityNew extends SystemBarActivity {

    private String userId;
    private int tabIndex;
    private PlaceholderView placeholder;
    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvCounts;

    public static void startActivity(Context context, String userId, int tabIndex) {
        // A null context or an empty id starts nothing, and the caller gets no signal.
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        Intent intent = new Intent(context, InformationPersonalActivityNew.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("TAB_INDEX", tabIndex);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        userId = getIntent().getStringExtra("USER_ID");
        if (TextUtils.isEmpty(userId)) {
            // Falls back to the lower-case key used by the route entry, so both ways of opening
            // the page find the id.
            userId = getIntent().getStringExtra("userId");
        }
        // Defaults to 0 when the extra is missing.
        tabIndex = getIntent().getIntExtra("TAB_INDEX", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_personal;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        ivAvatar = findView(R.id.iv_personal_avatar);
        tvNickname = findView(R.id.tv_personal_nickname);
        tvCounts = findView(R.id.tv_personal_counts);
    }

    @Override
    protected void bindEvent() {
        // A retry reruns the whole load: the header, and the fragment if it is not mounted yet.
        setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        showPageLoading();
        new UserHttpApi().getHomePagePersonalPersonInfo(userId, new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo info) {
                // A response that arrives after the activity is destroyed is dropped before any
                // view is touched.
                if (isDestroyed()) {
                    return;
                }
                hidePageLoading();
                // A successful call with no body shows the empty page and mounts no fragment.
                if (info == null) {
                    showPageEmpty();
                    return;
                }
                ImgLoadUtil.loadWrapAvatar(InformationPersonalActivityNew.this, info.getHeadImgUrl(), ivAvatar);
                tvNickname.setText(info.getNickname());
                // The counts are joined into one line; for example fans 3, focus 5, articles 2 and
                // videos 0 give "粉丝 3   关注 5   文章 2   视频 0".
                tvCounts.setText("粉丝 " + info.getFansCount() + "   关注 " + info.getFocusCount()
                        + "   文章 " + info.getArticleCount() + "   视频 " + info.getVideoCount());
                // Only the first successful load mounts the fragment; a later retry only refreshes
                // the header, so zones are not stacked.
                if (getSupportFragmentManager().findFragmentById(R.id.fl_personal_zone) == null) {
                    InfoZoneFragment zone = InfoZoneFragment.newInstance(info);
                    // This relies on newInstance having set an arguments Bundle; TAB_INDEX is
                    // added to it before the commit.
                    zone.getArguments().putInt("TAB_INDEX", tabIndex);
                    // commitAllowingStateLoss lets the transaction go through even if the response
                    // arrives after the activity saved its state, where commit would throw.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_personal_zone, zone)
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hidePageLoading();
                // errMsg is passed to the error page as it is.
                showPageError(errMsg);
            }
        });
    }
}
