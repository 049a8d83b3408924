package com.yb.ballworld.common.data.bean;

/**
 * Codes of the content inspection scenes, sent with the text to be checked.
 */
public class InspectionType {
    public static final String CMS_POST = "CMS_POST";
    public static final String HEADLINE_POST = "HEADLINE_POST";
    public static final String MATERIAL_COMMENT = "MATERIAL_COMMENT";
}
