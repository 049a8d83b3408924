/*
 * Shows one comment with its replies in a sheet-style activity and handles replying, copying,
 * liking, reporting, blocking and re-sorting those replies. The comment comes either as a
 * CommitBean extra or as bare ids from the intent. Either way it is handed to InfoCommentVM, which
 * loads a SonCommentList and delivers it through commentData to showCommits. showCommits lays the
 * adapter list out as the parent comment, a RootBean header row, the replies and a trailing
 * RootBean footer row. The fields hasFooter, lastComment and myCommitList are shared by
 * showCommits, showEmpty, showError and onActivityResult to keep that layout consistent. On finish
 * the reply count and the parent's like state are posted on LiveEventBus.
 */
package com.renralia.ballworld.information.ui.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renralia.ballworld.information.data.CommitBean;
import com.renralia.ballworld.information.data.CommitBeanList;
import com.renralia.ballworld.information.data.RootBean;
import com.renralia.ballworld.information.data.SonCommentList;
import com.renralia.ballworld.information.ui.community.view.NewsCommentBlockProvider;
import com.renralia.ballworld.information.ui.event.InforCommentCountEvent;
import com.renralia.ballworld.information.ui.home.bean.PublishCommentResBean;
import com.renralia.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.renralia.ballworld.information.ui.home.view.PublishCommentActivity;
import com.renralia.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.renralia.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.renralia.ballworld.information.widget.MyLinearLayoutManager;
import com.renralia.ballworld.information.widget.NewsDetailBottomLayout;
import com.renralia.ballworld.information.widget.TipOffDialog;
import com.renralia.ballworld.information.widget.TopicCommentDialog;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.JsonUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.CommondUtil;
import com.yb.ballworld.common.webview.OnElementClickListener;
import com.yb.ballworld.common.widget.DialogInterface;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Registered with ARouter under this path, and acts as the listener for its own adapter's item
 * clicks, child clicks, long clicks and rich-text element clicks.
 */
@Route(path = "/INFORMATION/InforCommentActivity")
public class InforCommentActivity extends BaseRefreshActivity implements OnElementClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener {
    private InforCommentQuickAdapter mNewsAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Used only by initData, as a guard so the passed-in comment and its header row are added to
     * the adapter once even when initData runs again on retry.
     */
    private List<MultiItemEntity> mMultiList = new ArrayList<>();
    /**
     * One-shot guard for moveToPosition; once set, later calls return without scrolling.
     */
    private boolean isChanged = false;
    private PlaceholderView placeholderView;
    /**
     * These four ids come from the intent only when no CommitBean extra is present; -1 (or null)
     * means the extra was absent.
     */
    private String newsId = null;
    private int commentId = -1;
    private int targetId = -1;
    private int commentType = -1;
    /**
     * True when the activity was opened with ids instead of a CommitBean; initView then skips
     * binding the bottom bar, which showCommits does later from the loaded parent.
     */
    private boolean isNeedJump = false;

    private ViewGroup layoutRoot;
    private TextView tvTitle;
    private ViewGroup llEmptyComment;
    private RecyclerView recyclerView;
    private NewsDetailBottomLayout newsDetailBottomLayout;
    private Selector rgCommentSwitch;
    private RelativeLayout rlHeader;
    private ProgressBar progressBarTitle;

    /**
     * The comment passed in the intent; null when opened by ids, in which case the parent comes
     * from the first load.
     */
    private CommitBean commit;
    private SkeletonScreen skeletonScreen;
    private View replaceView;
    private View viewTransparent;

    private TopicCommentDialog commentDialog;
    /**
     * Set by showCommentDialog together with selectedEntity.
     */
    private int parentCommitPosition;
    private TipOffDialog dialog;
    /**
     * The comment the action dialog was last opened for; the report dialog casts it to CommitBean
     * to get the id it reports.
     */
    private MultiItemEntity selectedEntity;

    /**
     * Shared 500 ms debounce for both sort switches: the title selector and the adapter's sort
     * child view.
     */
    private long lastClickTime;

    /**
     * Created at the end of initData, so a block tap arriving before that is skipped by the null
     * check in onItemChildClick.
     */
    private NewsCommentBlockProvider commentBlockProvider;

    @Override
    protected void initImmersionBar() {
        // Uses a transparent status bar with light icons and a white navigation bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // A failure to lock portrait orientation is only printed, so the activity still opens.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        // Returns null until initView has assigned the field.
        return mSmartRefreshLayout;
    }

    private InfoCommentVM infoCommentVM;

    /**
     * initView reads isNeedJump and commit, both set here, so this must run before it.
     */
    @Override
    protected void initVM() {
        super.initVM();

        infoCommentVM = getViewModel(InfoCommentVM.class);

        Intent intent = getIntent();
        if (intent != null) {
            // A CommitBean extra takes priority: when present, the id extras are not read at all.
            commit = (CommitBean) intent.getSerializableExtra("COMMENT");
            if (commit != null) {
                infoCommentVM.setNewsId(commit.getNewsId());
                infoCommentVM.setCommentId(commit.getId());
                isNeedJump = false;
            } else {
                isNeedJump = true;
                commentId = intent.getIntExtra("COMMENT_ID", -1);
                commentType = intent.getIntExtra("COMMENT_TYPE", -1);
                targetId = intent.getIntExtra("MAIN_COMMENT_ID", -1);
                newsId = intent.getStringExtra("NEWS_ID");
                newsType = intent.getStringExtra("COMMENT_NEWS_TYPE");

                infoCommentVM.setNewsId(newsId);
                infoCommentVM.setCommentId(commentId);
                // The main comment id is forwarded as target only for a positive comment type;
                // with the default -1 no target is set.
                if (commentType > 0) infoCommentVM.setTargetId(targetId);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infor_comment;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        viewTransparent = F(R.id.viewTransparent);
        layoutRoot = (ViewGroup) F(R.id.layoutRoot);

        View layoutContent = F(R.id.layoutContent);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutContent.getLayoutParams();

        // Pushes the content below the status bar plus a 44dp title bar; for example a 63 px
        // status bar and dp_44 resolving to 132 px give a 195 px top margin.
        layoutParams.topMargin = getStatusHeight() + (int) getResources().getDimension(R.dimen.dp_44);

        rlHeader = (RelativeLayout) F(R.id.rlHeader);
        progressBarTitle = (ProgressBar) F(R.id.progressBarTitle);

        rgCommentSwitch = (Selector) F(R.id.rgCommentSwitch);
        rgCommentSwitch.bindItemClickListener();

        mSmartRefreshLayout = F(R.id.smartRefreshLayout);
        mSmartRefreshLayout.setRefreshFooter(getRefreshFooter());
        mSmartRefreshLayout.setRefreshHeader(getRefreshHeader());
        mSmartRefreshLayout.setEnableAutoLoadMore(true);

        // Pull-to-refresh and load-more start disabled; showCommits turns load-more on whenever
        // the view model reports more pages.
        initRefreshView();
        enableRefresh(false);
        enableLoadMore(false);

        placeholderView = F(R.id.placeholderView);
        llEmptyComment = (ViewGroup) F(R.id.ll_empty_comment);
        tvTitle = (TextView) F(R.id.tvTitle);

        LinearLayoutManager manager = new MyLinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = (RecyclerView) F(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        // BaseQuickAdapter replaces null data with a new empty list, so getData() is mutable and
        // empty here, which is the case showCommits checks before filling the list on the first
        // refresh.
        mNewsAdapter = new InforCommentQuickAdapter(null, this);
        recyclerView.setAdapter(mNewsAdapter);

        newsDetailBottomLayout = (NewsDetailBottomLayout) F(R.id.nbl_view_header2);

        newsDetailBottomLayout.setType(1);
        newsDetailBottomLayout.switchStyle(1);

        // With a CommitBean the bottom bar can be bound right away; in id mode it waits for the
        // parent that showCommits receives.
        if (!isNeedJump) {
            newsDetailBottomLayout.setParam(1, commit.getNewsId(), String.valueOf(commit.getId()), 1);
            infoCommentVM.setCommentId(commit.getId());
        }
        infoCommentVM.setFristPage(true);


    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();

        infoCommentVM.setFristPage(true);
        infoCommentVM.initLoad();
    }

    @Override
    protected void bindEvent() {
        bindClick(R.id.infor_titlebar_back);
        bindClick(R.id.infor_titlebar_share);
        bindClick(R.id.inforDetail_shareLayout);
        // Tapping the root area outside the content closes the activity.
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getPlaceholderView() != null) {
            // Retry reruns initData, which shows the skeleton again (in id mode) and starts a
            // fresh first-page load.
            getPlaceholderView().setPageErrorRetryListener(v -> initData());
        }

        mNewsAdapter.setOnItemClickListener(this);
        mNewsAdapter.setOnElementClickListener(this);
        mNewsAdapter.setOnItemChildClickListener(this);
        mNewsAdapter.setOnItemLongClickListener(this);

        commentDialog = new TopicCommentDialog(mContext);
        // The index is the row position in the list built by showCommentDialog: 0 reply, 1 copy, 2
        // report. That list is not given a third row for the user's own comments, so index 2 is
        // only reached for other users.
        commentDialog.setDialogInterface(new DialogInterface<ReportAuthorReason>() {
            @Override
            public void onItemClick(ReportAuthorReason reportAuthorReason, int index) {
                try {
                    commentDialog.dismiss();
                    if (index == 0) {
                        // Opens the publish screen with this comment's id as the reply target; the
                        // published reply comes back in onActivityResult.
                        gotoPublish(((CommitBean) reportAuthorReason.getEntity()).getId());
                    } else if (index == 1) {
                        //复制到剪贴板
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", reportAuthorReason.getContent());
                        cmb.setPrimaryClip(clipData);

                        showToastMsgShort(AppUtils.getString(R.string.info_had_copy_success));
                    } else if (index == 2) {
                        // Long.parseLong throws on a non-numeric user id; the surrounding catch
                        // then just prints it and no dialog opens.
                        if (isSelf(Long.parseLong(((CommitBean) reportAuthorReason.getEntity()).getUserId())))
                            return;

                        // Report reasons are fetched asynchronously; if none have arrived yet the
                        // user gets a network toast and a new fetch is started instead of an empty
                        // dialog.
                        List<ReportAuthorReason> list = dialog.getList();
                        if (list != null && list.size() > 0) {
                            dialog.show();
                        } else {
                            showToastMsgShort(AppUtils.getString(R.string.info_refresh_no_net));
                            infoCommentVM.getReasonForReport();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        dialog = new TipOffDialog(mContext);

        // Reporting needs a logged-in user; otherwise the login screen opens and nothing is sent.
        dialog.setDialogInterface(new DialogInterface<ReportAuthorReason>() {
            @Override
            public void onItemClick(ReportAuthorReason reportAuthorReason, int index) {
                dialog.dismiss();
                if (LoginManager.getUserInfo() == null) {
                    NavigateToDetailUtil.toLogin(InforCommentActivity.this);
                    return;
                }
                // Reports the comment stored in selectedEntity by showCommentDialog, not the
                // reason's own entity.
                String id = String.valueOf(((CommitBean) selectedEntity).getId());
                infoCommentVM.report(reportAuthorReason, id);
            }
        });

        // Prefetches the report reasons so the tip-off dialog usually has its list before the
        // first report tap.
        infoCommentVM.getReasonForReport();

        // Mirrors the adapter's sort mode onto the selector without firing its listener: item 1
        // means heat sort, item 0 the other order.
        rgCommentSwitch.setSelectItemNoAction(mNewsAdapter.isHeat() ? 1 : 0);
        rgCommentSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                // Drops taps that come within 500 ms of the previous one or while a sort load is
                // running, and clears the loading indicators; for example taps at 1000 ms and 1300
                // ms differ by 300, so the second is ignored.
                if (System.currentTimeMillis() - lastClickTime < 500 || mNewsAdapter.isSortLoading()) {
                    mNewsAdapter.hideSortLoading();
                    progressBarTitle.setVisibility(View.GONE);
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                progressBarTitle.setVisibility(View.VISIBLE);
                // Selecting item 1 turns heat sort on; the adapter redraws the header at once and
                // the view model reloads from the first page in the new order.
                mNewsAdapter.setHeat((position == 1));
                mNewsAdapter.notifyDataSetChanged();
                infoCommentVM.setHeatSort(mNewsAdapter.isHeat());
                infoCommentVM.setFristPage(true);
                infoCommentVM.initLoad();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step to show or hide the title bar.
                changeTitle();
            }
        });

        infoCommentVM.commentData.observe(this, new LiveDataObserver<SonCommentList>() {

            @Override
            public void onSuccess(SonCommentList data) {
                if (data != null && data.getParent() != null) {
                    // The observer's tag carries the isRefresh flag, which picks between
                    // rebuilding the reply list and appending a page; a response without a parent
                    // is treated as empty.
                    showCommits(data, (Boolean) getTag());
                } else {
                    showEmpty(1);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Any load failure is shown as error type 1, which replaces the page with the
                // empty placeholder.
                showError(1);
            }
        });

        infoCommentVM.reportReasonData.observe(this, new LiveDataObserver<List<ReportAuthorReason>>() {

            @Override
            public void onSuccess(List<ReportAuthorReason> data) {
                initReport(data);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * 改变标题栏显隐
     */
    private void changeTitle() {
        // The title bar shows as soon as the header row has scrolled at all: fraction is offset
        // over header height, for example 120 / 300 = 0.4, and only whether it is above 0 matters.
        // When the header row is second on screen the bar is hidden. getChildAt returns null when
        // fewer rows are laid out, and the resulting exception is caught.
        float fraction = 0f;
        float offsetF = 0;
        try {
            int offset = recyclerView.computeVerticalScrollOffset();
            View firstView = recyclerView.getChildAt(0);
            View secView = recyclerView.getChildAt(1);

            if (firstView.findViewById(R.id.viewRootCommentHeader) != null) {
                offsetF = offset > 0 ? (offset * 1F) : 0f;
                fraction = offsetF / (firstView.findViewById(R.id.viewRootCommentHeader).getMeasuredHeight());
                if (fraction > 0) {
                    rlHeader.setVisibility(View.VISIBLE);
                } else {
                    rlHeader.setVisibility(View.GONE);
                }
            } else if (secView.findViewById(R.id.viewRootCommentHeader) != null) {
                rlHeader.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Shows the passed-in comment and its header row immediately, so the page is not blank
        // while the first load runs; in id mode a shimmer skeleton covers replaceView until
        // showCommits, showEmpty or showError hides it.
        int rootReplyCount = 0;
        replaceView = F(R.id.replaceView);
        if (commit != null) {
            rootReplyCount = commit.getSonNum();

            List<MultiItemEntity> list = new ArrayList<>();
            list.add(commit);
            list.add(new RootBean(6, 0, rootReplyCount));

            if (mMultiList.isEmpty()) {
                mMultiList.addAll(list);
                mNewsAdapter.addData(list);
            }
            mNewsAdapter.notifyDataSetChanged();
            hidePageLoading();
        } else {
            skeletonScreen = Skeleton.bind(replaceView)
                    .load(R.layout.infor_comment_loading)
                    .duration(1000)
                    .shimmer(true)
                    .color(R.color.white)
                    .angle(0)
                    .show();
        }

        // The title reads the reply count followed by the reply suffix, 0 in id mode until the
        // parent's sonNum arrives.
        String reply = rootReplyCount + "条回复";
        tvTitle.setText(reply);

        showDialogLoading();
        onRefreshData();
        // The block provider is created only after the first load has been started.
        commentBlockProvider = new NewsCommentBlockProvider(this,this,3);
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        // Requests the next page; it arrives through the same commentData observer and is appended
        // by showCommits.
        infoCommentVM.pullUp();
    }

    /**
     * Comes from the intent's COMMENT_NEWS_TYPE and is forwarded as RESOURCE_TYPE when publishing
     * a reply.
     */
    private String newsType;
    /**
     * The comment the user chose to reply to; onActivityResult links the new reply to it when the
     * reply ids match.
     */
    private CommitBean parentCommit = null;
    private boolean isReply = false;

    /**
     * True once a trailing RootBean(5, ...) row is in the list. Every path that appends rows first
     * removes the last row when this is set, so exactly one such row stays at the end.
     */
    private boolean hasFooter = false;
    /**
     * Replies currently in the list from the last refresh, later pages and local publishes; a
     * refresh removes them with removeAll before inserting the new set, and onActivityResult uses
     * its size to find where the replies begin.
     */
    private List<CommitBean> lastComment = new ArrayList<>();

    /**
     * Hides every loading indicator first, then rebinds the parent's id to the adapter, bottom bar
     * and view model, so later actions target the loaded comment.
     */
    public void showCommits(SonCommentList data, boolean isRefresh) {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            if (replaceView != null) replaceView.setVisibility(View.GONE);
        }
        if (infoCommentVM.isFristPage()) {
            hideDialogLoading();
            mNewsAdapter.hideSortLoading();
            progressBarTitle.setVisibility(View.GONE);
        }
        mNewsAdapter.setHasMore(infoCommentVM.hasPullUpMore());
        enableLoadMore(infoCommentVM.hasPullUpMore());
        stopLoadMore();
        stopRefresh();

        if (data != null) {
            int rootReplyCount = 0;
            CommitBean parent = data.getParent();
            if (parent != null) {
                rootReplyCount = parent.getSonNum();
                mNewsAdapter.setCommentId(parent.getId());
                newsDetailBottomLayout.setParam(1, parent.getNewsId(), String.valueOf(parent.getId()), 1);
                infoCommentVM.setCommentId(parent.getId());
            }
            String reply = rootReplyCount + "条回复";
            tvTitle.setText(reply);

            // The refresh path has three cases. If the list is empty it is filled as parent,
            // header and replies. If it is not empty and replies arrived, old replies are swapped
            // for new ones. If no replies arrived, only a closing footer is added.
            if (isRefresh) {
                List<MultiItemEntity> list = mNewsAdapter.getData();
                if (list != null && list.isEmpty()) {
                    list.add(data.getParent());
                    list.add(new RootBean(6, 0, rootReplyCount));
                    list.addAll(data.getSonComments().getList());

                    // This first-fill case adds no footer row, so hasFooter keeps its previous
                    // value.
                    mNewsAdapter.notifyDataSetChanged();

                    lastComment = data.getSonComments().getList();
                } else if (isListNotEmpty(data)) {
                    // Removes the footer and the previous replies, then appends the new ones. For
                    // example, with parent and header already present (2 rows) and 10 replies, end
                    // is 2 and rows from position 1 for 11 items are redrawn.
                    if (list.size() > 0 && hasFooter) list.remove(list.size() - 1);
                    if (!lastComment.isEmpty()) list.removeAll(lastComment);
                    int end = list.size();
                    list.addAll(data.getSonComments().getList());
                    list.add(new RootBean(5, 1));
                    newsDetailBottomLayout.setWriteComment(true);
                    hasFooter = true;
                    mNewsAdapter.notifyItemRangeChanged(end - 1, data.getSonComments().getList().size() + 1);

                    lastComment = data.getSonComments().getList();
                } else {
                    // No replies this time: the old replies and footer are removed and a
                    // RootBean(5, 0) footer takes their place, with the bottom bar's write-comment
                    // state switched off.
                    if (list.size() > 0 && hasFooter) list.remove(list.size() - 1);
                    if (!lastComment.isEmpty()) list.removeAll(lastComment);
                    mNewsAdapter.addData(new RootBean(5, 0));
                    newsDetailBottomLayout.setWriteComment(false);
                    hasFooter = true;
                }

                // Clears the first-page flag so later loads append, and resets the ids of locally
                // published replies because the reply list has just been rebuilt.
                infoCommentVM.setFristPage(false);
                myCommitList.clear();
                CommitBeanList sonComment = data.getSonComments();

                // With replies, the refresh layout takes the remaining height (height 0, weight
                // 1); without them it wraps its content so the empty-comment hint below it becomes
                // visible.
                if (sonComment != null && sonComment.getList() != null && !sonComment.getList().isEmpty()) {
                    llEmptyComment.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSmartRefreshLayout.getLayoutParams();
                    layoutParams.height = 0;
                    layoutParams.weight = 1;
                    mSmartRefreshLayout.setLayoutParams(layoutParams);
                } else {
                    llEmptyComment.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSmartRefreshLayout.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mSmartRefreshLayout.setLayoutParams(layoutParams);
                }
            } else {
                if (isListNotEmpty(data)) {
                    List<CommitBean> commitBeans = data.getSonComments().getList();
                    // Walks backwards so that removing index i does not shift the indexes still to
                    // be checked; this drops replies already inserted locally by onActivityResult.
                    for (int i = commitBeans.size() - 1; i >= 0; i--) {
                        if (myCommitList.contains(commitBeans.get(i).getId()))
                            commitBeans.remove(i);
                    }

                    // Appended replies join lastComment so the next refresh removes them together
                    // with the first page.
                    lastComment.addAll(data.getSonComments().getList());

                    // Removes the old footer before appending, then adds a new RootBean(5, 1)
                    // footer after the page.
                    if (mNewsAdapter.getData() != null && mNewsAdapter.getData().size() > 0 && hasFooter)
                        mNewsAdapter.getData().remove(mNewsAdapter.getData().size() - 1);
                    mNewsAdapter.addData(data.getSonComments().getList());
                    mNewsAdapter.addData(new RootBean(5, 1));
                    newsDetailBottomLayout.setWriteComment(true);
                    hasFooter = true;
                } else {
                    // An empty page replaces the footer with RootBean(5, 0) and turns off the
                    // write-comment state.
                    List<MultiItemEntity> list = mNewsAdapter.getData();
                    if (list != null && list.size() > 0 && hasFooter)
                        list.remove(list.size() - 1);
                    mNewsAdapter.addData(new RootBean(5, 0));
                    newsDetailBottomLayout.setWriteComment(false);
                    hasFooter = true;
                }
            }
        }
    }

    private boolean isListNotEmpty(SonCommentList data) {
        // True only when the response, its son comment list holder and that list are all present
        // and the list is non-empty.
        return data != null && data.getSonComments() != null && !CommondUtil.isEmpty(data.getSonComments().getList());
    }

    /**
     * recyclerView移动到指定位置
     */
    private void moveToPosition(int n) {
        // Ignores -1 and scrolls only once per activity; scrollToPositionWithOffset(n, 0) puts
        // item n at the very top.
        if (n == -1 || isChanged) return;
        isChanged = true;

        recyclerView.scrollToPosition(n);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(n, 0);
    }

    /**
     * Only error type 1 is handled. The footer is replaced only while still on the first page, and
     * load-more is switched off either way.
     */
    public void showEmpty(int errorType) {
        if (errorType == 1) {
            if (skeletonScreen != null) {
                skeletonScreen.hide();
                if (replaceView != null)
                    replaceView.setVisibility(View.GONE);
            }

            if (infoCommentVM.isFristPage()) {
                hideDialogLoading();
                mNewsAdapter.hideSortLoading();
                progressBarTitle.setVisibility(View.GONE);

                List<MultiItemEntity> list = mNewsAdapter.getData();
                if (list != null && list.size() > 0 && hasFooter)
                    list.remove(list.size() - 1);
                mNewsAdapter.addData(new RootBean(5, 0));
                newsDetailBottomLayout.setWriteComment(false);
                hasFooter = true;
            }

            stopLoadMore();
            stopRefresh();
            enableLoadMore(false);
        }
    }

    /**
     * Loading indicators are hidden for any error type. Type 1 also shows the page-level empty
     * placeholder with the content-gone text and sets the first-page footer.
     */
    public void showError(int errorType) {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            if (replaceView != null) replaceView.setVisibility(View.GONE);
        }
        hideDialogLoading();
        hidePageLoading();
        mNewsAdapter.hideSortLoading();
        progressBarTitle.setVisibility(View.GONE);

        if (errorType == 1) {
            stopLoadMore();
            stopRefresh();

            placeholderView.setEmptyImage(R.drawable.wushuju_02);
            showPageEmpty(AppUtils.getString(R.string.info_the_content_dismiss));

            if (infoCommentVM.isFristPage()) {
                List<MultiItemEntity> list = mNewsAdapter.getData();
                if (list != null && list.size() > 0 && hasFooter)
                    list.remove(list.size() - 1);
                mNewsAdapter.addData(new RootBean(5, 0));
                newsDetailBottomLayout.setWriteComment(false);
                hasFooter = true;
            }
        }
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        // Both share buttons only show a toast; back closes the activity.
        if (id == R.id.inforDetail_shareLayout || id == R.id.infor_titlebar_share) {
            ToastUtils.showToast(R.string.prompt_coding);
        } else if (id == R.id.infor_titlebar_back) {
            finish();
        }
    }

    /**
     * Tab 0 bumps the like count shown in inforDetail_likeCount, treating empty text as 0, and
     * posts the news id on KEY_NEWS_LIKE. Tab 1 updates the reply whose id equals Like. On success
     * isFrist is true and the count goes up by one, for example 4 to 5; on failure the count stays
     * 4 and a toast is shown.
     */
    public void showLike(int tab, int Like, int position, boolean isFrist) {
        if (tab == 0) {
            if (isFrist) {
                String text = ((TextView) F(R.id.inforDetail_likeCount)).getText().toString();
                int count = 0;
                if (!TextUtils.isEmpty(text)) {
                    count = Integer.parseInt(text);
                }
                ((TextView) F(R.id.inforDetail_likeCount)).setText(String.valueOf(count + 1));
                LiveEventBus.get("KEY_NEWS_LIKE", String.class).post(infoCommentVM.getNewsId());
            }
        } else if (tab == 1) {
            //更新点赞状态
            List<MultiItemEntity> lists = mNewsAdapter.getData();
            if (!CommondUtil.isEmpty(lists) && position < lists.size()) {
                MultiItemEntity entity = mNewsAdapter.getItem(position);
                // If the row at position is a CommitBean with a different id nothing changes; if
                // the row is not a CommitBean the whole list is scanned by id instead.
                if (entity != null && entity instanceof CommitBean) {
                    CommitBean item = (CommitBean) entity;
                    if (item.getId() == Like) {
                        // A visible row is patched in place through changedLike; an off-screen row
                        // is rebound later via notifyItemChanged.
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
                        if (null != holder) {
                            item.setLike(isFrist);
                            int likeCount = item.getLikeCount();
                            item.setLikeCount(likeCount + (isFrist ? 1 : 0));
                            mNewsAdapter.changedLike(item, (BaseViewHolder) holder);
                        } else {
                            item.setLike(isFrist);
                            int likeCount = item.getLikeCount();
                            item.setLikeCount(likeCount + (isFrist ? 1 : 0));
                            mNewsAdapter.notifyItemChanged(position);
                        }
                    }
                } else {
                    int index = 0;
                    for (MultiItemEntity multiItemEntity : lists) {
                        if ((multiItemEntity instanceof CommitBean) && ((CommitBean) multiItemEntity).getId() == Like) {
                            CommitBean item = (CommitBean) multiItemEntity;
                            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(index);
                            item.setLike(isFrist);
                            int likeCount = item.getLikeCount();
                            item.setLikeCount(likeCount + (isFrist ? 1 : 0));
                            if (null != holder) {
                                mNewsAdapter.changedLike(item, (BaseViewHolder) holder);
                            } else {
                                mNewsAdapter.notifyItemChanged(index);
                            }
                        }
                        index++;
                    }
                }
            }
        }
        if (!isFrist) {
            ToastUtils.showToast(R.string.prompt_likeFailed);
        }
    }

    @Override
    public void onElementClick(@NotNull String action, int type, int index, List<String> imgList) {

        // Type 2 opens the image gallery at the tapped index, type 1 opens the link in a web page;
        // other types are ignored.
        switch (type) {
            case 2:  //图片查看
                if (!CommondUtil.isEmpty(imgList)) {
                    NavigateToDetailUtil.navigateToGalleryActivityWithoutShare(this, imgList, index);
                }

                break;
            case 1: //跳转链接

                WebActivity.start(this, action, "", true, true, 0);
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getItemCount() > position) {
            MultiItemEntity entity = ((InforCommentQuickAdapter) adapter).getItem(position);
            // Row 0, the parent comment, is excluded; a tap on any reply opens the same action
            // dialog as a long press.
            if (position > 0 && entity instanceof CommitBean) {
                onItemLongClick(adapter, view, position);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        InforCommentQuickAdapter madapter = (InforCommentQuickAdapter) adapter;
        int type = madapter.getChildEventType(view);

        MultiItemEntity entity = madapter.getItem(position);

        if (entity != null) {
            switch (type) {
                // Requires login; an already liked reply is skipped. Otherwise the like request is
                // sent and the row is updated at once, before the server replies.
                case 3:  //点赞

                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this);
                        return;
                    }

                    CommitBean item = (CommitBean) entity;
                    if (item.isLike()) break;

                    infoCommentVM.addCommitLike(item.getId());
                    showLike(1, item.getId(), position, true);
                    break;
                case 8://已屏蔽用户屏蔽/解除屏蔽
                    View view1 = madapter.getViewByPosition(recyclerView, position, R.id.ivBlock);
                    if (view1 != null) {
                        if (entity instanceof CommitBean && commentBlockProvider != null) {
                            // The block popup receives the comment's getId value as its uid
                            // string.
                            String uid = String.valueOf(((CommitBean) entity).getId());
                            commentBlockProvider.showBlockPop(layoutRoot, viewTransparent, view1, uid);
                        }
                    }
                    break;
                case 5: //切换排序
                    // Same 500 ms debounce as the title selector.
                    if (System.currentTimeMillis() - lastClickTime < 500 || mNewsAdapter.isSortLoading()) {
                        mNewsAdapter.hideSortLoading();
                        progressBarTitle.setVisibility(View.GONE);
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    // The adapter's current sort mode is copied to the title selector before
                    // reloading the first page in that order.
                    rgCommentSwitch.setSelectItemNoAction(mNewsAdapter.isHeat() ? 1 : 0);
                    mNewsAdapter.showSortLoading();
                    infoCommentVM.setHeatSort(mNewsAdapter.isHeat());
                    infoCommentVM.setFristPage(true);
                    infoCommentVM.initLoad();
                    break;
                case 6:
                    InformationPersonalActivityNew.startActivity(this,
                            CommondUtil.fitEmpty(((CommitBean) entity).getUserId()), 0);
                    break;
                case 7:// 弹出复制等操作
                    onItemLongClick(adapter, view, position);
                    break;
                default:
                    break;


            }
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity entity = ((InforCommentQuickAdapter) adapter).getItem(position);
        // Without login the user is sent to login and the event is reported as not handled.
        if (!LoginManager.isLogin()) {
            NavigateToDetailUtil.toLogin(this);
            return false;
        }
        // Only item type 1 beyond row 0 opens the dialog; the chosen comment becomes parentCommit
        // for linking the reply later.
        if (entity != null && entity.getItemType() == 1 && position > 0) {//回复
            parentCommit = (CommitBean) entity;
            showCommentDialog(position, entity);

            return true;
        }

        return false;
    }

    private void showCommentDialog(int position, MultiItemEntity entity) {
        try {
            // The row order reply, copy, report must match the index checks in the commentDialog
            // listener.
            if (entity != null && entity.getItemType() != 0) {
                selectedEntity = entity;
                parentCommitPosition = position;

                if (commentDialog.isShowing()) commentDialog.dismiss();

                List<ReportAuthorReason> list = new ArrayList<>();
                ReportAuthorReason recommit = new ReportAuthorReason();
                ReportAuthorReason reCopy = new ReportAuthorReason();
                ReportAuthorReason reBack = new ReportAuthorReason();

                recommit.setEntity((CommitBean) entity);
                recommit.setContent(((CommitBean) entity).getContent());

                reCopy.setEntity((CommitBean) entity);
                reCopy.setContent(((CommitBean) entity).getContent());

                reBack.setEntity((CommitBean) entity);
                reBack.setContent(((CommitBean) entity).getContent());

                recommit.setReason(AppUtils.getString(R.string.info_reply));
                reCopy.setReason(AppUtils.getString(R.string.info_copy));

                list.add(recommit);
                list.add(reCopy);

                // For the user's own comment the third entry gets the delete label but is not
                // added, so the dialog shows only reply and copy.
                if (isSelf(Long.parseLong(((CommitBean) entity).getUserId()))) {
                    reBack.setReason(AppUtils.getString(R.string.info_delete));
                } else {
                    reBack.setReason(AppUtils.getString(R.string.info_report));
                    list.add(reBack);
                }

                commentDialog.setDate(list);
                commentDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initReport(List<ReportAuthorReason> reasons) {
        // A null or empty result is ignored, so the tip-off dialog keeps any reasons it already
        // has.
        if (reasons == null) return;

        if (reasons.size() == 0) return;

        dialog.setDate(reasons);
    }

    //是否是本人
    private boolean isSelf(long targetID) {
        // Ids below 1 and a uid of 0 from LoginManager give false; for example target 42 with uid
        // 42 gives true.
        if (targetID < 1) return false;
        long userId = LoginManager.getUid();
        if (userId == 0) return false;
        return userId == targetID;
    }

    //跳转至发表评论
    private void gotoPublish(int mainId) {
        Intent intent = new Intent(this, PublishCommentActivity.class);
        intent.putExtra("news_id", infoCommentVM.getNewsId());
        intent.putExtra("reply_id", String.valueOf(mainId));
        intent.putExtra("RESOURCE_TYPE", newsType);
        intent.putExtra("type", 1);
        // Request code 1001 is the value onActivityResult checks.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data == null){
            return;
        }
        // Both the result code and the request code must be 1001; anything else is ignored.
        if (1001 != resultCode) return;
        if (requestCode != 1001 ) return;
        PublishCommentResBean resBean = data.getParcelableExtra("return_data");
        if (resBean == null) return;
        CommitBean bean = null;
        try {
            // Converts the publish result into a CommitBean through a JSON round trip; if that
            // fails, bean stays null and nothing is inserted.
            bean = JsonUtils.fromJson(JsonUtils.toJson(resBean), CommitBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean != null) {
            if (this.mNewsAdapter.getData() != null && this.mNewsAdapter.getData().size() > 0 && this.hasFooter) {
                this.mNewsAdapter.getData().remove(this.mNewsAdapter.getData().size() - 1);
                this.mNewsAdapter.notifyDataSetChanged();
            }
            // The parent is attached only when the new reply's replyId matches the comment the
            // dialog was opened for.
            if (parentCommit != null && String.valueOf(parentCommit.getId()).equals(bean.getReplyId()))
                bean.setParent(parentCommit);

            // Recording the id lets later pages drop this reply instead of showing it twice.
            myCommitList.add(bean.getId());
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) bean.setHeadImgUrl(userInfo.getImg());
            // Inserts the reply where the loaded replies begin. For example, parent, header and 10
            // replies give size 12 after the footer is removed; with lastComment at 10, the index
            // is 2, just after the header.
            mNewsAdapter.addData(this.mNewsAdapter.getData().size() - this.lastComment.size(), bean);
            // The view model's total is raised by one so the count posted in finish includes the
            // new reply.
            this.infoCommentVM.setTotalcount(infoCommentVM.getTotalcount() + 1);
            this.mNewsAdapter.addData(new RootBean(5, 1));
            this.mNewsAdapter.notifyDataSetChanged();
            this.hasFooter = true;
            newsDetailBottomLayout.setWriteComment(true);
            lastComment.add(bean);
        }
    }

    /**
     * Ids of replies published from this screen; showCommits filters appended pages against it and
     * clears it on refresh.
     */
    private List<Integer> myCommitList = new ArrayList<>();

    @Override
    public void finish() {
        // Reads the like state of row 0, the parent comment. A missing or non-CommitBean row
        // leaves it null, and the cast exception is caught.
        Boolean likeStatus = null;
        try {
            List<MultiItemEntity> data = mNewsAdapter.getData();
            if (data != null && !data.isEmpty()) {
                CommitBean commitBean = (CommitBean) data.get(0);
                if (commitBean != null) {
                    likeStatus = commitBean.isLike();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (infoCommentVM != null) {
                // Posts the reply total, comment id and like state so listeners can update their
                // own copy of this comment.
                LiveEventBus.get("KEY_INFOR_COMMENT_COUNT", InforCommentCountEvent.class)
                        .post(new InforCommentCountEvent(infoCommentVM.getTotalcount(), infoCommentVM.getCommentId(), likeStatus));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Each step has its own try, so a failure while reading or posting still lets the
            // activity close with its exit animation.
            super.finish();
            overridePendingTransition(0, R.anim.info_dialog_exit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
