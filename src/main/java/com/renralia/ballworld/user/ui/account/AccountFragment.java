/*
 * Builds the user's account page: a header with avatar, nickname, wealth badge and follow, fan and
 * unread-message counts, two balance tiles, and a set of entries that open other screens, most of
 * them after sending a logged-out user to login. LoginManager holds the cached user, wealth and
 * anchor data. setUserData paints the header and balances from that cache, while initData and
 * reloadData refresh the cache through UserHttpApi and fill the counts. Event-bus observers
 * registered in bindEvent repaint the page after login, logout, profile edits and wallet changes.
 * The avatar flow links camera or album, crop, upload and profile update through request codes
 * 2000, 2001 and 2002, with the imgFile and strImage fields carrying paths between the steps.
 */
package com.renralia.ballworld.user.ui.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.user.data.Amount;
import com.renralia.ballworld.user.data.FileDataBean;
import com.renralia.ballworld.user.data.UpdateUserInfo;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.renralia.ballworld.user.ui.account.activity.AccountSettingActivity;
import com.renralia.ballworld.user.ui.account.activity.ActiveCenterListActivity;
import com.renralia.ballworld.user.ui.account.activity.AlterUserIconActivity;
import com.renralia.ballworld.user.ui.account.activity.PersonalHomepageActivity;
import com.renralia.ballworld.user.ui.account.activity.PersonalizedPushActivity;
import com.renralia.ballworld.user.ui.account.activity.RechargeConsumptionActivity;
import com.renralia.ballworld.user.ui.account.activity.UserAttentionActivity;
import com.renralia.ballworld.user.ui.account.activity.UserFeedbackActivity;
import com.renralia.ballworld.user.ui.account.activity.UserMyMaterialActivity;
import com.renralia.ballworld.user.ui.account.activity.UserMyMessageActivity;
import com.renralia.ballworld.user.ui.account.activity.UserMyPublishActivity;
import com.renralia.ballworld.user.ui.account.activity.UserWealthActivity;
import com.renralia.ballworld.user.ui.account.activity.WalletActivity;
import com.renralia.ballworld.user.ui.login.UserLoginActivity;
import com.yb.ballworld.baselib.data.UserAnchor;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.data.event.PhotoCameraUserIconBean;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.helper.span.TextSpanHelper;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.FileProvider7;
import com.yb.ballworld.baselib.utils.PhotoUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.ScrollListenerView;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.dialog.RecyclerViewDialog;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.BannerClickManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.widget.DialogInterface;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;
import com.yb.ballworld.information.data.PersonalInfo;
import com.yb.ballworld.routerApi.IAnchorApplyProvider;
import com.yb.ballworld.skin.ServiceSettingManager;
import com.yb.ballworld.user.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other modules can get the fragment by route;
 * newInstance builds one directly with no arguments.
 */
@Route(path = "/USER$USER/AccountFragment")
public class AccountFragment extends BaseFragment {

    private TextView tvIntegralType;
    private TextView tvWalletType;
    private TextView tvWallet;

    private ScrollListenerView scrollView;
    private TextView tvIntegralNumber;
    private ImageView ivWealth;
    private ImageView ivSetting;
    private ImageView ivUserHeader;
    private TextView tvUsername;
    private TextView tvDesc;
    private View viewHasMes01;
    /**
     * Resolved by route in initView. It stays null when the route yields nothing, which is why its
     * init call is guarded.
     */
    private IAnchorApplyProvider anchorApplyProvider;
    private TextView tv_follow_num;
    private TextView tv_fan_num;
    private TextView tv_message_num;
    /**
     * One instance serves every request on this page, from counts and balances to avatar upload
     * and profile update.
     */
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Balance handed to the wallet screen by the diamond tile. setUserData writes the profile
     * balance times 100 into it, and the amountData observer replaces the whole object with the
     * server's Amount.
     */
    private Amount amount = new Amount();
    /**
     * Created in initView, so bindEvent's observer and any getCurrentAmount result need initView
     * to have run first. Results posted here are applied to the points views by the observer.
     */
    public MutableLiveData<LiveDataResult<Amount>> amountData  = null;
    /**
     * Output path returned when a crop is started. It is read back when the crop result (request
     * code 2002) arrives, to find the file to upload.
     */
    private String strImage = "";
    private RecyclerViewDialog dialog = null;
    /**
     * Camera target created in openCamera and read when the camera result arrives. After a crop
     * finishes it is replaced by the crop output file.
     */
    private File imgFile = null;
    private double statusColor = 0;
    /**
     * Uid of the cached user, or -1 once setUserData finds no user. requestFindUnReadMes skips the
     * network when it is zero or negative, and header taps pass it as text to the homepage screen.
     */
    private long uid;
    private TextView tvRechargeHint;
    /**
     * Mirrors the service setting read in setRechargeVisible. The diamond tile opens the wallet
     * only while this is true.
     */
    private boolean isShowRechargeEntrance = true;


    /**
     * Asks the server for the current balance and wraps a non-null result in a LiveDataResult
     * posted to amountData, whose observer updates the view. A null body or a failure leaves the
     * shown value unchanged.
     */
    public void getCurrentAmount() {
        userHttpApi.getCurAmount(new LifecycleCallback<Amount>(this) {

            @Override
            public void onSuccess(Amount data) {
                if (data != null){
                    LiveDataResult<Amount> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(data);
                    amountData.setValue(liveDataResult);

                }
            }

            @Override
            public void onFailed(int code, String errMessage) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_account1;
    }

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    protected void loadOnResume() {
        // Each return to the page refetches user data when logged in, or paints the logged-out
        // state otherwise.
        reloadData();
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initView() {
        // The recharge setting is read first, so the hint starts with the right visibility before
        // anything else is bound.
        tvRechargeHint = findViewById(R.id.btn_recharge);
        setRechargeVisible();
        ivSetting = findView(R.id.iv_setting);

        // Must exist before bindEvent observes it and before any getCurrentAmount result arrives.
        amountData = new MutableLiveData<>();
        tvIntegralType = findView(R.id.tv_integral_type);
        tvWalletType = findView(R.id.tv_wallet_type);
        tvWallet = findView(R.id.tv_wallet);
        // Both number views use the shared number typeface and start at 0.0 until setUserData or
        // the amount observer fills them.
        tvWallet.setTypeface(TextSpanHelper.getNewNumberFontTypeface());
        tvWallet.setText("0.0");
        scrollView = findView(R.id.scroll_account_fragment);


        tvIntegralNumber = findView(R.id.tv_user_integral);
        tvIntegralNumber.setTypeface(TextSpanHelper.getNewNumberFontTypeface());
        tvIntegralNumber.setText("0.0");
        ivWealth = findView(R.id.iv_user_wealth);
        ivUserHeader = findView(R.id.ivUserHeader);
        tvUsername = findView(R.id.tvUsername);
        tvUsername.getPaint().setFakeBoldText(true);
        tvDesc = findView(R.id.tvDesc);
        viewHasMes01 = findView(R.id.viewHasMes01);

        // Hands this fragment to the anchor-apply provider found by route. The null check keeps
        // the page working when no provider is registered.
        anchorApplyProvider = (IAnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").navigation();
        if (anchorApplyProvider != null) {
            anchorApplyProvider.init(this);
        }
        tv_follow_num = findViewById(R.id.tv_follow_num);
        tv_fan_num = findViewById(R.id.tv_fan_num);
        tv_fan_num.setText("0");
        tv_message_num = findViewById(R.id.tv_message_num);


        // When the config flag for this id is off, the material entry is made INVISIBLE. That
        // keeps its space in the layout, so the surrounding entries do not shift.
        if (!BaseConfig.isShowById(ConfigId.getYouLiao())) {
            findView(R.id.tv_my_material).setVisibility(View.INVISIBLE);
        }

        // The same flag also hides the follow and fan counts and their titles. Their click
        // listeners are still bound in bindEvent.
        if (!BaseConfig.isShowById(ConfigId.getYouLiao())) {
            findView(R.id.tv_follow_num).setVisibility(View.INVISIBLE);
            findView(R.id.tv_follow_tititle).setVisibility(View.INVISIBLE);
            findView(R.id.tv_fan_num).setVisibility(View.INVISIBLE);
            findView(R.id.tv_fan_tititle).setVisibility(View.INVISIBLE);
        }


    }


    @Override
    protected void bindEvent() {
        // The wealth badge and the wealth-level row both open the wealth screen after the same
        // login check.
        ivWealth.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), UserWealthActivity.class);
                startActivity(intent);
            }
        });

        tvUsername.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                // uid comes from the last setUserData call and is passed as text. The name, the
                // avatar and the whole rl_me row all open this same homepage.
                PersonalHomepageActivity.startActivity(getActivity(),String.valueOf(uid));
            }
        });
        ivUserHeader.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                PersonalHomepageActivity.startActivity(getActivity(),String.valueOf(uid));
            }
        });
        ivSetting.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, AccountSettingActivity.class);
                startActivity(intent);
            }
        });
        findView(R.id.rl_me).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                PersonalHomepageActivity.startActivity(getActivity(),String.valueOf(uid));
            }
        });

        tv_follow_num.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                // Uses the logged-in uid from LoginManager, not the uid field. It differs from the
                // fan handler only in the second argument: 1 here, 2 there.
                UserAttentionActivity.goActivity(mContext, 1, 0, String.valueOf(LoginManager.getUid()));
            }
        });

        // The title label forwards its tap to the number view, so both share one handler,
        // including its login check.
        findViewById(R.id.tv_follow_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_follow_num.performClick();
            }
        });


        tv_fan_num.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                UserAttentionActivity.goActivity(mContext, 2, 0, String.valueOf(LoginManager.getUid()));
            }
        });

        findViewById(R.id.tv_fan_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_fan_num.performClick();
            }
        });

        // After a login check, opens the order list in another module by route with showType 1.
        findView(R.id.tv_my_order).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                //我的下单
                ARouter.getInstance().build("/LIVE/MyAnchorListActivity")
                        .withInt("showType", 1)
                        .navigation();
            }
        });
        findView(R.id.tv_my_material).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, UserMyMaterialActivity.class);
                // uid goes in as a long extra named user_id.
                intent.putExtra("user_id",uid);
                startActivity(intent);
            }
        });
        tv_message_num.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                // Marks messages read on the server before opening the message list. The call is
                // asynchronous, so the badge clears only when its success arrives, which may be
                // after the new screen is already showing.
                updateMessageRead();
                Intent intent = new Intent();
                intent.setClass(mContext, UserMyMessageActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_message_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the number view up again and replays its click, so the title shares its
                // login check and mark-read call.
                findView(R.id.tv_message_num).performClick();
            }
        });

        findView(R.id.tv_wealth_level).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), UserWealthActivity.class);
                startActivity(intent);
            }
        });

        // Publish and recharge-record entries use plain click listeners but keep the same login
        // check as the others.
        findView(R.id.tv_my_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), UserMyPublishActivity.class);
                startActivity(intent);
            }
        });

        findView(R.id.tv_recharge_consumption).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                // Opens the recharge-and-consumption screen with false and 0 as its extra
                // arguments.
                RechargeConsumptionActivity.goActivity(getActivity(), false, 0);
            }
        });
        findView(R.id.tv_activity_center).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, ActiveCenterListActivity.class);
                startActivity(intent);
            }
        });

        findView(R.id.tv_my_private_message).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Opens the push settings screen with no login check.
                PersonalizedPushActivity.start(mContext);
            }
        });


        findView(R.id.tv_loudspeaker_hostory).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                // Opens the horn screen in another module by route, with the activity as the
                // navigation context.
                ARouter.getInstance().build("/LIVE/TheHornActivity")
                        .navigation(getActivity());
            }

        });

        // Help and online service both open without a login check. Online service loads a fixed
        // chat page in WebActivity.
        findView(R.id.tv_common_problem).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                UserFeedbackActivity.toActivity(getActivity(), 1);
            }
        });
        findView(R.id.tv_online_customer).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                getEchatUrl();
            }
        });

        // Collect and browse history send logged-out users to the routed register/login screen
        // with request code 3000 rather than toLogin. Otherwise they open the same list screen
        // with the logged-in uid, using type 1 for collections and 2 for history.
        findView(R.id.tv_my_collect).setOnClickListener(view1 ->{
            if (!LoginManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                return;
            }
            ARouter.getInstance().build("/USER/UserCollectionList").withInt("type",1)
                    .withLong("userId",LoginManager.getUid()).navigation(getActivity());
        });

        findView(R.id.tv_my_browse_histroy).setOnClickListener(view1 ->{
            if (!LoginManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                return;
            }
            ARouter.getInstance().build("/USER/UserCollectionList").withInt("type",2)
                    .withLong("userId",LoginManager.getUid()).navigation(getActivity());
        });

        // After a login elsewhere, fetches wealth and anchor data and repaints the header, avatar
        // included. observe(this, ...) ties each bus observer to this fragment's lifecycle.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                getUserWealth();
                getUserAnchor();
                setUserData(true);
            }
        });
        // Profile edits arrive here, including the one this fragment posts after an avatar upload,
        // and the header is repainted from the cached user.
        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this, new Observer<UpdateUserInfo>() {
            @Override
            public void onChanged(UpdateUserInfo o) {
                setUserData(true);
            }
        });


        // Clears the cached wealth and anchor before repainting, so the badge and anchor data of
        // the previous user are not reused.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent o) {
                LoginManager.setUserWealth(null);
                LoginManager.setUserAnchor(null);
                setUserData(true);
            }

        });


        // Logged-out users go to login. Otherwise the wallet opens only while the recharge
        // entrance is enabled, with uid and the stored balance, or 0 when amount is null.
        findView(R.id.view_ball_diamond).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {

                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                if (isShowRechargeEntrance) {
                    WalletActivity.start(getActivity(), uid, amount == null ? 0 : amount.balance);
                }


            }
        });

        // The recharge hint replays the tile's click, so it follows the same login and setting
        // checks.
        findViewById(R.id.btn_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findView(R.id.view_ball_diamond).performClick();
            }
        });

        // Opens the mission details screen by route. mContext is cast to Activity for the
        // navigation call.
        findView(R.id.view_ball_ticket).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //支持判断是否登录
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }

                ARouter.getInstance().build("/BASE/MissionDetailsActivity")
                        .navigation((Activity) mContext);
            }
        });


        // For each successful result, the server Amount replaces the field and its balance is
        // formatted into the points views by setWalletText. Any exception in this step is printed
        // and the views keep their old text.
        amountData.observe(this, new androidx.lifecycle.Observer<LiveDataResult<Amount>>() {
            @Override
            public void onChanged(LiveDataResult<Amount> amountLiveDataResult) {
                try {
                    if (amountLiveDataResult.isSuccessed()) {
                        Amount amountdata = amountLiveDataResult.getData();
                        amount = amountdata;
                        setWalletText(StringUtils.getformatStr(String.valueOf(amount.getBalance())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // This key only repaints from the cache. Unlike the logout observer, it does not clear
        // wealth or anchor.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__SUB", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                setUserData(true);
            }
        });

        // Each wallet-count event refetches the balance. The result reaches the views through
        // amountData.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this,new Observer<String>(){

            @Override
            public void onChanged(String s) {
               getCurrentAmount();
            }
        });



    }

    private void setWindowStatusColor(int colorId) {
        Window window = ((Activity) mContext).getWindow();
        if (window == null) return;

    }

    /**
     * 请求后台消息已读
     */
    private void updateMessageRead() {
        // On success, hides the unread dot and shows 0. A failure leaves both as they were.
        userHttpApi.updateMessageRead(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                viewHasMes01.setVisibility(View.GONE);
                tv_message_num.setText("0");
            }

            @Override
            public void onFailed(int code, String errorMessage) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recharge visibility is reread on every resume, so a changed service setting shows
        // without recreating the view.
        setWindowStatusColor((int) statusColor);
        setRechargeVisible();
        // enableLazyData returns true here, so the header is repainted only after the lazy load
        // has finished. Exceptions thrown while painting, such as a NumberFormatException from a
        // non-numeric balance, are caught and printed.
        try {
            if (enableLazyData()) {
                if (isLazyLoadFinish()) {
                    setUserData(true);
                }
            } else {
                setUserData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //获取用户财富等级
    private void getUserWealth() {
        // Returns early when logged out, so no badge is fetched for a missing user.
        if (!LoginManager.isLogin()) {
            return;
        }
        userHttpApi.getUserWealth(new LifecycleCallback<UserWealth>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserWealth data) {
                if (data != null) {
                    LoginManager.setUserWealth(data);
                    // The badge shows only for a nonzero level with a non-empty image while still
                    // logged in. Every other success path, a null body included, ends at GONE. The
                    // data is cached in LoginManager even when the badge stays hidden.
                    if (data.getWealthLevel() != 0 && !TextUtils.isEmpty(data.getWealthLevelImg()) && LoginManager.isLogin()) {
                        ivWealth.setVisibility(View.VISIBLE);
                        ImgLoadUtil.loadWrap(getContext(), data.getWealthLevelImg(), ivWealth);
                        return;
                    }
                }
                ivWealth.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(int code, String errMessage) {
                // On failure, falls back to wealth cached by an earlier call, but only while a
                // user is still logged in.
                UserWealth wealth = LoginManager.getUserWealth();
                if (wealth != null && LoginManager.isLogin()) {
                    ivWealth.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadWrap(getContext(), wealth.getWealthLevelImg(), ivWealth);
                } else {
                    ivWealth.setVisibility(View.GONE);
                }

            }
        });
    }

    //获取用户的主播信息
    private void getUserAnchor() {
        userHttpApi.getUserAnchor(new LifecycleCallback<UserAnchor>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserAnchor data) {
                // Stores whatever the server returned, null included, in LoginManager. A failure
                // keeps the previous cached anchor.
                LoginManager.setUserAnchor(data);
            }

            @Override
            public void onFailed(int code, String errMessage) {
            }
        });

    }

    /**
     * 已登录时重新拉取用户数据，否则显示未登录状态
     */
    private void reloadData() {
        // With a session and a cached user, fetches fresh info for that uid and repaints without
        // reloading the avatar, and starts the wealth, anchor, follow/fan and unread requests at
        // the same time. The unread request reads the uid set by an earlier setUserData, not the
        // one being fetched.
        UserInfo info = LoginManager.getUserInfo();
        if (LoginManager.isLogin() && info != null) {
            userHttpApi.getUserInfoByUid(info.getUid(), new LifecycleCallback<UserInfo>(getViewLifecycleOwner()) {

                @Override
                public void onSuccess(UserInfo data) {

                    try {
                        LoginManager.setUserInfo(data);
                        // The repaint runs only while isActive reports true. The cache is updated
                        // either way.
                        if (isActive()) {
                            setUserData(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailed(int code, String errMessage) {

                }
            });

            getUserWealth();
            getUserAnchor();
            getFollowAndFanNum();
            requestFindUnReadMes();
        } else {
            // Without a session, setUserData paints the logged-out state. Its no-user branch
            // resets the avatar whatever flag is passed.
            setUserData(false);
        }


    }

    @Override
    protected void initData() {
        // setUserData runs first so uid is set before requestFindUnReadMes checks it. The banner
        // is loaded only here, not on each resume.
        setUserData(true);
        getUserWealth();
        getUserAnchor();
        getBannerAdversing();
        getFollowAndFanNum();
        requestFindUnReadMes();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Requests banner entries with fixed client and position filters and shows only the first
     * entry in tv_adviser, with Glide rounded corners of radius 24 pixels. Tapping it passes that
     * entry to BannerClickManager. A null or empty list leaves the view as laid out.
     */
    private void getBannerAdversing() {
        Map<String, String> map = new HashMap<>();
        map.put("client", "APP/H5");
        map.put("position", "26");
        userHttpApi.getUserActiveList(map, new ApiCallback<List<CommonBannerInfo>>() {
            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                if (data != null && data.size() > 0) {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(24));
                    ImgLoadUtil.loadWrap(getContext(), data.get(0).getImgUrl(), (ImageView) findViewById(R.id.tv_adviser), 0, options, true);
                    findViewById(R.id.tv_adviser).setOnClickListener(v -> {
                        BannerClickManager.bannerJump(getActivity(), data.get(0));
                    });
                }
            }

            @Override
            public void onFailed(int code, String errMessage) {
            }
        });

    }

    /**
     * 在线客服
     */
    private void getEchatUrl() {
        // Opens the online service page in WebActivity with the localized title. The remaining
        // flags and the final 1 are passed through as they are.
        WebActivity.start(getContext(), "https://chatlink.mstatik.com/widget/standalone.html?eid=YOUR_ECHAT_EID"
                , AppUtils.getString(R.string.user_online_service), true, false,1);
    }

    /**
     * 获取关注和粉丝数量
     */
    private void getFollowAndFanNum() {
        // Requests counts with LoginManager's uid even when logged out. On success they are shown
        // only if a user is cached; otherwise both are set to 0, as on failure.
        userHttpApi.getHomePagePersonalPersonInfo(String.valueOf(LoginManager.getUid()), new ApiCallback<PersonalInfo>() {

            @Override
            public void onSuccess(PersonalInfo data) {
                if (LoginManager.getUserInfo() != null) {
                    tv_fan_num.setText(String.valueOf(data.getFansCount()));
                    tv_follow_num.setText(String.valueOf(data.getFocusCount()));
                } else {
                    tv_fan_num.setText("0");
                    tv_follow_num.setText("0");
                }

            }

            @Override
            public void onFailed(int code, String errMessage) {
                tv_fan_num.setText("0");
                tv_follow_num.setText("0");
            }
        });
    }

    /**
     * Writes to the points views tvIntegralNumber and tvIntegralType. If the text contains 万, its
     * last character is dropped and the unit becomes 万个, so "1.5万" shows as 1.5 with 万个. Any other
     * text is shown unchanged with unit 个.
     */
    private void setWalletText(String wallet) {

        String walletType = "个";
        if (wallet.contains("万")) {
            wallet = wallet.substring(0, wallet.length() - 1);
            walletType = "万个";
        }
        tvIntegralType.setText(walletType);
        tvIntegralNumber.setText(wallet);
    }

    /**
     * Writes to tvWallet and tvWalletType, using the parameter named mContext as the text; it
     * shadows the field of that name. Text containing 万 loses its last character and gets unit 万张,
     * so "3万" shows as 3 with 万张. Any other text gets 张.
     */
    private void setIntegralText(String mContext) {

        String wallet = mContext;
        String walletType = "张";
        if (wallet.contains("万")) {
            wallet = wallet.substring(0, wallet.length() - 1);
            walletType = "万张";
        }
        tvWalletType.setText(walletType);
        tvWallet.setText(wallet);
    }

    /**
     * Paints the header and balances from LoginManager's cached user. The integral amount goes to
     * the wallet views through setIntegralText, and the balance goes to the points views through
     * setWalletText.
     */
    private void setUserData(boolean updateHeadImg1) {
        UserInfo info = LoginManager.getUserInfo();
        if (info != null) {
            uid = info.getUid();
            tvUsername.setText(info.getNickName());
            tvDesc.setText("个人主页");
            tvDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_16_px, 0);
            // Callers pass false after a background refresh, so the avatar image is not reloaded
            // every time.
            if (updateHeadImg1) {
                ImgLoadUtil.loadWrap(getContext(), info.getImg(), ivUserHeader, R.drawable.ic_user_default);
            }
            setIntegralText(StringUtils.getformatStr(String.valueOf(info.getIntegralAmount())));
            setWalletText(StringUtils.getformatStr(String.valueOf(info.getBalance())));
            // Stores the balance scaled by 100, so a balance of "12.34" becomes 1234.0. An empty
            // balance gives 0.0, and non-numeric text makes parseDouble throw.
            amount.setBalance(!TextUtils.isEmpty(info.getBalance()) ? (Double.parseDouble(info.getBalance()) * 100) : 0.0d);

        } else {
            // With uid at -1, requestFindUnReadMes skips the network until a user is painted
            // again.
            uid = -1;
            setIntegralText("0.00");
            setWalletText("0.00");
            amount.setBalance(0.0d);
            ivWealth.setVisibility(View.GONE);
            tvUsername.setText(AppUtils.getString(R.string.user_login_or_register));
            tvDesc.setText(AppUtils.getString(R.string.user_login_check_more));
            tvDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            ivUserHeader.setImageResource(R.drawable.ic_user_default);
            tv_fan_num.setText("0");
            tv_follow_num.setText("0");
            tv_message_num.setText("0");
            viewHasMes01.setVisibility(View.GONE);

        }

    }

    /**
     * Opens the login screen directly. The collect and history entries use the routed login screen
     * instead.
     */
    private void toLogin() {
        Intent intent = new Intent(getContext(), UserLoginActivity.class);
        startActivity(intent);
    }

    /**
     * 获取当前用户的未读消息数量
     */
    private void requestFindUnReadMes() {
        // Returns early if called before initView has found the dot view.
        if (viewHasMes01 == null) {
            return;
        }
        // Relies on uid from the last setUserData. With no painted user, the count is reset
        // locally without a request.
        if (uid <= 0) {
            tv_message_num.setText("0");
            ViewUtils.setVisible(viewHasMes01, View.GONE);
            return;
        }
        userHttpApi.getUnreadMessageCount(new ApiCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // Any positive count shows the dot; 0 hides it.
                tv_message_num.setText(data + "");
                viewHasMes01.setVisibility(data > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code, String errMessage) {
                tv_message_num.setText("0");
                viewHasMes01.setVisibility(View.GONE);
            }
        });
    }

    //上传头像操作
    private void getUserAddress() {
        // Disables the avatar while asking the server which avatar flow to use. A body of exactly
        // "true" shows the camera/album picker, anything else opens the separate avatar screen,
        // and every outcome re-enables the avatar. A failure shows the server message, or a
        // connection-failed text when it is empty.
        ivUserHeader.setEnabled(false);
        userHttpApi.getUserAddress(new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                ivUserHeader.setEnabled(true);
                if (!TextUtils.isEmpty(data) && data.equals("true")) {
                    showPhotoCameraPop();
                } else {
                    AlterUserIconActivity.toAlterUserIconActivity(getActivity());
                }
            }

            @Override
            public void onFailed(int code, String errMessage) {
                showToastMsgShort(TextUtils.isEmpty(errMessage) ? AppUtils.getString(R.string.user_net_error_connect_fail) : errMessage);
                ivUserHeader.setEnabled(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Album result (2001) turns the returned URI into a file path. A null intent ends the
            // flow here.
            if (requestCode == 2001) {
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                String path = PhotoUtils.INSTANCE.getImageAbsolutePath(getActivity(), uri);
                photoBack(new PhotoCameraUserIconBean(1, uri, path));

            } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
                // Camera result (2000) counts only with RESULT_OK. The photo was written to
                // imgFile, so nothing is read from the intent.
                photoBack(new PhotoCameraUserIconBean(2, null, ""));
            } else if (requestCode == 2002) {
                // Crop result (2002) is handled for any resultCode. photoBack uploads only if the
                // crop output file exists.
                photoBack(new PhotoCameraUserIconBean(3, null, ""));
            }
        } catch (Exception e) {
            // Any exception in this chain is printed and the avatar flow simply stops.
            e.printStackTrace();
        }

    }

    /**
     * 处理照片的返回
     *
     * @param json 1是相册，2是拍照，3是裁剪完成
     */
    void photoBack(PhotoCameraUserIconBean json) {
        // Types 1 and 2 both start a crop that reports back with 2002, storing its output path in
        // strImage. Type 3 turns that path into imgFile and uploads it if it exists. Type 2 reads
        // imgFile, so it must follow a camera launch from openCamera.
        switch (json.photo_or_camera) {
            case 1: //相册
                strImage = PhotoUtils.INSTANCE.startUCropForFragment(AccountFragment.this, getActivity(), json.pathStr, 2002);
                break;
            case 2:
                String path = imgFile.getAbsolutePath();
                strImage = PhotoUtils.INSTANCE.startUCropForFragment(AccountFragment.this, getActivity(), path, 2002);
                break;
            case 3:
                imgFile = new File(strImage);
                if (imgFile != null && imgFile.exists()) {
                    //执行上传头像
                    uploadAvatar(imgFile);
                }
                break;
        }
    }

    /**
     * 弹出拍照/相册选择框
     */
    private void showPhotoCameraPop() {
        // Item 0 opens the camera and item 1 the album, matching the order in which the two
        // strings are added.
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.user_setting_camera));
        items.add(getString(R.string.user_setting_photo));
        dialog = new RecyclerViewDialog(mContext, items);
        dialog.setDialogInterface(new DialogInterface<String>() {
            @Override
            public void onItemClick(String s, int position) {
                dialog.dismiss();
                switch (position) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        // The album needs storage permission. Without it, permission is requested
                        // with code 1002 and the picker does not open on this tap.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            //申请WRITE_EXTERNAL_STORAGE权限
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                        } else {
                            PhotoUtils.INSTANCE.goPhotoAlbumForFragment(AccountFragment.this, 2001);
                        }
                        break;
                }

            }
        });
        dialog.show();
    }

    /**
     * 打开相机拍照
     */
    private void openCamera() {
        //判断拍照权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            //申请CAMERA权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1000);
            // Without camera permission, only requests it (code 1000) and stops. Storage
            // permission is checked on a later attempt.
            return;
        }
        //判断存储权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            //申请WRITE_EXTERNAL_STORAGE权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
        } else {
            // Returns with no message when PhotoUtils reports no SD card.
            if (!PhotoUtils.INSTANCE.isExistSDCard()) return;
            // Makes sure the photo root directory exists. mkdir creates only the last level of the
            // path.
            File file = new File(PhotoUtils.INSTANCE.getRootPath());
            if (!file.exists()) {
                file.mkdir();
            }
            // Names the target file by the current time in milliseconds, so each shot gets a new
            // file. The camera app receives it as a content URI from FileProvider7.
            imgFile = new File(file, System.currentTimeMillis() + ".png");
            Uri u = FileProvider7.INSTANCE.getUriForFile(getActivity(), imgFile);
            PhotoUtils.INSTANCE.goPhoneCameraForFragment(this, getActivity(), u, 2000);
        }

    }

    //上传头像
    private void uploadAvatar(File file) {
        // When offline, shows a toast and returns before the loading dialog appears. The upload
        // sends type "1", and on success the returned image URL goes to updateUserInfo.
        if (!NetWorkUtils.isNetConnected()) {
            ToastUtils.showToast(R.string.app_recycler_error);
            return;
        }
        showDialogLoading("上传中…");
        if (!LoginManager.isLogin()) return;
        userHttpApi.uploadFile(file, "1", new LifecycleCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean data) {
                // Skips hiding the dialog and the follow-up request if the host activity is
                // finishing.
                if (getActivity().isFinishing()) {
                    return;
                }
                hideDialogLoading();
                updateUserInfo(data.getImgUrl());
            }

            @Override
            public void onFailed(int code, String errMessage) {
                if (getActivity().isFinishing()) {
                    return;
                }
                hideDialogLoading();
                showToastMsgShort(errMessage);
            }
        });
    }

    /**
     * 更新用户头像
     */

    void updateUserInfo(String imgUrl) {
        // Sends only headImg to the profile update. On success, shows the new image and stores the
        // URL in the cached user before posting KEY_UpdateUserInfo, so this fragment's own
        // observer repaints with the new avatar. The URL is also posted on KEY_UserUpdateAvatar
        // for other listeners.
        HashMap<String, String> map = new HashMap<>();
        map.put("headImg", imgUrl);//头像
        userHttpApi.updateUserData(map, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if (getActivity().isFinishing()) {
                    return;
                }
                hideDialogLoading();
                //flush info page
                ImgLoadUtil.loadOrigin(mContext, imgUrl, ivUserHeader, R.drawable.ic_user_default);
                UserInfo info = LoginManager.getUserInfo();
                if (info != null) {
                    info.setImg(imgUrl);
                    LoginManager.setUserInfo(info);
                }
                showToastMsgShort(getString(R.string.user_setting_user_success));
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(4, "", "", "", imgUrl, ""));
                LiveEventBus.get("KEY_UserUpdateAvatar").post(imgUrl);
            }

            @Override
            public void onFailed(int code, String errMessage) {
                if (getActivity().isFinishing()) {
                    return;
                }
                hideDialogLoading();
                showToastMsgShort(errMessage);
            }
        });
    }


    private void setRechargeVisible() {
        // Reads the service setting on every call. INVISIBLE keeps the hint's space in the layout,
        // and the null check covers calls made before initView assigns the view.
        isShowRechargeEntrance = ServiceSettingManager.getInstance().isShowRechargeEntrance();
        if (tvRechargeHint != null) {
            tvRechargeHint.setVisibility(isShowRechargeEntrance ? View.VISIBLE : View.INVISIBLE);
        }
    }


}
