/*
 * Response of getCommunityBlockList, with the rows and the paging totals nested under page. page
 * or its list stays null when the response leaves them out, so readers check both; totalPage lets
 * a caller stop loading more once the requested page number reaches it.
 */
package com.renralia.ballworld.information.ui.community.data;

import java.util.List;

/**
 * 屏蔽记录分页数据
 */
public class CommunityBlockData {

    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {
        private List<CommunityBlockBean> list;
        private int totalPage;
        private int totalCount;

        public List<CommunityBlockBean> getList() {
            return list;
        }

        public void setList(List<CommunityBlockBean> list) {
            this.list = list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
