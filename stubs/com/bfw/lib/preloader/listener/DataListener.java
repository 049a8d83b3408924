// Stand-in for the maker's preloader com.bfw.lib.preloader (not served by any registry): receives the loaded data, on
// the main thread.
package com.bfw.lib.preloader.listener;

public interface DataListener<T> {
    void onDataArrived(T data);
}
