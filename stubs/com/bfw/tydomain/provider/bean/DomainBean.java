// Stand-in for the maker's domain SDK com.bfw.tydomain (not served by any registry): one API domain
// ("https://host/") and its tag.
package com.bfw.tydomain.provider.bean;

import java.util.Objects;

public class DomainBean {
    private String domain;
    private String tag;

    public DomainBean(String domain, String tag) {
        this.domain = domain;
        this.tag = tag;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DomainBean && Objects.equals(domain, ((DomainBean) o).domain);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(domain);
    }

    @Override
    public String toString() {
        return domain;
    }
}
