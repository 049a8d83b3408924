// Stand-in for the maker's domain SDK com.bfw.tydomain (not served by any registry): the outcome of probing a domain.
// netState: the network answered at all; state: this domain answered.
package com.bfw.tydomain.provider.bean;

public class PingResultBean {
    private final DomainBean domainBean;
    private final boolean netState;
    private final boolean state;
    private final long costMillis;

    public PingResultBean(DomainBean domainBean, boolean netState, boolean state, long costMillis) {
        this.domainBean = domainBean;
        this.netState = netState;
        this.state = state;
        this.costMillis = costMillis;
    }

    public DomainBean getDomainBean() {
        return domainBean;
    }

    public boolean isNetState() {
        return netState;
    }

    public boolean isState() {
        return state;
    }

    public long getCostMillis() {
        return costMillis;
    }
}
