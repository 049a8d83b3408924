/*
 * Sends user text to a content-inspection endpoint and reports the result through InsCallBack,
 * with a loading dialog shown while the request runs. On a hit, the response's data field is read
 * as a bracketed, comma-separated list of flagged words. Each word is highlighted in red inside
 * the original text, and the resulting SpannableString goes to onSuccess. An empty or "null" data
 * value, a parse error, or a failed request ends in onEmpty with a status. A non-200 code for the
 * other inspection types only shows a toast and calls neither callback.
 */
package com.yb.ballworld.baselib.utils.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AppCompatActivity;

import com.bfw.util.ToastUtils;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.widget.dialog.BFDialogLoading;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.InspectionType;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CheckInspectionManager {

    /**
     * Created lazily by the first getInstance call and kept afterwards, so every check reuses the
     * one LiveHttpApi.
     */
    private static CheckInspectionManager instance;

    private LiveHttpApi httpApi;

    private CheckInspectionManager() {
        httpApi = new LiveHttpApi();
    }

    public static CheckInspectionManager getInstance() {
        if (instance == null) {
            instance = new CheckInspectionManager();
        }
        return instance;
    }

    /**
     * Sends the content for inspection and highlights the flagged words on a hit.
     */
    public void checkInspection(int types, String type, String textValue, AppCompatActivity context, InsCallBack callBack) {
        // The dialog is dismissed first in both onSuccess and onFailed, before any callback runs.
        BFDialogLoading dialogLoading = new BFDialogLoading(context);
        dialogLoading.show();
        httpApi.inspection(textValue, type, new LifecycleCallback<String>(context) {
            @Override
            public void onSuccess(String data) {
                dialogLoading.dismiss();
                if (TextUtils.isEmpty(data)) {
                    callBack.onEmpty(200);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    boolean hasCode = jsonObject.has("code");
                    // The word-list branch is taken when code is missing or 200. For the CMS post,
                    // headline post and material comment types it is taken whatever the code is.
                    if (!hasCode || jsonObject.getInt("code") == 200 || InspectionType.CMS_POST.equals(type) || InspectionType.HEADLINE_POST.equals(type) || InspectionType.MATERIAL_COMMENT.equals(type)) {
                        // For example, data "[ad,wx]" loses its brackets to become "ad,wx" and is
                        // then split into the words ad and wx.
                        Object dataInfo = jsonObject.get("data").toString();
                        if (TextUtils.isEmpty(dataInfo.toString()) || "null".equalsIgnoreCase(dataInfo.toString())) {
                            callBack.onEmpty(200);
                        } else {
                            //拿到 split 里面的数据进行显示
                            String[] split = splitBySign(dataInfo.toString(), ",");
                            // If data was just "[]", splitBySign returns null, so this list is
                            // null; the size call below then throws, and the catch turns that into
                            // onEmpty(200).
                            List<String> strings = arrayToList(split);
                            //关键热点符
                            String[] dateArr = new String[strings.size()];
                            for (int i = 0; i < strings.size(); i++) {
                                dateArr[i] = strings.get(i);
                            }
                            //红色
                            int color = context.getResources().getColor(R.color.color_ff0000);
                            //设置显示内容
                            SpannableString spannableString = matcherSearchTitle(color, textValue, dateArr);
                            // Reaching this point means flagged words came back, so the warning
                            // toast is shown alongside onSuccess.
                            ToastUtils.showToast("发布的内容涉嫌广告嫌疑,请修改后重试");
                            callBack.onSuccess(spannableString);
                        }
                    } else {
                        String msg = "发布的内容涉嫌广告嫌疑,请修改后重试";
                        // The server's msg replaces the default warning only when it is present
                        // and non-empty.
                        if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                            msg = jsonObject.getString("msg");
                        }
                        ToastUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    // The onEmpty call is wrapped too, so an exception thrown by the callback
                    // itself is only logged.
                    try {
                        e.printStackTrace();
                        callBack.onEmpty(200);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int status, String message) {
                dialogLoading.dismiss();
                callBack.onEmpty(status);
                ToastUtils.showToast(message);
            }
        });
    }

    //根据传入的标点符号进行分割
    private static String[] splitBySign(String str, String sign) {
        // Brackets are stripped only when a separator is given; with an empty separator the whole
        // string becomes a single element. An input that is empty after stripping returns null.
        if (!TextUtils.isEmpty(sign)) {
            str = str.replace("[", "").replace("]", "");
        }
        if (!TextUtils.isEmpty(str)) {
            return !TextUtils.isEmpty(sign) ? str.split(sign) : new String[]{str};
        }
        return null;
    }

    private static <T> List<T> arrayToList(T[] array) {
        // Arrays.asList gives a fixed-size list backed by the array; a null array gives null.
        return array != null ? Arrays.asList(array) : null;
    }

    private static SpannableString matcherSearchTitle(int color, String titleInfo, String[] data) {
        SpannableString spannableString = new SpannableString(titleInfo);
        try {
            for (int i = 0; i < data.length; i++) {
                // Each word is compiled as a regular expression, so characters such as '.' keep
                // their regex meaning. A pattern that fails to compile ends the loop, and the
                // spans set so far are still returned.
                Pattern patternTitle = Pattern.compile(data[i]);
                Matcher matcherTitle = patternTitle.matcher(spannableString);
                // Every occurrence gets its own span. EXCLUSIVE_EXCLUSIVE keeps text inserted at a
                // span's edges from being coloured.
                while (matcherTitle.find()) {
                    int start = matcherTitle.start();
                    int end = matcherTitle.end();
                    spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }


    /**
     * onSuccess receives the highlighted text. onEmpty receives 200 for empty or unparseable
     * results, or the failure status from the request.
     */
    public interface InsCallBack {
        void onSuccess(SpannableString spannableString);

        void onEmpty(int status);
    }
}
