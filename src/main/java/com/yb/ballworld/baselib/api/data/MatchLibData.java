/*
 * Holds one data-bank row: a name, a float order, an int rank, a list of string totals, an item
 * type and a list of MatchLibDataTab2 entries, each with a plain getter and setter.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

/**
 * Bean of MatchLibData (fields as its callers read them).
 */
public class MatchLibData {
    public String name;
    public float order;
    public int rank;
    public List<String> total;
    /**
     * The class does not implement MultiItemEntity, so getItemType is a plain getter here, not an
     * adapter override.
     */
    public int itemType;
    public List<MatchLibDataTab2> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getOrder() {
        return order;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public List<String> getTotal() {
        return total;
    }

    public void setTotal(List<String> total) {
        this.total = total;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<MatchLibDataTab2> getList() {
        return list;
    }

    public void setList(List<MatchLibDataTab2> list) {
        this.list = list;
    }
}
