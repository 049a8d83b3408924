// Stand-in for the Gson LinkedTreeMap that the JMessage SDK repackages (cn.jmessage.support.google.gson): a map that keeps insertion order.
package cn.jmessage.support.google.gson.internal;

import java.util.LinkedHashMap;

public final class LinkedTreeMap<K, V> extends LinkedHashMap<K, V> {
    public LinkedTreeMap() {
        super();
    }
}
