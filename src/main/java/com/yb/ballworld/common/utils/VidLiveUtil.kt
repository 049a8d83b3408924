/*
 * Turns request parameters into a signature: paramsMapToString builds a key-sorted query string,
 * and sign appends a configured key to it and hashes the result, so sign expects that string as
 * input. LiveBean is a mutable holder for a message, code and url.
 */
package com.yb.ballworld.common.utils

import com.yb.ballworld.baselib.constant.BaseAppConfig

class VidLiveUtil {
    fun paramsMapToString(map: Map<String, String?>): String {
        val entries: MutableList<Map.Entry<String, String?>> = ArrayList<Map.Entry<String, String?>>(map.entries)
        // Sorting by key fixes the order regardless of map iteration order, e.g. {b=2, a=1} gives
        // a=1&b=2.
        entries.sortWith(
            Comparator<Map.Entry<String, String?>> { o1, o2 -> o1.key.compareTo(o2.key) })
        val paramstr = StringBuilder()
        for ((key, value) in entries) {
            // Entries with an empty key or an empty value are skipped
            if (key.isNotEmpty() && !value.isNullOrEmpty()) {
                if (paramstr.isNotEmpty()) {
                    paramstr.append("&")
                }
                paramstr.append(key + "=" + map[key])
            }
        }
        return paramstr.toString()
    }

    fun sign(paramsStr: String): String {
        var paramsStr = paramsStr
        val sb = StringBuilder()
        sb.append(paramsStr)
        sb.append("&key=")
        sb.append(BaseAppConfig.getNo2VideoKEY())
        paramsStr = sb.toString()
        // The string is hashed twice: the output of MD5Utils.encode is fed into Hex.sha1.
        val md5_ret: String = com.yb.ballworld.common.utils.MD5Utils.encode(paramsStr)
        val sha1_ret: String = Hex.sha1(md5_ret)
        return sha1_ret
    }

    inner class LiveBean {
        var message: String? = null
        var code: Int? = null
        var url: String? = null
    }
}
