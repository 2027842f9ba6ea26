/*
 * Shows city topic cards in a RecyclerView, each with a title, an icon and a background that
 * ImageUtils picks by resource name. setData stores both the Context and the list, then redraws.
 * The Context field is read by CardClickListener when a card is tapped. Every card's background
 * gets its own CardClickListener built from this adapter alone, so all cards run the same click
 * handling whichever topic was tapped.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.aspectj.AopClickAspect;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.CityTopicListInfo;
import com.ixvevik.kztapp.util.ImageUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class CityTopicAdapter extends RecyclerView.Adapter {

    private List<CityTopicListInfo.CityTopicDetails> details;
    Context context;

    @Override
    public int getItemCount() {
        // details must be set by setData before the RecyclerView asks for a count.
        return details.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityTopicListInfo.CityTopicDetails cityTopicDetails = details.get(position);
        // onCreateViewHolder only ever creates CityTopicViewHolder, so this check always passes
        // here.
        if (holder instanceof CityTopicViewHolder) {
            CityTopicViewHolder cityTopicViewHolder = (CityTopicViewHolder) holder;
            cityTopicViewHolder.title.setText(cityTopicDetails.getTitle());
            String iconName = cityTopicDetails.getIcon();
            ImageUtils.setImageByName(iconName, cityTopicViewHolder.icon);
            String background = cityTopicDetails.getBackgroundIcon();
            ImageUtils.setBackgroundByName(background, cityTopicViewHolder.background);
            // The handler is given only this adapter, not the position or the topic.
            cityTopicViewHolder.background.setOnClickListener(new CardClickListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_city_topic, parent, false);
        return new CityTopicViewHolder(view);
    }

    public void setData(Context context, List<CityTopicListInfo.CityTopicDetails> details) {
        this.context = context;
        this.details = details;
        this.notifyDataSetChanged();
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class CityTopicViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout background;
        private final TextView title;
        private final ImageView icon;

        public CityTopicViewHolder(View itemView) {
            super(itemView);
            background = (LinearLayout) itemView.findViewById(R.id.ll_city_topic_background);
            icon = (ImageView) itemView.findViewById(R.id.iv_city_topic_icon);
            title = (TextView) itemView.findViewById(R.id.tv_city_topic_title);
        }
    }

    /*
     * Handles card taps for CityTopicAdapter by passing them to AopClickAspect rather than acting on
     * them itself. The static initializer builds one join-point description of onClick when the class
     * loads. Each click wraps that description with the handler and the view, runs the aspect's
     * beforePoint, and passes a closure over the same three values to onViewClicked. showPendingToast
     * shows a fixed toast using the Context that CityTopicAdapter.setData stored.
     */
    // Click handler whose onClick is routed through AopClickAspect.
    static class CardClickListener implements View.OnClickListener {

        /**
         * Filled once by ajc$preClinit from the static block and shared by every instance.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;

        static {
            ajc$preClinit();
        }

        final CityTopicAdapter adapter;

        CardClickListener(CityTopicAdapter adapter) {
            this.adapter = adapter;
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("CityTopicAdapter.java", CardClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixvevik.kztapp.ui.adapter.CityTopicAdapter$CardClickListener", "android.view.View", "v", "", "void"), 53);
        }

        @Override
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AopClickAspect.aspectOf().beforePoint(joinPoint);
            // The closure carries the handler, the view and the join point in an Object array, in that
            // order.
            AopClickAspect.aspectOf().onViewClicked(new CityTopicClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        static final void showPendingToast(CardClickListener handler, View view, JoinPoint joinPoint) {
            // The Context is read at click time, so it is whatever the adapter's last setData call
            // gave.
            Context context = handler.adapter.context;
            ToastUtils2.showToast(context, "对接中..");
        }
    }
}
