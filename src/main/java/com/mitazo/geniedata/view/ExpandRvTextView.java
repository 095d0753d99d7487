/*
 * Shows text that, when it wraps past three lines, is cut to three lines ending in an ellipsis and
 * a clickable label; when expanded, it shows the full text with a label to fold it back. The
 * three-argument setText stores the text, state and callback and builds both labels. onMeasure
 * then lays the text out at the measured width, rewrites the shown text for the current state and
 * reports which case applied. Clicking a label flips the state through setChanged, whose layout
 * request runs onMeasure again.
 */
package com.mitazo.geniedata.view;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.mitazo.geniedata.R;

public class ExpandRvTextView extends AppCompatTextView {
    final int maxLineCount = 3;
    final String ellipsizeText = "...";
    /**
     * True shows the full text; false shows the three-line cut.
     */
    boolean mExpanded;
    /**
     * Full source text; the displayed text is rebuilt from it on each layout pass.
     */
    String mText;
    Callback mCallback;
    /**
     * Appended in the expanded state; clicking it collapses.
     */
    private SpannableString SPAN_EXPAND = null;
    private String TEXT_EXPAND = "展开详情";
    /**
     * Appended in the cut state; it holds TEXT_EXPAND and clicking it expands.
     */
    private SpannableString SPAN_CLOSE = null;
    private String TEXT_CLOSE = "收起";
    /**
     * Width and state of the last rebuild; -1 forces the next pass to rebuild.
     */
    private int mLastWidth = -1;
    private boolean mLastExpanded;

    public ExpandRvTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (TextUtils.isEmpty(mText)) {
            return;
        }

        int measuredWidth = getMeasuredWidth();
        // setText below causes another measure, so this guard stops a repeat rebuild when nothing
        // changed.
        if (measuredWidth == mLastWidth && mExpanded == mLastExpanded) {
            return;
        }
        mLastWidth = measuredWidth;
        mLastExpanded = mExpanded;

        // Lays out the full text at the content width only to count wrapped lines.
        StaticLayout staticLayout = new StaticLayout(mText,
                getPaint(),
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);

        int lineCount = staticLayout.getLineCount();
        if (lineCount > maxLineCount) {
            if (!mExpanded) {
                // Room the ellipsis plus label needs at the end of the third line.
                float endLength = getPaint().measureText(ellipsizeText + SPAN_CLOSE);
                int lineStart = staticLayout.getLineStart(2);
                int lineEnd = staticLayout.getLineEnd(2);
                String substring = mText.substring(lineStart, lineEnd);
                int textLengthToCut = 0;
                // Walks back from the line end until the suffix is at least as wide as that room;
                // cutting at i frees it. If the last four characters first reach the width, i is
                // length minus 4; if none does, the whole line is dropped, leaving only the
                // ellipsis.
                for (int i = substring.length() - 1; i >= 0; i--) {
                    String currentText = substring.substring(i);
                    if (getPaint().measureText(currentText) < endLength) {
                        continue;
                    }
                    textLengthToCut = i;
                    break;
                }
                String lastLineStr = substring.substring(0, textLengthToCut) + ellipsizeText;
                String newText = mText.substring(0, lineStart) + lastLineStr;
                setText(newText);
                append(SPAN_CLOSE);
                mCallback.onCollapse();
            } else {
                setText(mText);
                append(SPAN_EXPAND);
                mCallback.onExpand();
            }
        } else {
            setText(mText);
            mCallback.onLoss();
        }
    }

    public void setText(String text, boolean expanded, Callback callback) {
        mText = text;
        mExpanded = expanded;
        mCallback = callback;
        // Forces a rebuild even if the width has not changed.
        mLastWidth = -1;
        initCloseEnd();
        initExpandEnd();
        setText(text);
    }

    private void initCloseEnd() {
        SPAN_CLOSE = new SpannableString(TEXT_EXPAND);
        SPAN_CLOSE.setSpan(new SpannableClickButton(getContext(), v -> setChanged(true), R.color.text_color_blue), 0, TEXT_EXPAND.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void initExpandEnd() {
        SPAN_EXPAND = new SpannableString(TEXT_CLOSE);
        SPAN_EXPAND.setSpan(new SpannableClickButton(getContext(), v -> setChanged(false), R.color.text_color_blue), 0, TEXT_CLOSE.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void setChanged(boolean expanded) {
        mExpanded = expanded;
        requestLayout();
    }

    public interface Callback {
        void onLoss();

        void onExpand();

        void onCollapse();
    }
}
