// Stand-in for the maker's domain SDK com.bfw.tydomain (not served by any registry): keeps the known API domains in
// order of preference. updateDomain() puts a domain that just worked first, lowTestDomain() sends a failing one to
// the back, getOptimalDomain() is the first, and getValidDomainReachbility() probes the domains in that order (a TCP
// connect to host and port) and returns the first that answers.
package com.bfw.tydomain.provider;

import com.bfw.tydomain.provider.bean.DomainBean;
import com.bfw.tydomain.provider.bean.PingResultBean;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public final class TYDomainProviderSDK {
    private static final int PROBE_TIMEOUT_MS = 3000;
    private static final List<DomainBean> sDomains = new ArrayList<>();
    private static final LinkedHashSet<DomainBean> sLow = new LinkedHashSet<>();
    private static boolean sWeightFlag;

    private TYDomainProviderSDK() {
    }

    /** Adds candidate domains after the known ones. */
    public static synchronized void addDomains(Collection<DomainBean> domains) {
        for (DomainBean domain : domains) {
            if (domain != null && domain.getDomain() != null && !sDomains.contains(domain)) {
                sDomains.add(domain);
            }
        }
    }

    /** With the weight flag on, a failing domain stays out of getOptimalDomain() until it works again. */
    public static synchronized void setWeightFlag(boolean weightFlag) {
        sWeightFlag = weightFlag;
    }

    public static synchronized DomainBean getOptimalDomain() {
        for (DomainBean domain : sDomains) {
            if (!sWeightFlag || !sLow.contains(domain)) {
                return domain;
            }
        }
        return sWeightFlag || sDomains.isEmpty() ? null : sDomains.get(0);
    }

    public static synchronized void updateDomain(DomainBean domain) {
        if (domain == null || domain.getDomain() == null) {
            return;
        }
        sDomains.remove(domain);
        sDomains.add(0, domain);
        sLow.remove(domain);
    }

    public static synchronized void lowTestDomain(DomainBean domain) {
        if (domain == null || domain.getDomain() == null) {
            return;
        }
        sDomains.remove(domain);
        sDomains.add(domain);
        sLow.add(domain);
    }

    /** Blocking: call off the main thread. null when no domain is known. */
    public static PingResultBean getValidDomainReachbility() {
        List<DomainBean> candidates;
        synchronized (TYDomainProviderSDK.class) {
            candidates = new ArrayList<>(sDomains);
        }
        boolean netState = false;
        for (DomainBean domain : candidates) {
            long start = System.currentTimeMillis();
            if (probe(domain.getDomain())) {
                updateDomain(domain);
                return new PingResultBean(domain, true, true, System.currentTimeMillis() - start);
            }
        }
        return candidates.isEmpty() ? null : new PingResultBean(candidates.get(0), netState, false, 0);
    }

    private static boolean probe(String domain) {
        try {
            URL url = new URL(domain);
            int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(url.getHost(), port), PROBE_TIMEOUT_MS);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
