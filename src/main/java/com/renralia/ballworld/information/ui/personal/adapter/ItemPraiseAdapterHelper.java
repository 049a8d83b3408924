/*
 * Likes a news item in a list optimistically: the tapped InfoNews is marked liked, its count
 * raised and the row redrawn with the GoodView animation, all before the request is sent. The
 * presenter callback then either broadcasts the news id on success or rolls back the local change
 * on failure. Both entry points install the same listener through setOnItemChildClickListener,
 * which replaces any item-child listener already set on the adapter.
 */
package com.renralia.ballworld.information.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.information.ui.personal.constant.PraiseCallbackListener;
import com.renralia.ballworld.information.ui.personal.vm.ItemPraisePresenter;
import com.renralia.ballworld.information.widget.GoodView;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import rxhttp.wrapper.entity.Response;

/**
 * 列表中资讯的点赞: 点击 rlLike 时本地先 +1 并显示 "+1", 再请求; 成功后发出 KEY_INFO_LIKE
 */
public class ItemPraiseAdapterHelper {

    public static void initPublishPraise(BaseQuickAdapter adapter, ItemPraisePresenter presenter, GoodView goodView) {
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() != R.id.rlLike) {
                return;
            }
            Object item = a.getItem(position);
            if (!(item instanceof InfoNews)) {
                return;
            }
            InfoNews news = (InfoNews) item;
            // An item that is already liked ignores further taps. The flag is set synchronously
            // below, so a fast double tap cannot send two requests, and there is no unlike path
            // here.
            if (news.isIsLike()) {
                return;
            }
            // State changes before the request so the list shows the like at once; onPraiseFail is
            // the only place it is undone.
            news.setIsLike(true);
            news.setLikeCount(news.getLikeCount() + 1);
            a.notifyItemChanged(position);
            if (goodView != null) {
                goodView.show(view);
            }
            presenter.loadData(news.getId(), 0, new PraiseCallbackListener() {
                @Override
                public void onPraiseSuccess(Response response) {
                    LiveEventBus.get("KEY_INFO_LIKE", String.class).post(news.getId());
                }

                @Override
                public void onPraiseFail(String errMsg) {
                    // The rollback clamps at zero, so a count of 0 at failure time stays 0 instead
                    // of becoming -1. The whole list is redrawn rather than the captured position,
                    // which may no longer point at this item.
                    news.setIsLike(false);
                    news.setLikeCount(Math.max(0, news.getLikeCount() - 1));
                    a.notifyDataSetChanged();
                }
            });
        });
    }

    /**
     * 收藏列表: 点赞同 initPublishPraise (标题行不响应)
     */
    public static void initRemoveCollectOrPraise(BaseQuickAdapter adapter, ItemPraisePresenter presenter, GoodView goodView) {
        // Shares the exact listener of initPublishPraise, so the collection adapter must report
        // like taps through its item-child listener.
        initPublishPraise(adapter, presenter, goodView);
    }
}
