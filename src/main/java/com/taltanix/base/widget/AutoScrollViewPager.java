/*
 * A ViewPager carousel with indicator dots, optional titles and timed auto-advance. Configure
 * imgUrl, type, looping, custom layout and callbacks before init(), because init installs the
 * adapter that reads them. With looping on, the adapter reports Integer.MAX_VALUE pages, and every
 * position is reduced modulo pageCount for dots, titles and images. A Handler advances one page
 * every delayTime ms. startScroll starts it, stopScroll stops it, and touches pause it.
 */
package com.taltanix.base.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.taltanix.base.utils.ScreenUtil;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * function: 自动换页的ViewPager
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * 是否自动轮播
     */
    private boolean isLooping = false;
    /**
     * 条目的个数
     */
    private int pageCount = 2;

    /**
     * 自动滚动的时间间隔(默认三秒)
     */
    private int delayTime = 3000;

    /**
     * 当前位置
     */
    private int currentIndex = 0;
    /**
     * 如果自定义view，用这个来存放复用的每一项
     */
    private LinkedList<View> mCustomRecyclerViews = new LinkedList<View>();

    /**
     * 自定义条目布局id，为0时显示图片
     */
    private int mCustomItemViewResId = 0;

    /**
     * One dot per page; a page's dot is at index position % pageCount.
     */
    private List<ImageView> dots = new ArrayList<>();

    /**
     * With mType 2 the elements must be Integer resource ids; with mType 0 or 1 they are passed to
     * Glide.
     */
    private List<?> imgUrl;
    private LinearLayout mLayout;

    /**
     * Indexed by position % pageCount, so it needs at least pageCount entries.
     */
    private List<String> titles;
    private TextView textView;

    /**
     * 如果点击事件要跳转到另一个Activity或则是弹框
     * 通过onItemClickListener处理
     */
    private OnItemClickListener onItemClickListener;
    /**
     * 页面切换回调
     */
    private OnPageChangeClickListener mOnPageChangeListener;

    /**
     * 如果实例化需要处理数据
     */
    private InstantiateItemCallBack mOnInstantiateItemCallBack;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    /**
     * size must be at least 1, since dots.get(0) is selected. A single page hides the dot row.
     * Calling init again adds more dots unless refresh() runs first.
     */
    public void init(int size, LinearLayout layout) {
        pageCount = size;
        mLayout = layout;

        if (pageCount == 1) {
            mLayout.setVisibility(View.GONE);
        } else {
            mLayout.setVisibility(View.VISIBLE);
        }


        for (int i = 0; i < pageCount; i++) {

            // dot
            ImageView iv = new ImageView(getContext());
            iv.setBackgroundResource(R.drawable.dot_selector);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margin is 16 raw pixels, not dp.
            mParams.rightMargin = 16;
            mLayout.addView(iv, mParams);
            dots.add(iv);
        }
        // 设置dot的初始状态
        dots.get(0).setSelected(true);

        // The adapter and page listener are attached here, after dots exist, because
        // onPageSelected indexes into dots.
        setAdapter(new AutoScrollPagerAdapter());
        setOnPageChangeListener(new PageChangeListener());

    }

    public void setImgUrl(List<?> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitles(List<String> titles, TextView textView) {
        this.titles = titles;
        this.textView = textView;
        // Shows the first title at once, so titles must be non-empty.
        textView.setText(titles.get(0));
    }

    /**
     * 设置自定义条目布局
     *
     * @param mItemViewResId
     */
    public void setCustomItemViewResId(int mItemViewResId) {
        mCustomItemViewResId = mItemViewResId;
    }

    /**
     * 设置自动滚动的延时时间
     *
     * @param mdelayTime
     */
    public void setDelayTime(int mdelayTime) {
        delayTime = mdelayTime;
    }

    /**
     * 隐藏指示点
     */
    public void setDotInVisible() {
        if (mLayout != null) {
            mLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 是否持续轮播
     *
     * @param mIsLooping
     */
    public void setLooping(boolean mIsLooping) {
        isLooping = mIsLooping;
    }

    /**
     * item指示器刷新
     */
    public void refresh() {
        // Clears the dots and their views, resets the index and halts auto-advance. The adapter is
        // left as is, so a following init() rebuilds the dots.
        if (dots != null) {
            dots.clear();
            if (mLayout != null) {
                mLayout.removeAllViews();
            }
            currentIndex = 0;
            stopScroll();
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    public void setOnPageChangeClickListener(
            OnPageChangeClickListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    public void setOnViewPagerInstantiateItemCallBack(
            InstantiateItemCallBack onInstantiateItemCallBack) {
        mOnInstantiateItemCallBack = onInstantiateItemCallBack;
    }

    class PageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            try {
                // Moves the selection from the old dot to the new one. With pageCount 3 and
                // position 7, dot 1 is selected.
                dots.get(currentIndex % pageCount).setSelected(false);
                currentIndex = position;
                dots.get(currentIndex % pageCount).setSelected(true);

                if (null != mOnPageChangeListener) {
                    mOnPageChangeListener.onPageChangeClick(position);
                }

                if(null != titles && null!= textView){
                    textView.setText(titles.get(currentIndex%pageCount));
                }


            } catch (Exception e) {

            }
        }
    }

    ;

    public interface InstantiateItemCallBack {
        void onInstantiateItem(View view, int position);
    }

    /**
     * 关于页面点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnPageChangeClickListener {
        void onPageChangeClick(int position);
    }


    /**
     * 图片加载方式：0 Glide加载，1 以Bitmap居中裁剪加载，2 资源id
     */

    private int mType = 0;

    class AutoScrollPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {

            // A huge count lets paging continue without an end; real content repeats every
            // pageCount positions.
            return isLooping ? Integer.MAX_VALUE : pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            // Only custom-layout pages are queued, since only that branch takes views back out.
            if (mCustomItemViewResId != 0) {
                mCustomRecyclerViews.addLast(view);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (mCustomItemViewResId != 0) {// 表示用自定义的view

                // Reuses the oldest queued view before inflating a new one.
                if (mCustomRecyclerViews.size() > 0) {
                    view = mCustomRecyclerViews.getFirst();
                } else {
                    view = null;
                }

                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(
                            mCustomItemViewResId, null);
                } else {
                    mCustomRecyclerViews.removeFirst();
                }

                if (mOnInstantiateItemCallBack != null) {
                    // Receives the raw position, which can be very large when looping; reduce it
                    // by the page count before binding data.
                    mOnInstantiateItemCallBack.onInstantiateItem(view, position);
                }

                container.addView(view);

                view.setOnTouchListener(new ScrollTouchListener());

                return view;
            } else {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                android.view.ViewGroup.LayoutParams viewParams = new ViewPager.LayoutParams();
                viewParams.height = android.view.ViewGroup.LayoutParams.FILL_PARENT;
                viewParams.width = android.view.ViewGroup.LayoutParams.FILL_PARENT;
                // mType 0 loads with Glide, 1 loads a center-cropped bitmap, and 2 sets a resource
                // id; any other value leaves the image empty.
                if (null != imgUrl && mType == 0) {
                    Glide.with(getContext()).load(imgUrl.get(position % pageCount)).into(iv);
                } else if (null != imgUrl && mType == 1) {
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    screenW = ScreenUtil.getScreenWidth(getContext());
                    screenH = ScreenUtil.getScreenWidth(getContext());
                    Glide.with(getContext()).asBitmap().load(imgUrl.get(position % pageCount)).into(iv);
                } else if (null != imgUrl && mType == 2) {
                    iv.setImageResource((Integer) imgUrl.get(position % pageCount));
                }
                container.addView(iv, viewParams);
                iv.setOnTouchListener(new ScrollTouchListener());
                return iv;
            }
        }
    }


    class ScrollTouchListener implements OnTouchListener {

        //按下时的x
        int downX = 0;
        //确定点击事件
        long downTime = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Only looping pagers consume touches here. Otherwise it returns false, and no item
            // click is reported.
            if (isLooping) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pauses auto-advance while a finger is down.
                        stopScroll();
                        downX = (int) event.getX();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        startScroll();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 位置未变且按下时间短，视为点击
                        if ((int) event.getX() == downX
                                && (System.currentTimeMillis() - downTime) < 300) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(currentIndex
                                        % pageCount);
                            }
                        }
                        startScroll();
                        break;
                }
                return true;
            }
            return false;
        }

    }

    ;

    private int screenW;
    private int screenH;

    /**
     * Whether auto-advance was running when the view left the window.
     */
    private boolean mResumeOnAttach = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mResumeOnAttach) {
            mResumeOnAttach = false;
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mResumeOnAttach = mHandler.hasMessages(1);
        stopScroll();
        super.onDetachedFromWindow();
    }

    public void startScroll() {
        // Each call queues its own message. Touch handling calls stopScroll on ACTION_DOWN before
        // restarting, which keeps a single chain running.
        if (isLooping) {
            Message msg = Message.obtain();
            msg.what = 1;
            mHandler.sendMessageDelayed(msg, delayTime);
        }
    }

    public void stopScroll() {
        // Clears every pending message and callback on this handler.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.removeMessages(1);
    }

    /**
     * Bound to the Looper of the thread that creates the view. Each what=1 message advances one
     * page and queues the next, until stopScroll.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                int i = getCurrentItem() + 1;
                setCurrentItem(i);
                Message sendMsg = Message.obtain();
                sendMsg.what = 1;
                mHandler.sendMessageDelayed(sendMsg, delayTime);
            }
        }

        ;
    };
}
