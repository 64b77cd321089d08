/*
 * Runs an editable two-section channel grid inside one RecyclerView: the chosen channels and the
 * other channels, each under its own header. Positions map onto the two lists through fixed header
 * offsets. Every move between sections changes the lists first and then reports the move with
 * notifyItemMoved. A long press turns on edit mode and starts an ItemTouchHelper drag, and the
 * drag's moves come back through onItemMove. A tap moves a channel to the other section, and a
 * bitmap copy of the tapped cell slides to its destination. Click handling depends on the
 * RecyclerView reference captured in onAttachedToRecyclerView.
 */
package com.norvania.shianxia.ui.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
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

import com.norvania.commonlib.utils.common.DensityUtil;
import com.norvania.commonlib.utils.common.LogUtil;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.IndexCategoriesBean;
import com.norvania.shianxia.ui.main.monitor.OnDragVHListener;
import com.norvania.shianxia.ui.main.monitor.OnItemMoveListener;

import java.util.ArrayList;
import java.util.List;

public class AllChannelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    /**
     * Header view types. Position 0 is the first header and position myCount + 1 is the second.
     * For example, with three chosen channels, rows 1-3 are TYPE_MY, row 4 is the second header
     * and rows 5 onward are TYPE_OTHER.
     */
    private static final int TYPE_MY_CHANNEL_HEADER = 0;
    private static final int TYPE_OTHER_CHANNEL_HEADER = 2;

    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER = 3;

    /**
     * Offsets used in position arithmetic: one row comes before the first chosen channel, and two
     * rows (both headers) come before the first other channel.
     */
    private static final int COUNT_PRE_MY_HEADER = 1;
    private static final int COUNT_PRE_OTHER_HEADER = 2;
    /**
     * Used both as the slide duration and as the delay in moveOtherToMyWithDelay, so the delayed
     * notification lands when the slide ends.
     */
    private static final long ANIM_TIME = 360L;

    private LayoutInflater mInflater;
    /**
     * Both lists are held by reference and edited in place, so the caller's lists reflect every
     * move.
     */
    private List<IndexCategoriesBean.CategoryBean> mMyChannelItems;
    private List<IndexCategoriesBean.CategoryBean> mOtherChannelItems;
    private RecyclerView recyclerView;

    /**
     * Created on the constructing thread, so its runnables run on that thread's looper; it is used
     * only for the delayed move notification.
     */
    private Handler delayHandler = new Handler();
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Read in onBindViewHolder, so rows bound later get the same edit-mode look that startEditMode
     * gives the children already on screen.
     */
    private boolean isEditMode;

    public AllChannelsAdapter(Context context, ItemTouchHelper helper, List<IndexCategoriesBean.CategoryBean> myChannelItems, List<IndexCategoriesBean.CategoryBean> otherChannelItems) {
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = helper;
        this.mMyChannelItems = myChannelItems;
        this.mOtherChannelItems = otherChannelItems;
    }

    /**
     * This cast, and the one in getOtherChannels, succeeds only when an ArrayList was passed to
     * the constructor; otherwise it throws ClassCastException.
     */
    public ArrayList<IndexCategoriesBean.CategoryBean> getMyChannels() {
        return (ArrayList<IndexCategoriesBean.CategoryBean>) mMyChannelItems;
    }

    public ArrayList<IndexCategoriesBean.CategoryBean> getOtherChannels() {
        return (ArrayList<IndexCategoriesBean.CategoryBean>) mOtherChannelItems;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The click handlers use this field to find on-screen views and the GridLayoutManager.
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty chosen list, position 1 is the second header and every later position is
        // TYPE_OTHER.
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == mMyChannelItems.size() + COUNT_PRE_MY_HEADER) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if (position > 0 && position < mMyChannelItems.size() + COUNT_PRE_MY_HEADER) {
            return TYPE_MY;
        } else {
            return TYPE_OTHER;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
                View view = mInflater.inflate(R.layout.item_classification_my_channel_header, parent, false);
                holder = new MyChannelHeaderViewHolder(view);
                break;
            case TYPE_MY:
                view = mInflater.inflate(R.layout.item_classification_my, parent, false);
                holder = new MyViewHolder(view);
                break;
            case TYPE_OTHER_CHANNEL_HEADER:
                view = mInflater.inflate(R.layout.item_classification_other_channel_header, parent, false);
                holder = new OtherChannelHeaderViewHolder(view);
                break;
            case TYPE_OTHER:

                view = mInflater.inflate(R.layout.item_classification_other, parent, false);
                holder = new OtherViewHolder(view);
                break;
            // Any unknown type falls back to the other-channel cell.
            default:
                view = mInflater.inflate(R.layout.item_classification_other, parent, false);
                holder = new OtherViewHolder(view);
        }
        return holder;
    }

    /**
     * setElevation needs API 21, so binding is limited to that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_MY:
                final MyViewHolder myHolder = (MyViewHolder) holder;
                if (isEditMode) {
                    myHolder.imgEdit.setVisibility(View.VISIBLE);
                    myHolder.cardView.setElevation(DensityUtil.dip2px(1));
                } else {
                    myHolder.imgEdit.setVisibility(View.INVISIBLE);
                    myHolder.cardView.setElevation(0);
                }
                // The chosen-list index is the position minus the one header row.
                myHolder.textView.setText(mMyChannelItems.get(position - COUNT_PRE_MY_HEADER).getName());
                myHolder.imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the edit icon moves the channel without the slide animation.
                        moveMyToOther(myHolder);
                    }
                });
                myHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current adapter position is read at click time because moves shift
                        // rows without rebinding them.
                        int position = myHolder.getAdapterPosition();
                        if (isEditMode) {
                            // Looks up the view at myCount + 2, the first other channel. If that
                            // cell is laid out, the move is animated; otherwise it is done without
                            // animation.
                            final View otherHeaderView = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
                            final View moveView = recyclerView.getLayoutManager().findViewByPosition(position);
                            if (recyclerView.indexOfChild(otherHeaderView) >= 0) {
                                int targetX;
                                int targetY;
                                GridLayoutManager manager = ((GridLayoutManager) recyclerView.getLayoutManager());
                                int spanCount = manager.getSpanCount();
                                // Picks the destination before the lists change. With span 4 and
                                // five chosen channels, (5 − 1) % 4 == 0, so the target is the
                                // view at position 6. With six chosen channels, 5 % 4 != 0, so the
                                // target is the view at position 8.
                                if ((mMyChannelItems.size() - COUNT_PRE_MY_HEADER) % spanCount == 0) {
                                    View targetView = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER - COUNT_PRE_MY_HEADER);
                                    targetX = targetView.getLeft();
                                    targetY = targetView.getTop();
                                } else {
                                    targetX = otherHeaderView.getLeft();
                                    targetY = otherHeaderView.getTop();
                                }
                                // moveView and the target coordinates were read before the move,
                                // so the slide uses the pre-move geometry.
                                moveMyToOther(myHolder);
                                startAnimation(recyclerView, moveView, targetX, targetY);
                            } else {
                                moveMyToOther(myHolder);
                            }
                        } else {
                            // Outside edit mode, a tap reports the channel's index in the chosen
                            // list.
                            mChannelItemClickListener.onItemClick(v, position - COUNT_PRE_MY_HEADER);
                        }
                    }
                });
                myHolder.textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean onLongClick(View v) {
                        //判断不是 编辑模式下 可以拖动 和 onItemMove配合使用
                        if (!isEditMode) {
                            startEditMode(recyclerView);
                        }
                        // A drag starts in both modes, and the first long press also switches edit
                        // mode on. Returning true consumes the long press, so no click follows it.
                        mItemTouchHelper.startDrag(myHolder);
                        return true;
                    }
                });
                break;
            case TYPE_OTHER:
                final OtherViewHolder otherHolder = (OtherViewHolder) holder;
                if (isEditMode) {
                    otherHolder.cardView.setElevation(DensityUtil.dip2px(1));
                } else {
                    otherHolder.cardView.setElevation(0);
                }
                // The other-list index is position − myCount − 2; for example, with three chosen
                // channels row 5 maps to index 0.
                otherHolder.textView.setText(mOtherChannelItems.get(position - COUNT_PRE_MY_HEADER - mMyChannelItems.size() - 1).getName());
                otherHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        int position = otherHolder.getAdapterPosition();
                        View moveView = layoutManager.findViewByPosition(position);
                        int targetX;
                        int targetY;
                        // lastPos is myCount + 1, the position the appended channel will take as
                        // the new last chosen row.
                        int lastPos = mMyChannelItems.size() - COUNT_PRE_MY_HEADER + COUNT_PRE_OTHER_HEADER;
                        // targetView is the current last chosen cell at position myCount. If it is
                        // not laid out, the move happens without animation.
                        View targetView = layoutManager.findViewByPosition(mMyChannelItems.size() - COUNT_PRE_MY_HEADER + 1);
                        if (recyclerView.indexOfChild(targetView) >= 0) {
                            GridLayoutManager manager = (GridLayoutManager) layoutManager;
                            targetX = targetView.getLeft();
                            targetY = targetView.getTop();
                            int spanCount = manager.getSpanCount();
                            // When myCount is a multiple of the span, the target is the view now
                            // at lastPos. For example, span 4 with four chosen channels targets
                            // position 5. Otherwise the target is one cell width to the right of
                            // the last chosen cell.
                            if ((lastPos - 1) % spanCount == 0) {
                                View _targetView = layoutManager.findViewByPosition(lastPos);
                                targetX = _targetView.getLeft();
                                targetY = _targetView.getTop();
                            } else {
                                targetX += targetView.getWidth();
                                // The vertical target is corrected only when the list's final row
                                // is visible and the last other channel's index (otherCount − 1)
                                // is a multiple of the span.
                                if (manager.findLastVisibleItemPosition() == getItemCount() - 1) {
                                    if (((getItemCount() - 1 - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER) % spanCount) == 0) {
                                        if (manager.findFirstVisibleItemPosition() == 0) {
                                            int firstCompletePos = manager.findFirstCompletelyVisibleItemPosition();
                                            // If row 0 is visible but not fully, targetY grows by
                                            // how far the first child is scrolled past the top
                                            // padding. If row 0 is off screen, it grows by one
                                            // cell height.
                                            if (firstCompletePos != 0) {
                                                targetY += (-recyclerView.getChildAt(0).getTop() - recyclerView.getPaddingTop());
                                            }
                                        } else {
                                            targetY += targetView.getHeight();
                                        }
                                    }
                                } else {
                                    // Debug log only; no correction is made in this case.
                                    LogUtil.d("current--No");
                                }
                            }
                            // The notification is delayed by ANIM_TIME only when the tapped cell
                            // is the last visible row and neither its other-index nor myCount is a
                            // multiple of the span. In every other case it is sent at once. The
                            // lists change immediately either way.
                            if (position == manager.findLastVisibleItemPosition()) {
                                if (((position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER) % spanCount) != 0 && ((lastPos - 1) % spanCount) != 0) {
                                    moveOtherToMyWithDelay(otherHolder);
                                } else {
                                    moveOtherToMy(otherHolder);
                                }
                            } else {
                                moveOtherToMy(otherHolder);
                            }
                            startAnimation(recyclerView, moveView, targetX, targetY);
                        } else {
                            moveOtherToMy(otherHolder);
                        }
                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and the 2 covers the two header rows.
        int myCount = mMyChannelItems == null ? 0 : mMyChannelItems.size();
        int otherCount = mOtherChannelItems == null ? 0 : mOtherChannelItems.size();
        return myCount + otherCount + 2;
    }

    class MyChannelHeaderViewHolder extends RecyclerView.ViewHolder {

        MyChannelHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * While a drag holds this cell its label uses the pressed background, and the normal one is
     * restored on release.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private CardView cardView;
        private ImageView imgEdit;
        private TextView textView;
        MyViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.channel_card_view);
            textView = (TextView) itemView.findViewById(R.id.tv);
            imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
        }

        @Override
        public void onItemSelected() {
            textView.setBackgroundResource(R.drawable.bg_channel_p);
        }

        @Override
        public void onItemFinish() {
            textView.setBackgroundResource(R.drawable.bg_channel);
        }
    }

    class OtherChannelHeaderViewHolder extends RecyclerView.ViewHolder {
        OtherChannelHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class OtherViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView textView;

        OtherViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.channel_card_view);
            textView = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Hides the real cell and slides an image copy of it from the cell's left/top to (x, y). Both
     * points are in RecyclerView child coordinates, so the translation is their difference. The
     * copy is added to the RecyclerView's parent, which must accept FrameLayout.LayoutParams. When
     * the animation ends, the copy is removed and the cell is shown again.
     */
    private void startAnimation(RecyclerView mRecyclerView, final View moveView, float x, float y) {
        final ViewGroup parentView = (ViewGroup) mRecyclerView.getParent();
        final ImageView mirrorView = addMirrorView(parentView, mRecyclerView, moveView);
        TranslateAnimation translateAnimator = getTranslateAnimator(x - moveView.getLeft(), y - moveView.getTop());
        moveView.setVisibility(View.INVISIBLE);
        mirrorView.startAnimation(translateAnimator);

        translateAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parentView.removeView(mirrorView);
                if (moveView.getVisibility() == View.INVISIBLE) {
                    moveView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Moves a chosen channel to the head of the other list and reports the move to the new myCount
     * + 2, the first other position. For example, with three chosen channels, tapping row 2
     * removes index 1, leaving two chosen, and reports a move from 2 to 4.
     */
    private void moveMyToOther(MyViewHolder holder) {
        int position = holder.getAdapterPosition();
        int startPos = position - COUNT_PRE_MY_HEADER;
        // A position past the end of the chosen list leaves both lists unchanged.
        if (startPos > mMyChannelItems.size() - 1) {
            return;
        }
        IndexCategoriesBean.CategoryBean channelItem = mMyChannelItems.get(startPos);
        mMyChannelItems.remove(startPos);
        mOtherChannelItems.add(0, channelItem);
        int endPos = mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER;
        notifyItemMoved(position, endPos);
    }

    private void moveOtherToMy(OtherViewHolder holder) {
        int startPos = processItemRemoveAdd(holder);
        if (startPos != -1) {
            // The header offsets cancel, so endPos is the new myCount: the appended channel's row,
            // which is the last chosen row.
            int endPos = mMyChannelItems.size() - COUNT_PRE_MY_HEADER + COUNT_PRE_MY_HEADER;
            notifyItemMoved(startPos, endPos);
        }
    }

    private void moveOtherToMyWithDelay(OtherViewHolder holder) {
        final int startPos = processItemRemoveAdd(holder);

        if (startPos != -1) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // endPos is computed when the runnable runs, from the list size at that
                    // moment, while startPos was fixed when the lists changed.
                    int endPos = mMyChannelItems.size() - COUNT_PRE_MY_HEADER + COUNT_PRE_MY_HEADER;
                    notifyItemMoved(startPos, endPos);
                }
            }, ANIM_TIME);
        }
    }

    /**
     * Returns the adapter position the channel came from, or -1 when that position is past the end
     * of the other list. The channel is appended to the end of the chosen list. For example, with
     * three chosen channels, row 5 takes other index 0.
     */
    private int processItemRemoveAdd(OtherViewHolder holder) {
        int startPos = holder.getAdapterPosition();
        int otherStartPos = startPos - 1 - mMyChannelItems.size() - 1;
        //越界判断
        if (otherStartPos > mOtherChannelItems.size() - 1) {
            return -1;
        }
        //先从Other中移除 再添加 至 My
        IndexCategoriesBean.CategoryBean channelItem = mOtherChannelItems.get(otherStartPos);
        mOtherChannelItems.remove(otherStartPos);
        mMyChannelItems.add(channelItem);
        return startPos;
    }

    private ImageView addMirrorView(ViewGroup parentView, RecyclerView mRecyclerView, View moveView) {
        // A fresh drawing cache makes the copy show the cell's current content. createBitmap
        // copies the cache, so caching can be turned off right afterward.
        moveView.destroyDrawingCache();
        moveView.setDrawingCacheEnabled(true);
        final ImageView mirrorView = new ImageView(mRecyclerView.getContext());
        Bitmap bitmap = Bitmap.createBitmap(moveView.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        moveView.setDrawingCacheEnabled(false);
        int[] locations = new int[2];
        moveView.getLocationOnScreen(locations);
        int[] rvLocations = new int[2];
        mRecyclerView.getLocationOnScreen(rvLocations);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // The left margin is the cell's screen x. The top margin is its screen y relative to the
        // RecyclerView's top, which places the copy over the cell inside the parent.
        layoutParams.setMargins(locations[0], locations[1] - rvLocations[1], 0, 0);
        parentView.addView(mirrorView, layoutParams);
        return mirrorView;
    }

    /**
     * Both values are adapter positions inside the chosen section. Subtracting the header row
     * gives list indices, and the list is reordered before notifying. For example, dragging row 1
     * to row 3 moves index 0 to index 2.
     */
    @Override
    public void onItemMove(int starPos, int endPos) {
        //分别求出 startPos 与 endPos 在 myChannelItems 上 对应的 实际位置
        //转化的数据 在MyChannelItems的真实数据
        IndexCategoriesBean.CategoryBean startChannel = mMyChannelItems.get(starPos - 1);
        mMyChannelItems.remove(starPos - 1);
        mMyChannelItems.add(endPos - 1, startChannel);
        notifyItemMoved(starPos, endPos);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startEditMode(RecyclerView parent) {
        // Only attached children are updated here; headers have no icon or card, so their lookups
        // return null and are skipped.
        isEditMode = true;
        int visibleChildCount = parent.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            View view = parent.getChildAt(i);
            ImageView imgState = (ImageView) view.findViewById(R.id.img_edit);
            if (imgState != null) {
                imgState.setVisibility(View.VISIBLE);
            }
            CardView cardView = (CardView) view.findViewById(R.id.channel_card_view);
            if (cardView != null) {
                cardView.setElevation(DensityUtil.dip2px(1));
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void cancelEditMode(RecyclerView parent) {
        // Reverses startEditMode on attached children. Rows bound later pick up the flag in
        // onBindViewHolder.
        isEditMode = false;
        int visibleChildCount = parent.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            View view = parent.getChildAt(i);
            ImageView imgState = (ImageView) view.findViewById(R.id.img_edit);
            if (imgState != null) {
                imgState.setVisibility(View.INVISIBLE);
            }
            CardView cardView = (CardView) view.findViewById(R.id.channel_card_view);
            if (cardView != null) {
                cardView.setElevation(0);
            }
        }
    }

    private TranslateAnimation getTranslateAnimator(float targetX, float targetY) {
        // Translates from zero to the given absolute offsets. fillAfter keeps the copy at the end
        // point until the listener removes it.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, targetX,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, targetY);
        translateAnimation.setDuration(ANIM_TIME);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }


    /*
    添加点击监听
     */
    public interface OnMyChannelItemClickListener {
        /**
         * postion is the tapped channel's index in the chosen list, not its adapter position.
         */
        void onItemClick(View v, int postion);
    }

    private OnMyChannelItemClickListener mChannelItemClickListener;

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.mChannelItemClickListener = listener;
    }

}
