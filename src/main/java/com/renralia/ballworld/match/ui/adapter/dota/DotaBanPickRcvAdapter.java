/*
 * Shows a fixed number of hero slots for one team's bans or picks. The slot count comes from the
 * constructor, not from the list. Each position takes the logo URL at the same index, or a
 * placeholder when there is none. The isBan flag dims filled slots and shows the cross icon.
 */
package com.renralia.ballworld.match.ui.adapter.dota;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;

import java.util.List;

/**
 * A fixed row of hero slots of one team, bans or picks: the heroes (logo urls) fill the first
 * slots and the rest stay empty. Banned heroes are shown dimmed with a cross.
 */
public class DotaBanPickRcvAdapter extends RecyclerView.Adapter<DotaBanPickRcvAdapter.Holder> {

    private final Context context;
    private final List<String> heroList;
    private final boolean isBan;
    /**
     * The number of slots shown, independent of the list size. With count 5 and 3 URLs, slots 0 to
     * 2 show heroes and 3 to 4 show placeholders. Entries past count are never shown.
     */
    private final int count;

    public DotaBanPickRcvAdapter(Context context, List<String> heroList, boolean isBan, int count) {
        this.context = context;
        this.heroList = heroList;
        this.isBan = isBan;
        this.count = count;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_dota_banpick, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A null list, a position past its end, or a null entry all give a null URL, and so an
        // empty slot.
        String url = heroList != null && position < heroList.size() ? heroList.get(position) : null;
        if (url == null) {
            // Image, cross and alpha are all reset, because holders are recycled and may still
            // carry a banned hero's look.
            holder.heroIv.setImageResource(R.drawable.common_placeholder_hero);
            holder.banIv.setVisibility(View.GONE);
            holder.heroIv.setAlpha(1f);
            return;
        }
        // The placeholder is passed to the loader too, so a slot shows the same image while
        // loading or on failure.
        ImgLoadUtil.loadWrap(context, url, holder.heroIv, R.drawable.common_placeholder_hero);
        holder.banIv.setVisibility(isBan ? View.VISIBLE : View.GONE);
        // Only banned heroes get the cross and half opacity. Picks stay fully opaque.
        holder.heroIv.setAlpha(isBan ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView heroIv;
        final ImageView banIv;

        Holder(View itemView) {
            super(itemView);
            heroIv = itemView.findViewById(R.id.iv_banpick_hero);
            banIv = itemView.findViewById(R.id.iv_banpick_ban);
        }
    }
}
