/*
 * Shows one page of the live tab, listing the rooms of one anchor type in a two-column grid. The
 * type code and name come in through the arguments set by newInstance. getIntentData reads them
 * back, initView uses them for the header, and initData sends the code as the liveType query. The
 * single request is kept so it can be disposed with the view.
 */
package com.yb.ballworld.main.liveroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorResponse;
import com.yb.ballworld.baselib.data.live.data.entity.TitleInfo;
import com.yb.ballworld.baselib.utils.utils.AnchorTitleBuilder;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.liveroom.adapter.LiveRoomAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * A page of the live tab: the rooms of one anchor type (LiveHttpApi.getHotAnchor by liveType),
 * two a row; a tap opens the room.
 */
public class LiveListFragment extends BaseFragment {
    private static final String LIVE_TYPE = "LIVE_TYPE";
    private static final String TYPE_NAME = "TYPE_NAME";
    private String liveType;
    private String typeName;
    private LiveRoomAdapter adapter;
    private Disposable request;

    /**
     * Use this factory only: getIntentData reads the arguments without a null check, so an
     * instance made any other way fails there.
     */
    public static LiveListFragment newInstance(String liveType, String typeName) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_TYPE, liveType);
        bundle.putString(TYPE_NAME, typeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void getIntentData() {
        liveType = getArguments().getString(LIVE_TYPE);
        typeName = getArguments().getString(TYPE_NAME);
    }

    @Override
    protected void initView() {
        // The header text and icon are built from both the name and the code; the icon goes to the
        // left of the text.
        TitleInfo titleInfo = AnchorTitleBuilder.createAnchor(typeName, liveType);
        TextView title = findView(R.id.tv_live_type_title);
        title.setText(titleInfo.getTitle());
        title.setCompoundDrawablesWithIntrinsicBounds(titleInfo.getIconRes(), 0, 0, 0);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Starts with an empty list, so the grid draws nothing until the request answers.
        adapter = new LiveRoomAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // This relies on initView having already built adapter. The room opens by the tapped
        // item's anchor id, and nothing happens when RouterIntent gives no intent for it.
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = RouterIntent.liveDetailIntent(getContext(), adapter.getItem(position).getAnchorId());
            if (intent != null) {
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("liveType", liveType);
        // The request is kept so onDestroyView can dispose it.
        request = new LiveHttpApi().getHotAnchor(params, new ScopeCallback<AnchorResponse>(null) {
            @Override
            public void onSuccess(AnchorResponse data) {
                // A null answer leaves the grid as it was; otherwise its list is handed to the
                // adapter.
                if (data != null) {
                    adapter.setNewData(data.list);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroyView();
    }
}
