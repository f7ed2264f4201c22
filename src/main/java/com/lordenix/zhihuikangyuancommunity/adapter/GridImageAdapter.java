/*
 * Shows the picked media as square image cells, followed by one add cell while there is room.
 * getItemCount and getItemViewType decide from the list size whether that cell exists and where it
 * sits. onCreateViewHolder builds every cell in code, and onBindViewHolder turns it into either
 * the add button or an image with its delete and item clicks. Deleting edits the shared list and
 * redraws the whole grid. No callback reports a delete, so the host sees it only through its own
 * list.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.lordenix.zhihuikangyuancommunity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the images picked for a post. Each image has a delete button; while fewer than
 * selectMax are picked, a last "+" cell asks the host to open the picker. The list given to
 * setList is kept (not copied), so a delete here also removes the image from the host's list.
 * Cells are built in code: a square frame holding the image and, at its top right, the delete
 * button.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // No refresh is made here; the grid shows the new list only after notifyDataSetChanged is
        // called.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 pictures give 4 cells, the fourth being the add cell; 9
        // pictures give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only when getItemCount added the add cell, so every other
        // position is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView delete;

        ViewHolder(View itemView, ImageView image, ImageView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types get the same cell; onBindViewHolder sets the scale type, the image and
        // the delete button's visibility for each.
        int margin = dp(4);
        SquareFrameLayout cell = new SquareFrameLayout(context);
        RecyclerView.LayoutParams cellParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A margin on all four sides, so neighbouring cells end up 8dp apart.
        cellParams.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(cellParams);

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView delete = new ImageView(context);
        delete.setImageResource(R.drawable.picture_icon_delete_photo);
        delete.setPadding(margin, margin, margin, margin);
        // A 28dp square button pinned to the top right corner, with 4dp of padding around its
        // icon.
        cell.addView(delete, new FrameLayout.LayoutParams(dp(28), dp(28), Gravity.TOP | Gravity.END));
        return new ViewHolder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Centred without cropping, so the plus icon keeps its size.
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image.setImageResource(R.drawable.add);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // A compressed picture shows its compressed file, otherwise the original path.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(holder.itemView.getContext()).load(path).into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at click time because earlier deletes shift the cells;
            // NO_POSITION, or an index past the end of the list, is ignored.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // A full refresh, because removing from a full grid brings the "+" cell back and
                // keeps the item count unchanged.
                notifyDataSetChanged();
            }
        });
        // Reports the cell's position at click time, not the one it was bound with.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    private int dp(int value) {
        // Rounds dp to the nearest pixel: at density 1.5, 3dp gives 4.5 + 0.5 = 5px and 28dp gives
        // 42px.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A frame as tall as it is wide, so the cells of the grid are square.
     */
    private static class SquareFrameLayout extends FrameLayout {
        SquareFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed as the height spec too, so a cell given an exact column
            // width gets that same height.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
