/*
 * Holds a book's id and name and a typeId, then values in pairs, each beside a 0 form: ovalue with
 * ovalue0, ovalueSlash with ovalue0Slash, valueForType1 with value0ForType1 and valueForType2 with
 * value0ForType2.
 */
package com.yb.ballworld.score.data;

/**
 * One company's odds line of the index page (current and opening values).
 */
public class MatchIndex {
    public String bookId;
    public String bookName;
    /**
     * A String, not an int, so a numeric check on it must parse it or compare text.
     */
    public String typeId;
    public String ovalue;
    /**
     * IndexHistoryItem has ovalue, ovalueSlash, valueForType1 and valueForType2 but none of these
     * 0 fields.
     */
    public String ovalue0;
    public String ovalueSlash;
    public String ovalue0Slash;
    /**
     * Every value stays the string received; nothing in this class parses or formats it.
     */
    public String valueForType1;
    public String value0ForType1;
    public String valueForType2;
    public String value0ForType2;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getOvalue() {
        return ovalue;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public String getOvalue0() {
        return ovalue0;
    }

    public void setOvalue0(String ovalue0) {
        this.ovalue0 = ovalue0;
    }

    public String getOvalueSlash() {
        return ovalueSlash;
    }

    public void setOvalueSlash(String ovalueSlash) {
        this.ovalueSlash = ovalueSlash;
    }

    public String getOvalue0Slash() {
        return ovalue0Slash;
    }

    public void setOvalue0Slash(String ovalue0Slash) {
        this.ovalue0Slash = ovalue0Slash;
    }

    public String getValueForType1() {
        return valueForType1;
    }

    public void setValueForType1(String valueForType1) {
        this.valueForType1 = valueForType1;
    }

    public String getValue0ForType1() {
        return value0ForType1;
    }

    public void setValue0ForType1(String value0ForType1) {
        this.value0ForType1 = value0ForType1;
    }

    public String getValueForType2() {
        return valueForType2;
    }

    public void setValueForType2(String valueForType2) {
        this.valueForType2 = valueForType2;
    }

    public String getValue0ForType2() {
        return value0ForType2;
    }

    public void setValue0ForType2(String value0ForType2) {
        this.value0ForType2 = value0ForType2;
    }
}
