/*
 * Drives a two-section channel grid in a RecyclerView. Position 0 is a header, positions
 * 1..myChannels.size() are the user's channels, the next position is a second header, and the
 * other channels follow it. Adapter positions map to list indices by fixed offsets, so both lists
 * and the two header rows must stay in step with every notify call. Moves between sections change
 * the lists first, then send notifyItemMoved, then post a runnable delayed by ANIM_TIME.
 * onItemMoved reorders within the first section. A fly animation copies an item's pixels into an
 * ImageView over the list and translates that copy.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.touch.ItemMoveListener;
import app.ui.touch.ItemTouchViewHolder;
import app.util.DensityUtils;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.IndexCategoriesBean;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveListener {

    /**
     * View type codes returned by getItemViewType. The two header types mark the fixed rows that
     * make getItemCount two more than the channel total.
     */
    private static final int TYPE_MY_CHANNEL_HEADER = 0;
    private static final int TYPE_CHANNEL_MY = 1;
    private static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    private static final int TYPE_CHANNEL_OTHER = 3;
    /**
     * Milliseconds shared by the translate animation and the delayed runnables, so the posted
     * refresh comes after the move animation has run.
     */
    private static final long ANIM_TIME = 360L;
    /**
     * First-section channels: index i sits at adapter position i + 1. getMyChannels casts this to
     * ArrayList, so the constructor must be given an ArrayList.
     */
    List<IndexCategoriesBean.CategoryBean> myChannels;
    /**
     * Set true by showEditMode and read in onBindViewHolder, so rows bound later keep the edit
     * icon and elevation.
     */
    boolean editMode;
    ChannelClickListener clickListener;
    RecyclerView recyclerView;
    ItemTouchHelper itemTouchHelper;
    /**
     * Second-section channels: index i sits at adapter position myChannels.size() + 2 + i.
     */
    private List<IndexCategoriesBean.CategoryBean> otherChannels;
    private LayoutInflater inflater;
    /**
     * Created with the constructing thread's looper and used only to post the delayed runnables.
     */
    private Handler handler = new Handler();

    public ChannelAdapter(Context context, ItemTouchHelper itemTouchHelper, List<IndexCategoriesBean.CategoryBean> myChannels, List<IndexCategoriesBean.CategoryBean> otherChannels) {
        this.inflater = LayoutInflater.from(context);
        this.itemTouchHelper = itemTouchHelper;
        this.myChannels = myChannels;
        this.otherChannels = otherChannels;
    }

    /**
     * 更新 otherChannels 与 myChannels，并返回该项原来的位置
     *
     * @param holder 其他频道的 holder
     * @return 原位置，失败返回 -1
     */
    int moveOtherToMy(OtherChannelHolder holder) {
        // Skips the first header, every first-section channel and the second header to get an
        // otherChannels index. Example: with 3 channels in the first section, position 6 gives 6 -
        // 5 = 1.
        int position = holder.getAdapterPosition();
        int myChannelsOffset = myChannels.size() + 2;
        int offsetPosition = position - myChannelsOffset;
        // Rejects an index past the end of otherChannels.
        if (offsetPosition > otherChannels.size() - 1) {
            return -1;
        }
        // Only the lists change here and no notify is sent; each caller decides how and when to
        // tell the RecyclerView.
        IndexCategoriesBean.CategoryBean datum = otherChannels.get(offsetPosition);
        otherChannels.remove(offsetPosition);
        // Appended, so the channel becomes the last row of the first section, at adapter position
        // myChannels.size() after the add.
        myChannels.add(datum);
        return position;
    }

    public ArrayList<IndexCategoriesBean.CategoryBean> getMyChannels() {
        // The live list is returned, not a copy, so changes the caller makes show up in the
        // adapter.
        return (ArrayList<IndexCategoriesBean.CategoryBean>) myChannels;
    }

    public ArrayList<IndexCategoriesBean.CategoryBean> getOtherChannels() {
        return (ArrayList<IndexCategoriesBean.CategoryBean>) otherChannels;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        }
        // Checked before the range test below. Example: with 3 first-section channels, positions
        // 1-3 are TYPE_CHANNEL_MY, 4 is the second header and 5 onward are other channels. With no
        // first-section channels, the second header is at 1.
        if (position == myChannels.size() + 1) {
            return TYPE_OTHER_CHANNEL_HEADER;
        }
        if (position > 0 && position < myChannels.size() + 1) {
            return TYPE_CHANNEL_MY;
        }
        return TYPE_CHANNEL_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Each type inflates its own layout; an unknown type falls back to the other-channel
        // layout.
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
                view = inflater.inflate(R.layout.item_classification_my_channel_header, parent, false);
                holder = new MyChannelHeaderHolder(view);
                break;
            case TYPE_CHANNEL_MY:
                view = inflater.inflate(R.layout.item_classification_my, parent, false);
                holder = new MyChannelHolder(view);
                break;
            case TYPE_OTHER_CHANNEL_HEADER:
                view = inflater.inflate(R.layout.item_classification_other_channel_header, parent, false);
                holder = new OtherChannelHeaderHolder(view);
                break;
            case TYPE_CHANNEL_OTHER:
                view = inflater.inflate(R.layout.item_classification_other, parent, false);
                holder = new OtherChannelHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.item_classification_other, parent, false);
                holder = new OtherChannelHolder(view);
        }
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Only children that are currently attached are updated; rows bound later pick up editMode in
     * onBindViewHolder. Children whose layout lacks img_edit or channel_card_view are passed over
     * by the null checks.
     */
    void showEditMode(RecyclerView recyclerView) {
        editMode = true;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            ImageView editView = (ImageView) view.findViewById(R.id.img_edit);
            if (editView != null) {
                editView.setVisibility(View.VISIBLE);
            }
            CardView cardView = (CardView) view.findViewById(R.id.channel_card_view);
            if (cardView != null) {
                cardView.setElevation(DensityUtils.dpToPx(1.0F));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero, but the two header rows are always counted, so an empty
        // adapter still reports 2 items.
        int myCount = myChannels == null ? 0 : myChannels.size();
        int otherCount = otherChannels == null ? 0 : otherChannels.size();
        return myCount + otherCount + 2;
    }

    /**
     * Flies a bitmap copy of dragView toward (dstX, dstY), given in the same coordinates as
     * getLeft()/getTop(). The real view is made invisible while the copy moves, and
     * FlyAnimationListener receives the adapter, parent, mirror and dragView.
     */
    final void animateDragItem(RecyclerView mRecyclerView, View dragView, float dstX, float dstY) {

        // The mirror is added to the RecyclerView's parent so it draws over the list. The cast
        // requires that parent to be a ViewGroup, and createDragImage gives it
        // FrameLayout.LayoutParams.
        ViewGroup parent = (ViewGroup) mRecyclerView.getParent();
        ImageView mirrorImage = createDragImage(parent, mRecyclerView, dragView);

        // Example: dstX 300 with getLeft() 100 moves the mirror 200 px to the right.
        float deltaX = dstX - dragView.getLeft();
        float deltaY = dstY - dragView.getTop();
        // 移动
        Animation finalAnim = createTranslateAnimation(deltaX, deltaY);
        // 隐藏dragView
        dragView.setVisibility(View.INVISIBLE);
        // 开启translateAnimation
        mirrorImage.startAnimation(finalAnim);

        //注册监听
        finalAnim.setAnimationListener(new FlyAnimationListener(this, parent, mirrorImage, dragView));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position so the casts below match the holder built in
        // onCreateViewHolder.
        int type = getItemViewType(position);
        ImageView editView;
        CardView cardView;
        switch (type) {
            case TYPE_MY_CHANNEL_HEADER:
                break;
            case TYPE_CHANNEL_MY:
                MyChannelHolder myChannelHolder = (MyChannelHolder) holder;
                editView = myChannelHolder.editView;
                cardView = myChannelHolder.cardView;
                // Repeats what showEditMode does to attached rows, so rows rebound after edit mode
                // starts look the same.
                if (editMode) {
                    editView.setVisibility(View.VISIBLE);
                    cardView.setElevation(DensityUtils.dpToPx(1.0F));
                } else {
                    editView.setVisibility(View.INVISIBLE);
                    cardView.setElevation(0F);
                }
                // position - 1 skips the first header.
                myChannelHolder.titleView.setText(myChannels.get(position - 1).getName());
                // New listeners are created on every bind and are given the holder rather than a
                // fixed position.
                editView.setOnClickListener(new DragRemoveListener(this, myChannelHolder));
                myChannelHolder.titleView.setOnClickListener(new DragItemClickListener(this, myChannelHolder));
                myChannelHolder.titleView.setOnLongClickListener(new DragItemLongClickListener(this, myChannelHolder));
                break;
            case TYPE_OTHER_CHANNEL_HEADER:
                OtherChannelHeaderHolder otherChannelHeaderHolder = (OtherChannelHeaderHolder) holder;
                // The header is hidden rather than removed when otherChannels is empty, so the
                // position offsets stay the same.
                otherChannelHeaderHolder.setItemVisibility(otherChannels.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                break;
            case TYPE_CHANNEL_OTHER:
                OtherChannelHolder otherChannelHolder = (OtherChannelHolder) holder;
                cardView = otherChannelHolder.cardView;
                // Other-channel rows have no edit icon; only their elevation follows editMode.
                if (editMode) {
                    cardView.setElevation(DensityUtils.dpToPx(1.0F));
                } else {
                    cardView.setElevation(0F);
                }
                // Skips both headers and the first section. Example: with 3 first-section
                // channels, position 5 gives index 0.
                otherChannelHolder.titleView.setText(otherChannels.get(position - myChannels.size() - 2).getName());
                otherChannelHolder.titleView.setOnClickListener(new DragFooterClickListener(this, otherChannelHolder));
                break;
        }
    }

    /**
     * 上方滑动至下方
     *
     * @param holder 我的频道的 holder
     */
    void moveMyToOther(MyChannelHolder holder) {
        // Adapter position minus the header row gives the myChannels index.
        int position = holder.getAdapterPosition();
        int offsetPosition = position - 1;
        // Rejects an index past the end of myChannels.
        if (offsetPosition > myChannels.size() - 1) {
            return;
        }
        IndexCategoriesBean.CategoryBean datum = myChannels.get(offsetPosition);
        myChannels.remove(offsetPosition);
        // Inserted at the front of otherChannels, which is adapter position myChannels.size() + 2
        // after the removal. Example: with 4 channels in the first section, moving one leaves 3,
        // so the target is position 5, just below the second header.
        otherChannels.add(0, datum);
        this.notifyItemMoved(position, myChannels.size() + 2);
        // Posted after ANIM_TIME so its work follows the move animation.
        handler.postDelayed(new NotifyDataRunnable(this), ANIM_TIME);
    }

    public void setClickListener(ChannelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 下方滑动至上方
     *
     * @param holder 其他频道的 holder
     */
    void moveOtherToMyAnimated(OtherChannelHolder holder) {
        int position = moveOtherToMy(holder);
        if (position == -1) {
            return;
        }
        // After moveOtherToMy's add, the moved channel is the last index, size - 1, and the + 1
        // adds the header row, giving adapter position myChannels.size().
        int newPosition = myChannels.size() - 1 + 1;
        this.notifyItemMoved(position, newPosition);
        handler.postDelayed(new NotifyPostRunnable(this), ANIM_TIME);
    }

    /**
     * 创建用于动画的镜像图像
     *
     * @param parent 放置镜像的父布局
     * @param mRecyclerView 列表
     * @param dragView 被复制的 View
     */
    private ImageView createDragImage(ViewGroup parent, RecyclerView mRecyclerView, View dragView) {

        // The cache is cleared, then enabled so it is rebuilt from the view's current look. The
        // bitmap is taken before caching is switched off again.
        dragView.destroyDrawingCache();
        dragView.setDrawingCacheEnabled(true);
        ImageView mirrorView = new ImageView(mRecyclerView.getContext());
        Bitmap bmp = Bitmap.createBitmap(dragView.getDrawingCache());
        mirrorView.setImageBitmap(bmp);
        dragView.setDrawingCacheEnabled(false);

        // 定位mirror
        int[] locations = new int[2];
        dragView.getLocationOnScreen(locations);
        int[] mRecyclerViewLocations = new int[2];
        mRecyclerView.getLocationOnScreen(mRecyclerViewLocations);
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
        // The left margin is the raw screen x. The top margin is dragView's screen y minus the
        // RecyclerView's screen y; for example, a view at 500 in a list at 200 gets a margin of
        // 300.
        mLayoutParams.setMargins(locations[0], locations[1] - mRecyclerViewLocations[1], 0, 0);
        parent.addView(mirrorView, mLayoutParams);

        return mirrorView;
    }

    /**
     * 下方滑动至上方，延迟刷新
     *
     * @param holder 其他频道的 holder
     */
    private void moveOtherToMyDelayed(OtherChannelHolder holder) {
        // Unlike moveOtherToMyAnimated, no notify is sent now. The channel's old adapter position
        // goes to MoveItemRunnable, which is posted after ANIM_TIME.
        int position = moveOtherToMy(holder);
        if (position == -1) {
            return;
        }
        // 数据已更新，延迟通知列表
        handler.postDelayed(new MoveItemRunnable(this, position), ANIM_TIME);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Both positions must lie within 1..myChannels.size(), and subtracting 1 for the header
        // gives list indices. Removing and then inserting at toPosition - 1 works in both
        // directions: from 2 to 4 on [a,b,c,d] removes b and yields [a,c,d,b].
        int offsetFromPosition = fromPosition - 1;
        IndexCategoriesBean.CategoryBean datum = myChannels.get(offsetFromPosition);
        myChannels.remove(offsetFromPosition);
        myChannels.add(toPosition - 1, datum);
        this.notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 创建一个位移动画
     *
     * @param x 水平位移
     * @param y 垂直位移
     * @return 位移动画
     */
    private TranslateAnimation createTranslateAnimation(float x, float y) {
        // Starts at the view's own place and ends x, y pixels away. fillAfter keeps the end
        // transform after the animation, because the animation does not move the view's layout.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, x, Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, y);
        //添加动画
        animation.setDuration(ANIM_TIME);
        animation.setFillAfter(true);
        return animation;
    }

    class MyChannelHeaderHolder extends RecyclerView.ViewHolder {
        MyChannelHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for a first-section channel; onItemSelect and onItemClear switch the title background
     * between bg_channel_p and bg_channel.
     */
    class MyChannelHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        private CardView cardView;
        private TextView titleView;
        private ImageView editView;

        MyChannelHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.channel_card_view);
            titleView = (TextView) itemView.findViewById(R.id.tv);
            editView = (ImageView) itemView.findViewById(R.id.img_edit);
        }

        @Override
        public void onItemSelect() {
            titleView.setBackgroundResource(R.drawable.bg_channel_p);
        }

        @Override
        public void onItemClear() {
            titleView.setBackgroundResource(R.drawable.bg_channel);
        }
    }

    /**
     * setItemVisibility changes the whole header row, which lets onBindViewHolder hide it while
     * otherChannels is empty.
     */
    class OtherChannelHeaderHolder extends RecyclerView.ViewHolder {
        OtherChannelHeaderHolder(View itemView) {
            super(itemView);
        }

        public void setItemVisibility(int visibility) {
            itemView.setVisibility(visibility);
        }
    }

    class OtherChannelHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView titleView;

        OtherChannelHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.channel_card_view);
            titleView = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    public interface ChannelClickListener {
        void onItemClick(View v, int position);
    }
}
