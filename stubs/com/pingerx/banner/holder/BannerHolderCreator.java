// Stand-in for the pingerx Banner library's holder factory (library not served).
package com.pingerx.banner.holder;

public interface BannerHolderCreator<T, VH extends BaseBannerHolder<? super T>> {
    VH onCreateBannerHolder();
}
