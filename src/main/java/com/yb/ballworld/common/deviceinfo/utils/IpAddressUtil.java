/*
 * Walks the device's network interfaces, skipping any that are down or loopback, and returns the
 * first IPv4 address found as text. It returns "" when none is found or when the lookup throws.
 */
package com.yb.ballworld.common.deviceinfo.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's own IPv4 address on its active network, or "" when it has none.
 */
public class IpAddressUtil {

    public static String getIpAddress(Context context) {
        try {
            // The platform decides the order of interfaces and addresses, so when several
            // interfaces are up the first match wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses on the same interface are passed over.
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
