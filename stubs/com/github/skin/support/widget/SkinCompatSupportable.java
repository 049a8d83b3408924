// Stand-in for the skin-support fork com.github.skin.support (not served by any registry): a view that re-reads its
// skinned resources when the skin changes.
package com.github.skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
