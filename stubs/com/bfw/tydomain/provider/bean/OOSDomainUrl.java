// Stand-in for the maker's domain SDK com.bfw.tydomain (not served by any registry): an address of a published domain
// list (type 1: a JSON file on a CDN; type 2: an npm package).
package com.bfw.tydomain.provider.bean;

import java.util.Objects;

public class OOSDomainUrl {
    private final String url;
    private final int type;

    public OOSDomainUrl(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OOSDomainUrl && Objects.equals(url, ((OOSDomainUrl) o).url) && type == ((OOSDomainUrl) o).type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, type);
    }
}
