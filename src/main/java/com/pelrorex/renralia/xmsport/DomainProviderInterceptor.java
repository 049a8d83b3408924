package com.pelrorex.renralia.xmsport;

import android.text.TextUtils;

import com.bfw.tydomain.provider.TYDomainProviderSDK;
import com.bfw.tydomain.provider.bean.DomainBean;
import com.bfw.tydomain.provider.bean.PingResultBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.bugly.crashreport.CrashReport;
import com.yb.ballworld.baselib.constant.BaseAppConfig;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.api.DomainCacheManager;
import com.yb.ballworld.common.api.HttpApiConstant;
import com.yb.ballworld.common.api.ResourceConfigApi;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rewrites request hosts to the SDK's optimal domain, except for file downloads and whitelisted
 * hosts. Failing or slow requests are retried on other domains.
 */
public class DomainProviderInterceptor implements Interceptor {


    private String TAG = "Interceptor";


    /**
     * Returns false to keep the host. The file test is a substring match on the whole path and
     * query, so "/a.png.json" is skipped too. The first three lists check whether the list text
     * contains the host; the last checks whether the host contains an entry.
     */
    private static boolean checkNeedUpdate(String protocolAndHost, String path) {
        boolean needUpdate = true;
        if (!TextUtils.isEmpty(path)) {
            String fileName = path.toLowerCase();

            if (fileName.contains(".jpg")
                    || fileName.contains(".png")
                    || fileName.contains(".jpeg")
                    || fileName.contains(".gif")
                    || fileName.contains(".bmp")
                    || fileName.contains(".webp")
                    || fileName.contains(".svg")
                    || fileName.contains(".zip")
                    || fileName.contains(".7z")
                    || fileName.contains(".rar")
                    || fileName.contains(".skin")
                    || fileName.contains(".gzip")
                    || fileName.contains(".apk")
                    || fileName.contains(".mp4")
                    || fileName.contains(".flv")
                    || fileName.contains(".mp3")
                    || fileName.contains(".m3u8")
                    || fileName.contains("/uploadpart")
            ) {

                //域名不替换
                return false;
            }
        }

        String no1VideoWhiteList = ResourceConfigApi.getNewResourceConfig().getNo1VideoWhiteList();//一线视频白名单
        if (null != no1VideoWhiteList) {
            if (no1VideoWhiteList.contains(protocolAndHost)) {
                return false;
            }
        }

        //2线视频白名单
        String videoStr = ResourceConfigApi.getNewResourceConfig().getNo2VideoRequestAddress();
        if (null != videoStr) {
            if (videoStr.contains(protocolAndHost)) {
                return false;
            }
        }

        String videoApi = BaseAppConfig.getNo2VideoAPI();
        if (null != videoApi) {
            if (videoApi.contains(protocolAndHost)) {
                return false;
            }
        }

        //白名单
        List<String> whiteList = HttpApiConstant.getDomainWhiteList();
        if (null != whiteList) {
            for (String url : whiteList) {
                if (null != url) {
                    if (protocolAndHost.contains(url)) {
                        return false;
                    }
                }
            }
        }

        return needUpdate;
    }

    public static String getProtocolAndHostByUrl(URL baseUrl) {
        if (baseUrl == null)
            return "";
        String protocolAndHost = "";
        String protocol = baseUrl.getProtocol();
        String host = baseUrl.getHost();
        int port = baseUrl.getPort();
        String hostFmt = port == -1 ? "%s://%s/" : "%s://%s:%s/";
        if (port == -1)
            protocolAndHost = String.format(
                    hostFmt,
                    protocol, host);
        else
            protocolAndHost = String.format(
                    hostFmt,
                    protocol, host, port);

        return protocolAndHost;
    }

    private Request updateRequestURL(Request request, String protocolAndHost, String path) {
        DomainBean optimalDomain = TYDomainProviderSDK.getOptimalDomain();
        if (optimalDomain == null || TextUtils.isEmpty(optimalDomain.getDomain())) {
            try {
                URL u = new URL(protocolAndHost);
                // Fallback keeps the original protocol and host but drops any port.
                String url = String.format("%s://%s/", u.getProtocol(), u.getAuthority()) + path;
                Headers oldHeaders = request.headers();
                Request newRequest = request.newBuilder()
                        .url(url)
                        .headers(oldHeaders)
                        .build();
                return newRequest;
            } catch (Exception e) {
                e.printStackTrace();
                return request;
            }
        }

        try {
            URL u = new URL(protocolAndHost);
            String protocol = u.getProtocol();

            URL u3 = new URL(optimalDomain.getDomain());
            // The original protocol is kept; only the host is taken from the optimal domain, and
            // any port is dropped.
            String newProtocolAndHost = String.format(
                    "%s://%s/",
                    protocol,
                    u3.getAuthority());

            String url = newProtocolAndHost + path;
            Headers oldHeaders = request.headers();

            Request newRequest = request.newBuilder()
                    .url(url)
                    .headers(oldHeaders)
                    .build();
            return newRequest;
        } catch (Exception e) {
            e.printStackTrace();
            return request;
        }
    }

    private static final int RETRY_COUNT = 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = null;
        Exception firstError = null;


        HttpUrl baseUrl = chain.request().url();

        String baseUrlText = baseUrl.toString();
        String protocolAndHost = getProtocolAndHostByUrl(baseUrl.url());
        // The path includes the query, e.g. "api/list?p=1".
        String path = baseUrlText.replace(protocolAndHost, "");


        boolean needUpdateDomain = checkNeedUpdate(protocolAndHost, path);
        Request request = needUpdateDomain ? updateRequestURL(chain.request(), protocolAndHost, path) : chain.request();


        long start = System.currentTimeMillis();
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            firstError = e;
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();

        // A failed first call, whose exception is swallowed, counts as 404 and so enters the retry
        // loop.
        int code = response != null ? response.code() : 404;
        // Only posts the logout event; handling of the response continues.
        if (code == 9527) {
            LiveEventBus.get("KEY_LOGOUT_CODE_9527__", Boolean.class).post(true);
        }
        Logan.i("domain/code", "code=" + code + "/");
        if (code != 200) {
            CrashReport.postCatchedException(new Throwable("ErrorCode=" + code + ", URL=" + request.url().toString()));
        } else if (needUpdateDomain) {
            DomainBean domainBean = new DomainBean(protocolAndHost, "");
            TYDomainProviderSDK.updateDomain(domainBean);
        }
        if (response != null) {
            if (response.headers() != null && response.headers().names() != null) {
                String s = response.headers().get("x-hit-server");
                Logan.i("domain/code", "x-hit-server=" + s);
                // A response marked "origin" is returned as is, with no retries. On failure its
                // domain is first reported with lowTestDomain.
                if ("origin".equalsIgnoreCase(s)) {
                    if (code != 200) {
                        DomainBean domainBean = new DomainBean(protocolAndHost, "");
                        TYDomainProviderSDK.lowTestDomain(domainBean);
                    }
                    return response;
                }
            }
        }


        // measured once, from the first request only
        long requestTime = end - start;
        int reCount = 0;
        // requestTime is never recomputed. A first attempt that took 30 to 60 seconds keeps the
        // loop going even after a 200, until RETRY_COUNT stops it. That allows at most 3 requests
        // in total.
        while (
                (requestTime >= 30 * 1000 && requestTime < 60 * 1000)
                        || code == 504 || code == 503 || code == 502 || code == 405 || code == 404 || code == 403) {
            if (reCount >= RETRY_COUNT) {
                break;
            }
            Logan.i("domain/code", "code=" + code + "/进入循环" + reCount);
            reCount++;

            DomainBean domainBean = new DomainBean(protocolAndHost, "");
            TYDomainProviderSDK.lowTestDomain(domainBean);

            PingResultBean newDomain = TYDomainProviderSDK.getValidDomainReachbility();
            // With no reachable domain, the init host is used. Without one, the loop stops and the
            // last response is returned.
            if (newDomain == null || !newDomain.isNetState() || !newDomain.isState()) {
                DomainBean hostFromInit = DomainCacheManager.getInstance().getHostFromInit();
                if (hostFromInit != null) {
                    DomainCacheManager.getInstance().setNewDomain(hostFromInit);
                    protocolAndHost = hostFromInit.getDomain();
                } else {
                    break;
                }
            } else {
                // If the chosen domain is already in use, the init host is tried instead of
                // repeating it.
                if (!protocolAndHost.contains(newDomain.getDomainBean().getDomain())) {
                    protocolAndHost = newDomain.getDomainBean().getDomain();
                    DomainCacheManager.getInstance().setNewDomain(newDomain.getDomainBean());
                } else {
                    DomainBean hostFromInit = DomainCacheManager.getInstance().getHostFromInit();
                    if (hostFromInit != null) {
                        DomainCacheManager.getInstance().setNewDomain(hostFromInit);
                        protocolAndHost = hostFromInit.getDomain();
                    } else {
                        break;
                    }
                }
            }

            // A "/" is added only when neither side has one, since SDK domains may lack the
            // trailing slash.
            if (!TextUtils.isEmpty(protocolAndHost) && !TextUtils.isEmpty(path)) {
                if (!protocolAndHost.endsWith("/") && !path.startsWith("/")) {
                    protocolAndHost = protocolAndHost + "/";
                }
            }
            String newUrl = protocolAndHost + path;

            Request oldRequest = request;
            Request.Builder builder = oldRequest.newBuilder();
            request = builder.url(newUrl).headers(oldRequest.headers()).build();


            start = System.currentTimeMillis();
            // Unlike the first call, an exception here propagates out of intercept.
            if (response != null) {
                response.close();
            }
            response = chain.proceed(request);
            code = response.code();
            end = System.currentTimeMillis();
            // Reported only in release mode, while the first failure is reported in every mode.
            if (code != 200 && DebugUtils.isReleaseModel()) {
                CrashReport.postCatchedException(new Throwable("ErrorCode=" + code + ", URL=" + request.url().toString()));
            }
        }


        if (response == null && firstError != null) {
            throw firstError instanceof IOException ? (IOException) firstError : new IOException(firstError);
        }
        return response;
    }

}
