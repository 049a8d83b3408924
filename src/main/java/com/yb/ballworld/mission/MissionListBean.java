/*
 * Mission list response with cash and consume item lists and the earned money, plus converters
 * that turn each list into row models.
 */
package com.yb.ballworld.mission;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表（新手/每日）：现金任务 cash、球票任务 consume，以及已获得的现金 money（分）。
 */
public class MissionListBean {
    private List<MissionItemBean> cash;
    private List<MissionItemBean> consume;
    private String money;

    public List<MissionItemBean> getCash() {
        return cash;
    }

    public List<MissionItemBean> getConsume() {
        return consume;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Builds a new list on each call, so edits to the result do not touch cash.
     */
    public List<MissionAdapterUseDataBean> getCashList() {
        return toAdapterData(cash);
    }

    public List<MissionAdapterUseDataBean> getConsumeList() {
        return toAdapterData(consume);
    }

    /**
     * Null input gives null rather than an empty list; null items are skipped, so [a, null, b]
     * yields two rows.
     */
    private static List<MissionAdapterUseDataBean> toAdapterData(List<MissionItemBean> items) {
        if (items == null) {
            return null;
        }
        List<MissionAdapterUseDataBean> list = new ArrayList<>();
        for (MissionItemBean item : items) {
            if (item != null) {
                list.add(new MissionAdapterUseDataBean(item));
            }
        }
        return list;
    }
}
