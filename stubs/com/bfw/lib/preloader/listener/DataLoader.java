// Stand-in for the maker's preloader com.bfw.lib.preloader (not served by any registry): loads the data, on a
// background thread.
package com.bfw.lib.preloader.listener;

public interface DataLoader<T> {
    T loadData();
}
