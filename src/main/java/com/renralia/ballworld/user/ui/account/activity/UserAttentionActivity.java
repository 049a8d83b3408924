/*
 * Follow and fan list for one user. The intent gives the list kind and the user id. initView
 * builds the title and an adapter whose rows show the avatar, the nickname and a follow toggle,
 * and initData loads page 1 with up to 100 entries. Fans arrive as a raw JSON string that is
 * parsed with Gson, follows arrive as an already parsed AttentionResponseData, and both go through
 * show. A tap on a row's toggle calls changeAttention, which sends follow or unfollow according to
 * the row's current flag and flips the flag only after the server agrees.
 */
package com.renralia.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.renralia.ballworld.user.data.AttentionResponseData;
import com.renralia.ballworld.user.data.AttentionUser;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.base.user.bean.AttentionResult;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 关注与粉丝: the users that userId follows (type 1) or its fans (type 2); each row's AttentionView
 * follows or unfollows the row's user.
 */
public class UserAttentionActivity extends SystemBarActivity {
    private final UserHttpApi httpApi = new UserHttpApi();
    private BaseQuickAdapter<AttentionUser, BaseViewHolder> adapter;
    private int type;
    private String userId;

    /**
     * @param type 1 关注，2 粉丝
     */
    public static void goActivity(Context context, int type, int index, String userId) {
        Intent intent = new Intent(context, UserAttentionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("index", index);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        // Defaults to 1 when the extra is missing, so every value except 2 is treated as the
        // follow list.
        type = getIntent().getIntExtra("type", 1);
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_attention;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(type == 2 ? "粉丝" : "关注");
        RecyclerView recyclerView = findViewById(R.id.rv_attention);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AttentionUser, BaseViewHolder>(R.layout.user_item_attention, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, AttentionUser item, int position) {
                ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImgUrl(), helper.getView(R.id.iv_attention_head));
                helper.setText(R.id.tv_attention_name, item.getNickname());
                // The toggle's selected state mirrors isAttention, and addOnClickListener routes
                // the toggle's taps to the child-click listener set in bindEvent.
                helper.getView(R.id.av_attention).setSelected(item.isAttention());
                helper.addOnClickListener(R.id.av_attention);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        adapter.setOnItemChildClickListener((a, view, position) -> changeAttention(adapter.getItem(position), position));
    }

    @Override
    protected void initData() {
        if (type == 2) {
            // The fans endpoint returns a string, so the reply is parsed here into the same
            // AttentionResponseData type that the follow list uses.
            httpApi.getFansList(userId, 1, 100, new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    show(new Gson().fromJson(data, AttentionResponseData.class));
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    showToastMsgShort(errMsg);
                }
            });
            return;
        }
        // The follow list takes its paging as string parameters: page 1, size 100.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("userId", userId);
        parameters.put("pageNum", "1");
        parameters.put("pageSize", "100");
        httpApi.getUserAttentionList(parameters, new ApiCallback<AttentionResponseData>() {
            @Override
            public void onSuccess(AttentionResponseData data) {
                show(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                showToastMsgShort(errMsg);
            }
        });
    }

    private void show(AttentionResponseData data) {
        // Skips the update when the screen is already destroyed, since the ApiCallbacks here are
        // built without the activity. It also skips when the reply or its list is null, keeping
        // the current rows.
        if (!isDestroyed() && data != null && data.getList() != null) {
            adapter.setNewData(data.getList());
        }
    }

    /**
     * The user object and position are captured at tap time. On success the flag is inverted and
     * that row is redrawn; for example, a followed user gets attentionAuthorCancel and then shows
     * as not followed.
     */
    private void changeAttention(AttentionUser user, int position) {
        ApiCallback<AttentionResult> callback = new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult data) {
                user.setAttention(!user.isAttention());
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                showToastMsgShort(errMsg);
            }
        };
        if (user.isAttention()) {
            httpApi.attentionAuthorCancel(user.getUserId(), callback);
        } else {
            httpApi.attentionAuthor(user.getUserId(), callback);
        }
    }
}
