/*
 * Rows of the message list: an icon (system announcement or business notice), the title, the
 * content, the push time and an unread dot (readStatus 0). Tapping a row reports the message id
 * and position to the ItemClickListener, through AopClickAspect's click filter like the other
 * woven row listeners.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridex.aspectj.AopClickAspect;
import com.evridex.component.adapter.BaseRvAdapter;
import com.evridex.component.adapter.BaseRvHolder;
import com.evridex.component.adapter.ItemClickListener;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.MsgDetailsRes;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PushListAdapter extends BaseRvAdapter<MsgDetailsRes> {

    /**
     * True while the rows belong to the system tab; set before the rows are drawn.
     */
    private boolean showSystemIcon = false;

    public PushListAdapter(Context context, List<MsgDetailsRes> msgList, ItemClickListener itemClickListener) {
        super(context, msgList, itemClickListener);
    }

    public void setShowSystemIcon(boolean showSystemIcon) {
        this.showSystemIcon = showSystemIcon;
        notifyDataSetChanged();
    }

    @Override
    protected BaseRvHolder createHolder(ViewGroup parent, int viewType) {
        return new PushListViewHolder(inflater.inflate(R.layout.item_push_list, parent, false), viewType, itemClickListener);
    }

    class PushListViewHolder extends BaseRvHolder<MsgDetailsRes> {
        final ImageView icon;
        final TextView title;
        final TextView content;
        final TextView time;
        final View unread;
        final PushListAdapter adapter = PushListAdapter.this;

        PushListViewHolder(View view, int viewType, ItemClickListener listener) {
            super(view, viewType, listener);
            icon = view.findViewById(R.id.item_push_icon);
            title = view.findViewById(R.id.item_push_title);
            content = view.findViewById(R.id.item_push_content);
            time = view.findViewById(R.id.item_push_time);
            unread = view.findViewById(R.id.item_push_unread);
        }

        @Override
        public void bind(MsgDetailsRes msg, int position) {
            icon.setImageResource(showSystemIcon ? R.drawable.ic_msg_system : R.drawable.ic_msg_business);
            title.setText(msg.getMsgTitle());
            content.setText(msg.getMsgContent());
            time.setText(msg.getPushTime());
            unread.setVisibility(msg.getReadStatus() != null && msg.getReadStatus() == 0 ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(new ClickListener(this, msg, position));
        }

        class ClickListener implements View.OnClickListener {
            final PushListViewHolder holder;
            final MsgDetailsRes msg;
            final int position;

            ClickListener(PushListViewHolder holder, MsgDetailsRes msg, int position) {
                this.holder = holder;
                this.msg = msg;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
                AopClickAspect.aspectOf().beforePoint(point);
                AopClickAspect.aspectOf().onViewClicked(new PushListHolderClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
            }

            static final void onClickBody(ClickListener l, View v, JoinPoint point) {
                if (l.holder.adapter.itemClickListener != null) {
                    l.holder.adapter.itemClickListener.onItemClick(l.msg.getId(), l.position);
                }
            }
        }
    }

    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("PushListAdapter.java", PushListAdapter.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixvevik.kztapp.ui.adapter.PushListAdapter$PushListViewHolder$ClickListener", "android.view.View", "v", "", "void"), 86);
    }
}
