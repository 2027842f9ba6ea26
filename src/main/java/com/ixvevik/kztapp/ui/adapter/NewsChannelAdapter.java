/*
 * Drives a RecyclerView for editing news channels in one list whose rows pick their layout from
 * each bean's layout id. Rows up to fixedEndIndex are locked, rows after it up to selectedEndIndex
 * are the user's removable channels, selectedEndIndex + 1 is the section row, and candidates
 * follow it. Listeners in this package call moveItem and removeChannel and change both indexes
 * directly, so each change must leave the section at selectedEndIndex + 1. A removed channel
 * either moves below the section or animates out into the hidden or recommended list, and then the
 * change listener is told.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.NewsChannelBean;

import java.util.Collections;
import java.util.List;

/**
 * 新闻频道Adapter
 */
public class NewsChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * 频道列表数据源
     */
    List<NewsChannelBean> channels;
    /**
     * 固定频道结束位置
     */
    int fixedEndIndex;
    /**
     * 我添加的频道结束位置
     */
    int selectedEndIndex;
    /**
     * 隐藏的频道数据源
     */
    List<NewsChannelBean> hiddenChannels;
    /**
     * 频道推荐数据源
     */
    List<NewsChannelBean> recommendedChannels;
    /**
     * Starts at -1; it is the target X of the removal animation outside edit mode, and the
     * divider's left margin when edit mode begins.
     */
    int normalOffsetX; //水平方向的偏移
    /**
     * Starts at -1 and is not reassigned in this class; it is the target X of the removal
     * animation in edit mode.
     */
    private int editOffsetX;
    boolean isEditing; //是否进入编辑状态
    /**
     * Top of the section row as last drawn; the removal animation aims its Y here.
     */
    private int scrollOffset;
    /**
     * 频道变化监听器
     */
    ChannelChangeListener changeListener;

    /**
     * The lists are held by reference, so moves and removals here change the caller's lists.
     */
    public NewsChannelAdapter(Context context, List<NewsChannelBean> channels, List<NewsChannelBean> hiddenChannels, List<NewsChannelBean> recommendedChannels) {
        this.context = context;
        this.channels = channels;
        this.hiddenChannels = hiddenChannels;
        this.recommendedChannels = recommendedChannels;

        normalOffsetX = -1;
        editOffsetX = -1;
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's layout resource id doubles as the view type that onCreateViewHolder inflates.
        return channels.get(position).getLayoutId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChannelHolder) {
            bindChannelHolder((ChannelHolder) holder, channels.get(position));
        } else if (holder instanceof HeaderHolder) {
            bindHeaderHolder((HeaderHolder) holder);
        } else if (holder instanceof SectionHolder) {
            bindSectionHolder((SectionHolder) holder);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id, so it is inflated as is; any layout not matched below gets a
        // FooterHolder.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);

        if (viewType == R.layout.item_news_channel_single) {
            return new ChannelHolder(view);
        } else if (viewType == R.layout.item_news_channel_header) {
            return new HeaderHolder(view);
        } else if (viewType == R.layout.item_news_channel_section) {
            return new SectionHolder(view);
        }

        return new FooterHolder(view);
    }

    /**
     * 移动数据
     *
     * @param fromPosition 起始位置
     * @param toPosition   终点位置
     */
    public void moveItem(int fromPosition, int toPosition) {
        // Adjacent swaps shift every row in between by one: moveItem(2, 5) puts row 2 at 5 and
        // rows 3 to 5 at 2 to 4; equal positions swap nothing but still notify.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(channels, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(channels, i, i - 1);
            }
        }

        notifyItemMoved(fromPosition, toPosition);
    }

    public void setFixedEndIndex(int fixedEndIndex) {
        this.fixedEndIndex = fixedEndIndex;
    }

    public void setSelectedEndIndex(int selectedEndIndex) {
        this.selectedEndIndex = selectedEndIndex;
    }

    public int getFixedEndIndex() {
        return fixedEndIndex;
    }

    public List<NewsChannelBean> getChannels() {
        return channels;
    }

    public int getSelectedEndIndex() {
        return selectedEndIndex;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    /**
     * 设置频道变化监听器
     *
     * @param listener 监听器
     */
    public void setChangeListener(ChannelChangeListener listener) {
        changeListener = listener;
    }

    /**
     * 头部的展示
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 底部的展示
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 分区标题的展示
     */
    class SectionHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView statusView;
        View dividerView;
        ViewTreeObserver.OnPreDrawListener preDrawListener;

        public SectionHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.section_name);
            statusView = (TextView) itemView.findViewById(R.id.section_edit_status);
            dividerView = itemView.findViewById(R.id.divider_view);
        }
    }

    /**
     * 普通频道的布局
     */
    public class ChannelHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView deleteView;

        public ChannelHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.channel_name);
            deleteView = (ImageView) itemView.findViewById(R.id.channel_delete_btn);
        }
    }

    private void bindChannelHolder(final ChannelHolder holder, NewsChannelBean news) {
        final int position = holder.getLayoutPosition();

        holder.nameView.setText(news.getName());
        holder.nameView.setOnClickListener(new ChannelItemClickListener(this, holder, news));
        // Consumes long presses on the name.
        holder.nameView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        holder.deleteView.setOnClickListener(new ChannelDeleteClickListener(this, holder));

        // Delete shows only for fixedEndIndex < position <= selectedEndIndex; with 2 and 5, only
        // rows 3 to 5 show it.
        if (position - 1 < fixedEndIndex || position > selectedEndIndex) {
            holder.deleteView.setVisibility(View.GONE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
        }
    }

    private void bindHeaderHolder(HeaderHolder holder) {
        holder.itemView.setOnClickListener(new EmptyClickListener(this));
    }

    private void bindSectionHolder(final SectionHolder holder) {
        final LinearLayout.LayoutParams layoutParams =
            (LinearLayout.LayoutParams) holder.dividerView.getLayoutParams();

        // Tapping the section name enters edit mode and shifts the divider through these layout
        // params.
        holder.nameView.setOnClickListener(new EditModeClickListener(this, holder, layoutParams));
        // Refreshes scrollOffset before every frame so the animation targets where the section is
        // drawn now; returning true lets the draw go on.
        if (holder.preDrawListener == null) {
            holder.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    scrollOffset = holder.itemView.getTop();

                    return true;
                }
            };
            holder.itemView.getViewTreeObserver().addOnPreDrawListener(holder.preDrawListener);
        }
    }

    /**
     * 删除频道
     *
     * @param holder item的ViewHolder
     */
    void removeChannel(final ChannelHolder holder) {
        final int position = holder.getLayoutPosition();

        holder.deleteView.setVisibility(View.GONE);
        NewsChannelBean channel = channels.get(position);
        channel.setSelect(false);

        // Recommended channels while editing, and the other channels outside edit mode, stay in
        // this list. Moving them to selectedEndIndex + 1 shifts the section up one and leaves the
        // channel just below it. For example, with the section at 6 and selectedEndIndex 5,
        // removing row 4 ends with the section at 5 and the channel at 6. All other channels
        // animate out.
        if ((isEditing && channel.isRecommend()) || (!isEditing && !channel.isRecommend())) {
            moveItem(position, selectedEndIndex + 1);
            notifyItemRangeChanged(selectedEndIndex + 1, 1);

            if (changeListener != null) {
                changeListener.onChannelsChanged();
            }
        } else {
            animateChannelMove(holder.itemView,
                isEditing ? editOffsetX : normalOffsetX, scrollOffset, position);
        }

        // Runs in both branches; while a row animates it stays in channels, so the section is at
        // selectedEndIndex + 2 until that row is removed.
        selectedEndIndex--;
    }

    /**
     * Slides the view toward (x, y) and fades it out over 350 ms, then moves its bean from
     * channels into the list that matches the mode.
     */
    private void animateChannelMove(final View view, final float x, final float y, final int position) {
        final NewsChannelBean channel = channels.get(position);
        final int originalX = view.getLeft();
        final int originalY = view.getTop();
        // Translation is relative to the view's left and top, so with left 200 and x 40 it moves
        // by -160 to reach x.
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(view, "translationX", 0, x - originalX);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationY", 0, y - originalY);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator0, animator1, animator2);
        animatorSet.setDuration(350);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                int index = channels.indexOf(channel);
                if (isEditing) {
                    // Index 0 puts the latest removal first in the receiving list.
                    recommendedChannels.add(0, channel);
                } else {
                    hiddenChannels.add(0, channel);
                }

                // Looks up the bean's current index, since rows may have moved during the
                // animation.
                channels.remove(index);
                notifyItemRemoved(index);
                changeListener.onChannelsChanged();
                // With zero duration and a 5 ms delay, this sets translation back to 0 and alpha
                // back to 1 on the same View, which RecyclerView may rebind to another row.
                animateChannelEntry(view, x - originalX, y - originalY);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

    }

    private void animateChannelEntry(View view, float x, float y) {
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(view, "translationX", -x, 0);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationY", -y, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator0, animator1, animator2);
        animatorSet.setDuration(0);
        animatorSet.setStartDelay(5);
        animatorSet.start();
    }

    /**
     * 频道变化监听器
     */
    public interface ChannelChangeListener {

        /**
         * 频道发生变化的回调方法
         */
        void onChannelsChanged();
    }
}
