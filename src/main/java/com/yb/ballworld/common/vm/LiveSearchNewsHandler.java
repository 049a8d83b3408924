/*
 * Turns the news part of a live search result into a display list. It drops items whose category
 * is switched off in IndexInfoConfig, then tags each remaining item with a shadow type that groups
 * consecutive items by their user's editor flag. When the search is null, its list is null or
 * empty, or every item is filtered out, a new empty list is returned instead.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.config.index.IndexInfoConfig;
import com.yb.ballworld.information.data.InfoNews;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveSearchNewsHandler {
    public List<InfoNews> handle(LiveSearch search) {
        if (search != null) {
            List<InfoNews> result = search.getNewsList();

            if (result != null && result.size() > 0) {
                List<InfoNews> list = filterCategory(result);

                if (list.size() > 0) {
                    return setShadowType(list);
                }
            }
        }
        return new ArrayList<>();
    }

    private List<InfoNews> filterCategory(List<InfoNews> result) {
        try {
            // Removes entries from the given list itself through its iterator rather than copying.
            // Null items are kept. Any exception is printed and the list is returned as filtered
            // so far.
            for (Iterator<InfoNews> iterator = result.iterator(); iterator.hasNext(); ) {
                InfoNews news = iterator.next();
                if (news != null && !showNews(news)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private boolean showNews(InfoNews news) {
        String name = news.getCategoryName();

        // Each known category name maps to its own IndexInfoConfig switch; any other name,
        // including null, is shown.
        if ("英超".equals(name)) {
            return IndexInfoConfig.isShowYc();
        } else if ("意甲".equals(name)) {
            return IndexInfoConfig.isShowYj();
        } else if ("德甲".equals(name)) {
            return IndexInfoConfig.isShowDj();
        } else if ("法甲".equals(name)) {
            return IndexInfoConfig.isShowFj();
        } else if ("国内".equals(name)) {
            return IndexInfoConfig.isShowZc();
        } else if ("西甲".equals(name)) {
            return IndexInfoConfig.isShowXj();
        } else if ("国际".equals(name)) {
            return IndexInfoConfig.isShowGj();
        } else if ("篮球".equals(name)) {
            return IndexInfoConfig.isShowLq();
        } else if ("有料".equals(name)) {
            return IndexInfoConfig.isShowYl();
        } else if ("精选".equals(name)) {
            return IndexInfoConfig.isShowJx();
        } else {
            return true;
        }
    }

    /**
     * Shadow types: 1 starts a run of items with the same editor flag, 2 continues it, 3 ends a
     * run of two or more, and 0 marks a single item. When a run breaks, the previous item is
     * closed by turning 2 into 3 and 1 into 0. For editor flags [0,0,1] the result is 1, 2→3, then
     * 0, giving 1,3,0.
     */
    private List<InfoNews> setShadowType(List<InfoNews> data) {
        InfoNews preInfoNews = null;
        for (int i = 0; i < data.size(); i++) {
            InfoNews item = data.get(i);
            if (item != null) {
                if (preInfoNews == null) {
                    item.setShadowType(1);
                } else {
                    if (item.getUser().getIsEditor() == preInfoNews.getUser().getIsEditor()) {
                        item.setShadowType(2);
                    } else {
                        item.setShadowType(1);

                        if (preInfoNews.getShadowType() == 2) {
                            preInfoNews.setShadowType(3);
                        } else if (preInfoNews.getShadowType() == 1) {
                            preInfoNews.setShadowType(0);
                        }
                    }
                }

                if (i == data.size() - 1) {
                    if (preInfoNews != null && (preInfoNews.getShadowType() == 1 || preInfoNews.getShadowType() == 2)) {
                        item.setShadowType(3);
                    } else {
                        item.setShadowType(0);
                    }
                }

                // Editor items are always forced to 0, after their predecessor has already been
                // adjusted. The following item still compares against this item's flag.
                if (item.getUser().getIsEditor() == 1) {
                    item.setShadowType(0);
                }
                preInfoNews = item;
            }
        }
        // Trailing null items leave the last non-null item open, so close it here.
        if (preInfoNews != null) {
            if (preInfoNews.getShadowType() == 2) {
                preInfoNews.setShadowType(3);
            } else if (preInfoNews.getShadowType() == 1) {
                preInfoNews.setShadowType(0);
            }
        }
        return data;
    }

}
