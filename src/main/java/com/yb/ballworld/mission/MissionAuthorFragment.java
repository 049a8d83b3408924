/*
 * Fragment that lists author missions in a RecyclerView, with an empty layout and a bottom bar for
 * applying to become an author. `dataChanged` is the entry point: it stores the list and
 * `setupViews` switches between the data and empty layouts, shows or hides the header and bottom
 * bar, and picks the hint text. Author status is read only from the first bean. The apply button
 * opens the special-authorisation screen through reflection.
 */
package com.yb.ballworld.mission;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.data.bean.MissionAuthorBean;

import java.util.ArrayList;
import java.util.List;

public class MissionAuthorFragment extends BaseFragment {

    private LinearLayout llHasAuthorData;
    private TextView tvApply;
    private RelativeLayout rlEmptyLayout;
    private RecyclerView rvMissionsView;
    private MissionAuthorRecyclerAdapter adapter;

    private List<MissionAuthorBean> missionAuthorBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mission_author_list;
    }

    @Override
    protected void initView() {
        llHasAuthorData = findView(R.id.ll_has_author_data);
        tvApply = findView(R.id.tv_apply);
        rlEmptyLayout = findView(R.id.rl_empty_layout);
        rvMissionsView = findView(R.id.rv_task_list);

        // The activity is passed on before the adapter is attached, so each row's inner table can
        // start screens.
        adapter = new MissionAuthorRecyclerAdapter(new ArrayList<>());
        adapter.setActivity(getActivity());
        rvMissionsView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchSpecialAuth();
            }
        });
    }

    public void showDataLayout() {
        rlEmptyLayout.setVisibility(View.GONE);
        llHasAuthorData.setVisibility(View.VISIBLE);
        // Shows whatever list `dataChanged` stored; if it runs before `dataChanged`, null is
        // passed.
        adapter.setNewData(missionAuthorBeans);
    }

    public void showEmpty() {
        llHasAuthorData.setVisibility(View.GONE);
        rlEmptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新任务列表，是否已经为签约用户（无需申请）。
     */
    private void setupViews() {
        final boolean hasData = missionAuthorBeans != null && !missionAuthorBeans.isEmpty();
        // The header title depends only on the list being non-null, so an empty list shows both
        // the header and the empty layout, while null hides the header.
        int rv = missionAuthorBeans != null ? View.VISIBLE : View.GONE;
        findViewById(R.id.ll_author_header_title).setVisibility(rv);
        if (hasData) {
            showDataLayout();
        } else {
            showEmpty();
        }

        // Short-circuiting on `hasData` protects `get(0)`; e.g. a null list gives false, so the
        // bottom bar is shown with the apply hint.
        boolean isAuthor = hasData && missionAuthorBeans.get(0).getAuthor();
        rv = isAuthor ? View.GONE : View.VISIBLE;
        findViewById(R.id.ll_bottom_layout).setVisibility(rv);
        TextView txtHint = findViewById(R.id.tv_bottom_btn_hint);
        if (isAuthor) {
            txtHint.setText("只有签约专家可以完成【创作者】任务，你已经是创作者了，赶紧创作内容赚取更多奖励！");
        } else {
            txtHint.setText("只有签约专家可以完成【创作者】任务，可以点击下面按钮申请成为创作者。");
        }
    }

    /**
     * Must be called after `initView`, because `setupViews` uses the views and the adapter created
     * there.
     */
    public void dataChanged(List<MissionAuthorBean> missionAuthorBeans) {
        this.missionAuthorBeans = missionAuthorBeans;
        setupViews();
    }

    private void launchSpecialAuth() {
        try {
            Class activityClass = Class.forName("com.renralia.ballworld.information.ui.auth.SpecialAuthActivity");
            Intent intent = new Intent(getContext(), activityClass);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
