/*
 * Draws a football lineup into an offscreen view tree, renders it to a PNG and opens the share
 * dialog on that file. share builds the views with buildShareView: header lines, then each team
 * through addTeam and addPlayer, then the referee and download lines. saveImage then measures and
 * draws the views at screen width, and the resulting path is kept in lastFilePath. The views are
 * never shown on screen; they exist only to be drawn into the bitmap.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.data.FootballBattleArrayShareData;
import com.yb.ballworld.baselib.api.data.MatchLineupItemBean;
import com.yb.ballworld.common.sharesdk.FootballBattleArrayShareDialog;
import com.yb.ballworld.score.ui.detail.widget.FootballLineupShareView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds the lineup share image (league and round, the teams and score, each side's starters with
 * their events, coaches, referee and the app download address), saves it as a PNG in the cache
 * and opens the share sheet on it.
 */
public class FootballBattleArrayShareManager {

    private final Activity activity;
    /**
     * Path of the last image written. It keeps its previous value, or null, when a share is
     * skipped or saving fails.
     */
    private String lastFilePath;

    public FootballBattleArrayShareManager(Activity activity) {
        this.activity = activity;
    }

    public String getLastFilePath() {
        return lastFilePath;
    }

    public void share(FootballBattleArrayShareData data) {
        // Nothing is built for a finishing activity or missing data, so no dialog opens on a
        // window that is going away.
        if (activity == null || activity.isFinishing() || data == null) {
            return;
        }
        String filePath = saveImage(buildShareView(data));
        if (filePath == null) {
            return;
        }
        lastFilePath = filePath;
        new FootballBattleArrayShareDialog(activity, filePath).show();
    }

    private View buildShareView(FootballBattleArrayShareData data) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(30, 30, 30, 30);
        // A time of 0 or less prints nothing. Any other value is read as epoch milliseconds and
        // formatted with a 24-hour clock.
        String time = data.getTime() > 0
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(data.getTime())) : "";
        addLine(root, orEmpty(data.getLeague()) + " " + orEmpty(data.getRound()) + " " + time, 14);
        // The scores are joined as they are between the names, so the line reads like "Host  2 : 1
        // Guest". A null name becomes empty.
        addLine(root, orEmpty(data.getHostName()) + "  " + data.getHostTeamScore() + " : " + data.getGuestTeamScore() + "  " + orEmpty(data.getGuestName()), 18);
        // The host is drawn before the guest. The flag tells each FootballLineupShareView which
        // side it is drawing.
        addTeam(root, data.getHostName(), data.getHostFormation(), data.getHostCoachName(), data.getHostPos0(), data.getHostList(), true);
        addTeam(root, data.getGuestName(), data.getGuestFormation(), data.getGuestCoachName(), data.getGuestPos0(), data.getGuestList(), false);
        addLine(root, "裁判：" + orEmpty(data.getRefereeName()), 12);
        addLine(root, orEmpty(data.getAppDownloadUrl()), 12);
        return root;
    }

    private void addTeam(LinearLayout root, String name, String formation, String coach,
                         MatchLineupItemBean keeper, List<MatchLineupItemBean> players, boolean isHost) {
        addLine(root, orEmpty(name) + "  " + orEmpty(formation) + "  主教练：" + orEmpty(coach), 14);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        if (keeper != null) {
            addPlayer(row, keeper, isHost);
        }
        if (players != null) {
            for (MatchLineupItemBean player : players) {
                // A row holds at most six figures, and the keeper starts the first one. With a
                // keeper and ten players, the sixth player opens a new row, giving rows of 6 and
                // 5.
                if (row.getChildCount() >= 6) {
                    root.addView(row);
                    row = new LinearLayout(activity);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setGravity(Gravity.CENTER_HORIZONTAL);
                }
                addPlayer(row, player, isHost);
            }
        }
        // The last row is added only if it has figures, so a team with no keeper and no players
        // gets just its title line.
        if (row.getChildCount() > 0) {
            root.addView(row);
        }
    }

    private void addPlayer(LinearLayout row, MatchLineupItemBean player, boolean isHost) {
        FootballLineupShareView view = new FootballLineupShareView(activity);
        view.setData(player, isHost);
        // Width 0 with weight 1 splits the row evenly, so figures in a short last row come out
        // wider than those in a full row.
        row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * setTextSize reads the sp value in scaled pixels, while the paddings are raw pixels.
     */
    private void addLine(LinearLayout root, String text, int sp) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 10, 0, 10);
        root.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Lays the view out at the screen width and draws it into a PNG; null when it cannot be
     * written.
     */
    private String saveImage(View view) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        if (width <= 0) {
            // Fallback for a display that reports no width, so measure and createBitmap always get
            // a positive size.
            width = 1080;
        }
        // Exact width with free height: the layout wraps all lines and rows and reports its full
        // height.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Bitmap.createBitmap rejects a zero height, so an empty measure still yields a
        // 1-pixel-high image.
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The file name is fixed in the cache directory, so each share overwrites the previous
        // image.
        File file = new File(activity.getCacheDir(), "football_lineup_share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap is released whether writing worked or failed; only the file is used
            // afterwards.
            bitmap.recycle();
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
