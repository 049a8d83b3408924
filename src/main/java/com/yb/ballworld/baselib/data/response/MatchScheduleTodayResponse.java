/*
 * Groups a day's match schedule into four buckets, going, uncoming, finished and unknown, each a
 * MathScheduleTodayResponseItem. It also carries a list of match ids, a data size and an empty
 * flag. The constructors and the static factory set only the four buckets; matchIds, dataSize and
 * isEmpty keep their defaults until assigned directly or through setEmpty.
 */
package com.yb.ballworld.baselib.data.response;

import java.util.ArrayList;

public class MatchScheduleTodayResponse {
    public MathScheduleTodayResponseItem going;
    public MathScheduleTodayResponseItem uncoming;
    public MathScheduleTodayResponseItem finished;
    public MathScheduleTodayResponseItem unknown;
    /**
     * Starts as an empty list, not null, so callers can add to it without a null check.
     */
    public ArrayList<Integer> matchIds = new ArrayList<>();
    public int dataSize = 0;
    /**
     * This field shares its name with the isEmpty() method, which Java allows. toString leaves
     * this flag out.
     */
    public boolean isEmpty = false;

    public MatchScheduleTodayResponse() {
    }

    public MatchScheduleTodayResponse(MathScheduleTodayResponseItem going, MathScheduleTodayResponseItem uncoming, MathScheduleTodayResponseItem finished, MathScheduleTodayResponseItem unknown) {
        this.going = going;
        this.uncoming = uncoming;
        this.finished = finished;
        this.unknown = unknown;
    }

    /**
     * Static factory that only forwards its four arguments to the four-argument constructor, so
     * the extra fields keep their defaults here too.
     */
    public static MatchScheduleTodayResponse convertMatchScheduleTodayResponse(MathScheduleTodayResponseItem going
            , MathScheduleTodayResponseItem uncoming, MathScheduleTodayResponseItem finished, MathScheduleTodayResponseItem unknown){
        return new MatchScheduleTodayResponse(going,uncoming,finished,unknown);
    }

    public MathScheduleTodayResponseItem getGoing() {
        return going;
    }

    public void setGoing(MathScheduleTodayResponseItem going) {
        this.going = going;
    }

    public MathScheduleTodayResponseItem getUncoming() {
        return uncoming;
    }

    public void setUncoming(MathScheduleTodayResponseItem uncoming) {
        this.uncoming = uncoming;
    }

    public MathScheduleTodayResponseItem getFinished() {
        return finished;
    }

    public void setFinished(MathScheduleTodayResponseItem finished) {
        this.finished = finished;
    }

    public MathScheduleTodayResponseItem getUnknown() {
        return unknown;
    }

    public void setUnknown(MathScheduleTodayResponseItem unknown) {
        this.unknown = unknown;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    @Override
    public String toString() {
        return "MatchScheduleTodayResponse{" +
                "going=" + going +
                ", uncoming=" + uncoming +
                ", finished=" + finished +
                ", unknown=" + unknown +
                ", matchIds=" + matchIds +
                ", dataSize=" + dataSize +
                '}';
    }
}
