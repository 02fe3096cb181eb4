/*
 * Renders a chat list in two row layouts, one for incoming messages and one for the user's own.
 * getItemViewType maps each message's from flag to an enum ordinal, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills that holder's avatar, text or image,
 * date and name. The list is held by reference. update swaps it and redraws all rows, and other
 * changes to the list need their own notify call.
 */
package com.talvonia.glasses.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.talvonia.glasses.mine.R;
import com.talvonia.glasses.mine.entity.ChatMsgBean;

import java.util.List;

public class RecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 区分消息来源:TYPE_FROM_MSG 为对方发来的消息,TYPE_ME_MSG 为自己发送的消息
     */
    public enum ITEM_TYPE {
        TYPE_FROM_MSG,
        TYPE_ME_MSG
    }

    private Context mContext;

    private LayoutInflater mInflater;

    private List<ChatMsgBean> mList;

    /**
     * Center-crop options are shared by every message image load, while avatars use a circle crop
     * instead.
     */
    private RequestOptions options;

    public RecycleViewAdapter(Context context, List<ChatMsgBean> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
        options = new RequestOptions().centerCrop();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are enum ordinals: 0 for incoming and 1 for own messages. Any value other
        // than 0 gets the own-message layout.
        if (viewType == ITEM_TYPE.TYPE_FROM_MSG.ordinal()) {
            return new FromMsgHolder(mInflater.inflate(R.layout.mine_item_from, parent, false));
        } else {
            return new ToMsgHolder(mInflater.inflate(R.layout.mine_item_to, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class was chosen by the same getItemViewType rule, so the casts below match
        // as long as both paths use that rule.
        ChatMsgBean msg_item = mList.get(position);
        if (getItemViewType(position) == ITEM_TYPE.TYPE_FROM_MSG.ordinal()) {
            // Every avatar is the same bundled drawable, loaded through Glide with a circle crop,
            // so no sender-specific picture is used.
            RequestBuilder<Drawable> builder = Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.mine_img_icon)).apply(RequestOptions.bitmapTransform(new CircleCrop()));
            builder.into(((FromMsgHolder)holder).headImage);
            // A non-null, non-empty image URL switches the row to the image view, loads the image
            // into it and hides the text. Otherwise the text is shown and filled.
            if (msg_item.getImageUrl() != null && !"".equals(msg_item.getImageUrl())) {
                ((FromMsgHolder) holder).msgContent.setVisibility(View.GONE);
                ((FromMsgHolder) holder).fromImage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(msg_item.getImageUrl()).apply(options).into(((FromMsgHolder) holder).fromImage);
            } else {
                ((FromMsgHolder) holder).msgContent.setVisibility(View.VISIBLE);
                ((FromMsgHolder) holder).fromImage.setVisibility(View.GONE);

                ((FromMsgHolder) holder).msgContent.setText(msg_item.getMsgContent());
            }
            // getTime must not return null here, and an empty string hides the date label.
            if (msg_item.getTime().isEmpty()) {
                ((FromMsgHolder) holder).dateTime.setVisibility(View.GONE);
            } else {
                ((FromMsgHolder) holder).dateTime.setVisibility(View.VISIBLE);

                ((FromMsgHolder) holder).dateTime.setText(msg_item.getTime());
            }
            ((FromMsgHolder) holder).fromName.setText(msg_item.getName());
        } else {
            // The own-message branch mirrors the incoming one, using the to-holder's views.
            RequestBuilder<Drawable> builder = Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.mine_img_icon)).apply(RequestOptions.bitmapTransform(new CircleCrop()));
            builder.into(((ToMsgHolder)holder).headImage);
            if (msg_item.getImageUrl() != null && !"".equals(msg_item.getImageUrl())) {
                ((ToMsgHolder) holder).msgContent.setVisibility(View.GONE);
                ((ToMsgHolder) holder).toImage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(msg_item.getImageUrl()).apply(options).into(((ToMsgHolder) holder).toImage);
            } else {
                ((ToMsgHolder) holder).msgContent.setVisibility(View.VISIBLE);
                ((ToMsgHolder) holder).toImage.setVisibility(View.GONE);
                ((ToMsgHolder) holder).msgContent.setText(msg_item.getMsgContent());
            }
            if (msg_item.getTime().isEmpty()) {
                ((ToMsgHolder) holder).dateTime.setVisibility(View.GONE);
            } else {
                ((ToMsgHolder) holder).dateTime.setVisibility(View.VISIBLE);

                ((ToMsgHolder) holder).dateTime.setText(msg_item.getTime());
            }
            ((ToMsgHolder) holder).toName.setText(msg_item.getName());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a message whose isFromMsg is true yields 0 (TYPE_FROM_MSG), and any other
        // message yields 1 (TYPE_ME_MSG).
        if (mList.get(position).isFromMsg())
            return ITEM_TYPE.TYPE_FROM_MSG.ordinal();
        else
            return ITEM_TYPE.TYPE_ME_MSG.ordinal();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested before a list is supplied.
        if (mList == null || mList.size() == 0) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so they shift when rows are inserted or removed.
        return position;
    }

    /**
     * The new list replaces the old reference rather than being copied into it, and every row is
     * then rebound.
     */
    public void update(List<ChatMsgBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    private AdapterView.OnItemClickListener mListener;

    /**
     * Holder for the user's own messages. Its views are looked up once in the constructor and
     * reused on each bind.
     */
    public static class ToMsgHolder extends RecyclerView.ViewHolder {
        private ImageView headImage;
        private TextView msgContent;
        private TextView dateTime;
        private TextView toName;
        private ImageView toImage;

        public ToMsgHolder(View view) {
            super(view);
            headImage = view.findViewById(R.id.mine_to_icon);
            msgContent = view.findViewById(R.id.ming_to_msg);
            dateTime = view.findViewById(R.id.mine_to_date);
            toName = view.findViewById(R.id.mine_to_name);
            toImage = view.findViewById(R.id.mine_to_img);
        }


    }

    /**
     * Holder for incoming messages, with the same set of views as the own-message holder but found
     * under the from-layout ids.
     */
    public static class FromMsgHolder extends RecyclerView.ViewHolder {
        private ImageView headImage;
        private TextView msgContent;
        private TextView dateTime;
        private TextView fromName;
        private ImageView fromImage;


        public FromMsgHolder(View view) {
            super(view);
            headImage = view.findViewById(R.id.mine_from_icon);
            msgContent = view.findViewById(R.id.ming_from_msg);
            dateTime = view.findViewById(R.id.mine_from_date);
            fromName = view.findViewById(R.id.mine_from_name);
            fromImage = view.findViewById(R.id.mine_from_img);
        }



    }

    /**
     * Callback shape that receives the tapped message itself rather than its position.
     */
    public interface OnItemClickListener {
        void onItemClick(ChatMsgBean item);
    }

}
