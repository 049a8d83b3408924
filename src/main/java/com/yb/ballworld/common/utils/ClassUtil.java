package com.yb.ballworld.common.utils;

/**
 * 类名工具
 */
public class ClassUtil {

    /**
     * 调用方的类名（全名），例如在 BaseDialogFragment.showDialog 中调用得到
     * "com.yb.ballworld.common.base.BaseDialogFragment"。Read from the stack, so "" when the
     * stack is not available.
     */
    public static String getClassName() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // stack[0] is this method, stack[1] its caller.
        if (stack.length > 1) {
            return stack[1].getClassName();
        }
        return "";
    }
}
