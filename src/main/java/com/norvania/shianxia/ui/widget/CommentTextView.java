/*
 * Shows one comment line: an optional clickable reply-target name, optional badge icons and the
 * text, and turns touches into three callbacks. Touches on the name span get a gray press
 * highlight and end in a span click. Touches elsewhere start an 800 ms CommentPressTimer, and a
 * release before it finishes counts as a short press while finishing counts as a long press. State
 * shared with CommentClickableSpan and CommentPressTimer goes through package-level fields: the
 * listener, the moved flag, pressDuration and the uid kept in the view's tag.
 */
package com.norvania.shianxia.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norvania.shianxia.R;

/**
 * @description: 评论TextView
 */
public class CommentTextView extends AppCompatTextView {
    
    /**
     * Name color, read by CommentClickableSpan when it draws.
     */
    static final int grayColor = Color.parseColor("#999999");
    private static final int highlightColor = Color.parseColor("#30b5ff");
    
    /**
     * Receiver for all three callbacks. While it is null, touches still highlight but nothing is
     * reported.
     */
    OnCommentClickListener clickListener;
    
    private ClickableSpan clickSpan;
    /**
     * Set once a move passes 15 px on either axis since the last down. It blocks the click,
     * release and long-press callbacks.
     */
    boolean moved = false;
    private float downX, downY;
    
    /**
     * Milliseconds left on the press timer; 0 after it finishes, which marks a long press.
     */
    long pressDuration;
    private CountDownTimer pressTimer;
    
    /**
     * Character range of the span now shown with the press highlight, or -1 when none is.
     */
    private int pressSpanStart = -1;
    private int pressSpanEnd = -1;
    
    public CommentTextView(Context context) {
        this(context, null);
    }
    
    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    private void initView() {
        setHighlightColor(ContextCompat.getColor(getContext(), R.color.color_transparent));
        // LinkMovementMethod lets ClickableSpan regions receive taps; the transparent highlight
        // color hides its own selection tint.
        setMovementMethod(LinkMovementMethod.getInstance());
        // One span instance is reused by every appendComment call.
        clickSpan = new CommentClickableSpan(this);
        setOnLongClickListener(new CommentLongClickListener(this));
    }
    
    private void startPressTimer() {
        // Set before the timer starts, so a release before the first tick still reads a positive
        // value and counts as a short press.
        pressDuration = 800L;
        pressTimer = new CommentPressTimer(this, pressDuration, 50);
        pressTimer.start();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called first so LinkMovementMethod can dispatch span clicks before this method changes
        // moved or the highlight.
        boolean b = super.onTouchEvent(event);
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        // Character offset under the finger, used to test whether the touch lies on a clickable
        // span.
        int off = layout.getOffsetForHorizontal(line, x);
        CharSequence cs = getText();
        // Empty text skips all press handling and returns the default result.
        if (TextUtils.isEmpty(cs)) {
            return b;
        }
        if (cs instanceof Spannable) {
            Spannable spannable = (Spannable) cs;
            ClickableSpan[] spans = spannable.getSpans(off, off, ClickableSpan.class);
            if (spans.length == 0) {
                // The finger is off every span, so any highlight left from an earlier span press
                // is cleared.
                if (pressSpanStart >= 0 && pressSpanEnd >= pressSpanStart) {
                    spannable.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), pressSpanStart, pressSpanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pressSpanStart = -1;
                    pressSpanEnd = -1;
                }
                // Returning true on down keeps the rest of the gesture coming to this view.
                if (action == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                    moved = false;
                    setBackgroundColor(Color.TRANSPARENT);
                    startPressTimer();
                    return true;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    setBackgroundColor(Color.TRANSPARENT);
                    if (pressTimer != null) {
                        pressTimer.cancel();
                    }
                    // A positive value means the timer was cancelled before it finished. For
                    // example, lifting at 300 ms leaves about 500, so onCommentRelease fires.
                    // Holding for 800 ms sets 0 and the long press has already fired.
                    if (pressDuration > 0L) {
                        //短按
                        if (clickListener != null && !moved) {
                            if (action == MotionEvent.ACTION_UP) {
                                String tag = (String) getTag();
                                clickListener.onCommentRelease(tag);
                            }
                        }
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    float mx = Math.abs(downX - event.getX());
                    float my = Math.abs(downY - event.getY());
                    // A 15 px threshold on either axis separates a tap from a drag.
                    if (mx > 15 || my > 15) {
                        moved = true;
                    }
                    if (moved) {
                        setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                if (action == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                    moved = false;
                    // Uses the first span at the offset. No press timer starts for span touches,
                    // so a span never reports a long press.
                    pressSpanStart = spannable.getSpanStart(spans[0]);
                    pressSpanEnd = spannable.getSpanEnd(spans[0]);
                    if (pressSpanStart >= 0 && pressSpanEnd >= pressSpanStart) {
                        spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#80999999")), pressSpanStart,
                                pressSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Cleared only after super.onTouchEvent has already let the span read this
                    // gesture's value.
                    moved = false;
                    if (pressTimer != null) {
                        pressTimer.cancel();
                    }
                    if (pressSpanStart >= 0 && pressSpanEnd >= pressSpanStart) {
                        spannable.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), pressSpanStart, pressSpanEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        pressSpanStart = -1;
                        pressSpanEnd = -1;
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    float mx = Math.abs(downX - event.getX());
                    float my = Math.abs(downY - event.getY());
                    if (mx > 15 || my > 15) {
                        moved = true;
                    }
                }
                // Span touches are always consumed, so the selection removal below runs only for
                // touches off a span.
                return true;
            }
            // Removes any selection LinkMovementMethod may have left in the text.
            Selection.removeSelection(spannable);
        }
        return b;
    }
    
    public void setOnCommentClickListener(OnCommentClickListener listener) {
        clickListener = listener;
    }
    
    public void appendComment(String uid, String from, String content) {
        // Clearing first makes the append below replace any earlier comment, since the view is
        // reused.
        setText("");
        // The uid in the tag is what every callback passes to the listener.
        setTag(uid);
        if (!TextUtils.isEmpty(from)) {
            // The reply prefix, the name, the colon string and the content are joined into one
            // string.
            String str = getContext().getString(R.string.ugc_reply_somebody) + from +
                    getContext().getString(R.string.ugc_reply_colon) + content;
            // indexOf finds the first match in the whole string, so the span lands on the first
            // place the name appears.
            int start = str.indexOf(from);
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            // The two marker strings are checked in order, so at most one badge is added.
            if (from.contains("\u272a\u00f8\u2789\u25d1")) {
                addVerifiedIcon(ssb, str, "\u272a\u00f8\u2789\u25d1");
            } else if (from.contains("\u2742\u3369\u25ce")) {
                addVerifiedIcon(ssb, str, "\u2742\u3369\u25ce");
            }
            // Only the name range is clickable; with no name the content is added with no span.
            ssb.setSpan(clickSpan, start, start + from.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            append(ssb);
        } else {
            append(new SpannableStringBuilder(content));
        }
    }
    
    /**
     * 添加认证标识
     */
    private void addVerifiedIcon(SpannableStringBuilder ssb, String content, String flag) {
        // The position is searched in the full string, so the first occurrence of the flag is the
        // one replaced.
        int start = content.indexOf(flag);
        Drawable mShade = null;
        // Each of two flag groups selects one badge drawable; any other flag adds no icon.
        if (flag.equals("\u2742\u3369\u25ce") || flag.equals("\u00f8\u2742\u25d1\u2789")) {
            mShade = getResources().getDrawable(R.mipmap.ugc_icon_home_v1_blue);
        } else if (flag.equals("\u272a\u00f8\u2789\u25d1") || flag.equals("\u25ce\u272a\u3369")) {
            mShade = getResources().getDrawable(R.mipmap.ugc_icon_home_v2_yellow);
        }
        if (mShade != null) {
            // ImageSpan needs bounds to size the drawable; the intrinsic size is used.
            mShade.setBounds(0, 0, mShade.getIntrinsicWidth(), mShade.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(mShade, DynamicDrawableSpan.ALIGN_BASELINE);
            // The span draws the icon in place of the flag's characters, aligned to the text
            // baseline.
            ssb.setSpan(span, start, start + flag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    
    /**
     * Each method receives the uid from the view's tag. Click comes from the name span, release
     * from a short press off the span, and long press from the finished timer.
     */
    public interface OnCommentClickListener {
        
        void onCommentClick(String uid);
        
        void onCommentRelease(String uid);
        
        void onCommentLongPress(String uid);
    }
}
