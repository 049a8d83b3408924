/*
 * Holds the choices of one filter list (leagues or countries) and their ticks, for the filter
 * fragments. Counts sum each choice's match count, so "all chosen" means no unticked matches. Tick
 * all and invert change the same bean objects that the list adapters show, so callers redraw
 * afterwards. The chosen ids come out as league ids or as category ids, and groups() arranges the
 * choices for the list adapters.
 */
package com.yb.ballworld.score.ui.match.filter;

import android.text.TextUtils;

import com.yb.ballworld.score.data.MatchFilterDataLeagueBean;
import com.yb.ballworld.score.data.MatchFilterDataTitleListBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The choices of a filter list (leagues or countries) and their ticks: counts of the matches
 * chosen and not, tick all or invert, the chosen ids, and the choices grouped for the list.
 */
public class MatchFilterSubVM {
    /**
     * A private list, but its beans are the caller's objects, so ticks set here are seen by anyone
     * who holds the same beans.
     */
    private final List<MatchFilterDataLeagueBean> items = new ArrayList<>();
    /**
     * Returned by getName() only when some matches are unticked and no choice is ticked.
     */
    private String name = "全部";

    public void setItems(List<MatchFilterDataLeagueBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    public List<MatchFilterDataLeagueBean> getItems() {
        return items;
    }

    /** The filter's name: 全部 when everything is ticked, else the ticked names (up to three). */
    public String getName() {
        // Everything ticked, or an empty list, gives 全部. Otherwise the first three ticked names in
        // list order are joined with 、. For example, A, B, C and D ticked with E unticked give
        // "A、B、C".
        if (unSelectedCount() == 0) {
            return "全部";
        }
        List<String> names = new ArrayList<>();
        for (MatchFilterDataLeagueBean item : items) {
            if (item.isSelected() && names.size() < 3) {
                names.add(item.getCnAlias());
            }
        }
        return names.isEmpty() ? name : TextUtils.join("、", names);
    }

    public void setName(String name) {
        this.name = name;
    }

    public int selectedCount() {
        // Sums match counts, not choices. For example, two ticked leagues with 4 and 7 matches
        // give 11.
        int count = 0;
        for (MatchFilterDataLeagueBean item : items) {
            if (item.isSelected()) {
                count += item.getMatchCount();
            }
        }
        return count;
    }

    public int unSelectedCount() {
        int count = 0;
        for (MatchFilterDataLeagueBean item : items) {
            if (!item.isSelected()) {
                count += item.getMatchCount();
            }
        }
        return count;
    }

    public void allSelect() {
        for (MatchFilterDataLeagueBean item : items) {
            item.setSelected(true);
        }
    }

    public void invertSelect() {
        for (MatchFilterDataLeagueBean item : items) {
            item.setSelected(!item.isSelected());
        }
    }

    /** Ids of the ticked leagues. */
    public List<String> selectedIds() {
        List<String> ids = new ArrayList<>();
        for (MatchFilterDataLeagueBean item : items) {
            if (item.isSelected()) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    /** Ids of the ticked countries. */
    public List<String> selectedCategoryIds() {
        List<String> ids = new ArrayList<>();
        for (MatchFilterDataLeagueBean item : items) {
            if (item.isSelected()) {
                ids.add(item.getCategoryId());
            }
        }
        return ids;
    }

    /** The choices as list groups: by initial letter (byWords) or all in one group. */
    public List<MatchFilterDataTitleListBean> groups(boolean byWords, String singleTitle) {
        List<MatchFilterDataTitleListBean> groups = new ArrayList<>();
        if (!byWords) {
            // One group over a copy of the list, so later setItems() calls leave the group's list
            // alone.
            groups.add(new MatchFilterDataTitleListBean(singleTitle, new ArrayList<>(items)));
            return groups;
        }
        Map<String, List<MatchFilterDataLeagueBean>> byLetter = new LinkedHashMap<>();
        for (MatchFilterDataLeagueBean item : items) {
            // The key is the first character of the head letter, upper-cased, or "#" when it is
            // empty. Groups follow the order in which their letter first appears and are not
            // sorted. For example, head letters "b", "A", "bx" give group B (first and third
            // choices) and then group A.
            String letter = TextUtils.isEmpty(item.getHeadLetter()) ? "#" : item.getHeadLetter().substring(0, 1).toUpperCase();
            List<MatchFilterDataLeagueBean> group = byLetter.get(letter);
            if (group == null) {
                group = new ArrayList<>();
                byLetter.put(letter, group);
            }
            group.add(item);
        }
        for (Map.Entry<String, List<MatchFilterDataLeagueBean>> entry : byLetter.entrySet()) {
            groups.add(new MatchFilterDataTitleListBean(entry.getKey(), entry.getValue()));
        }
        return groups;
    }
}
