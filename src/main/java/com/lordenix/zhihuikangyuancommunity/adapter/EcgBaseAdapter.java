/*
 * Keeps one list of items and draws a ListView row for each, inflating a new row only when the
 * list view has none to recycle. The subclass's three abstract methods give the layout, build the
 * holder once per row and fill the row on every draw. setData swaps the list and redraws.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter base: a subclass gives the row layout, makes its holder from a new row and
 * fills a row from one item. The holder is kept in the row's tag, so recycled rows reuse it.
 */
public abstract class EcgBaseAdapter<T, VH> extends BaseAdapter {

    private Context context;
    /**
     * Never null: setData puts an empty list in place of null, so getCount always works.
     */
    private List<T> data = new ArrayList<>();

    public EcgBaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows with the given list; null shows no rows.
     */
    public void setData(List<T> data) {
        // The given list itself is kept, so later changes to it show after the next
        // notifyDataSetChanged.
        this.data = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public abstract int getLayoutResId();

    public abstract VH bindHoler(View view);

    public abstract void bindData(View view, VH holder, int position, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow items across setData.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutResId(), parent, false);
            holder = bindHoler(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder stored when it was inflated, so the cast matches
            // what bindHoler returned.
            holder = (VH) convertView.getTag();
        }
        bindData(convertView, holder, position, getItem(position));
        return convertView;
    }
}
