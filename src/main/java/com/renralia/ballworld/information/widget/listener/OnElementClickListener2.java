package com.renralia.ballworld.information.widget.listener;

import java.util.List;

/**
 * 列表项中图片等元素的点击
 *
 * @param <T> 列表项
 */
public interface OnElementClickListener2<T> {

    /**
     * @param item     所在的列表项
     * @param type     元素类型 ("img" 图片)
     * @param position 列表项位置
     * @param index    元素在 imgs 中的位置
     * @param imgs     列表项的全部图片
     */
    void onElementClick(T item, String type, int position, int index, List<String> imgs);
}
