/*
 * Binds a list of forum entries to a RecyclerView, one title row per entry, and reports taps by
 * adapter position. setData keeps the caller's list by reference and reshapes it in place, so the
 * caller's list object grows too, and getData hands back that same list. Binding reads the list
 * directly, so setData has to come before the view lays out rows.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.BBSIndexTopBean;

import java.util.List;

public class ForumTopAdapter extends RecyclerView.Adapter<ForumTopAdapter.ViewHolder> {
    /**
     * The same list object the caller passed to setData; no copy is made.
     */
    private List<BBSIndexTopBean.ContentListBean> marqueeEntities;
    private ClickListener mClickListener;

    public ForumTopAdapter() {
    }

    public void setData(List<BBSIndexTopBean.ContentListBean> marqueeEntities, int spanCount) {
        this.marqueeEntities = marqueeEntities;
        // Entries left over in the final row, e.g. 7 entries over 3 columns leaves 1.
        int lastSpanCount = marqueeEntities.size() % spanCount; //最后一行的个数
        if (lastSpanCount > 0) {
            for (int i = 0; i >= spanCount; i++) {
                this.marqueeEntities.remove(marqueeEntities.size() - 1);
            }
        }
        // With more than one full row, copies of the first spanCount entries are appended at the
        // end. Example: 4 entries with spanCount 2 becomes 6, in the order 0,1,2,3,0,1.
        if (marqueeEntities.size() > spanCount) {
            for (int i = 0; i < spanCount; i++) {
                // Adding at index size() appends, so indices 0 to spanCount-1 still point at the
                // original leading entries while the loop runs.
                this.marqueeEntities.add(marqueeEntities.size(), marqueeEntities.get(i));
            }
        }
    }

    public interface ClickListener {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView forum_title;
        private LinearLayout forum_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            forum_title = (TextView) itemView.findViewById(R.id.forum_title);
            forum_layout = (LinearLayout) itemView.findViewById(R.id.forum_layout);
        }


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_forum_bbs_rc_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public List<BBSIndexTopBean.ContentListBean> getData() {
        return marqueeEntities;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BBSIndexTopBean.ContentListBean contentListBean = marqueeEntities.get(position);
        if (!TextUtils.isEmpty(contentListBean.getTitle())) {
            holder.forum_title.setText("" + contentListBean.getTitle());
        }
        holder.forum_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this holder was bound.
                mClickListener.onClick(position);
            }
        });
    }

    public void setClickListener(Context context, ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (marqueeEntities != null && marqueeEntities.size() != 0) ? marqueeEntities.size() : 0;
    }
}
