/*
 * Marker popup for a pie chart slice. refreshContent sets the title from the slice label. When the
 * slice's data object is a GetOrgPreferResponseBean, it also shows that bean's count and ratio and
 * keeps the bean in mBean. A click on the inner layout, or a touch released within
 * MAX_CLICK_DURATION, passes mBean to the registered callback. draw records where the marker was
 * actually placed.
 */
package com.mitazo.geniedata.ui.agency_detail;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetOrgPreferResponseBean;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.Calendar;

public class PreferMarkerView extends MarkerView {

    /**
     * The last bean shown. It is null before any bean entry, and it keeps the previous bean when a
     * slice's data is another type.
     */
    private GetOrgPreferResponseBean mBean;

    private MarkerViewClickCB cb;

    private final TextView titleView;
    private final LinearLayout mLinearLayout;
    private final TextView countView;
    private final TextView scaleView;

    private long startClickTime;
    /**
     * Press-to-release limit in milliseconds. A down at 1000 and an up at 1400 give 400, which
     * counts as a click, while an up at 1600 gives 600, which does not.
     */
    private static final int MAX_CLICK_DURATION = 500;
    public void setCb(MarkerViewClickCB cb) {
        this.cb = cb;
    }

    public interface MarkerViewClickCB{
        void onMarkerViewClick(GetOrgPreferResponseBean preferResponseBean);
    }

    public PreferMarkerView(Context context) {
        super(context, R.layout.prefer_mark_view);
        mLinearLayout = (LinearLayout)findViewById(R.id.marker_view);
        titleView = (TextView) findViewById(R.id.marker_title);
        countView = (TextView) findViewById(R.id.marker_count);
        scaleView = (TextView) findViewById(R.id.marker_scale);
        setClickable(true);

        // Does nothing when no callback has been set.
        mLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
              if(cb != null){
                  cb.onMarkerViewClick(mBean);
              }
            }
        });
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if(e instanceof PieEntry){
            PieEntry pieEntry = (PieEntry) e;
            titleView.setText(pieEntry.getLabel());

            // For other data types the count and ratio texts keep their previous values.
            if(pieEntry.getData() instanceof GetOrgPreferResponseBean){
                mBean = (GetOrgPreferResponseBean) pieEntry.getData();
                countView.setText("投资项目数量" + mBean.getNum());
                scaleView.setText("占比" + mBean.getRatio() + "%");
            }
        }
        // Called after the texts change, so MarkerView measures and lays out the updated content.
        super.refreshContent(e, highlight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startClickTime = Calendar.getInstance().getTimeInMillis();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // The ACTION_UP case is the last one in the switch, so it needs no break.
                long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                if(clickDuration < MAX_CLICK_DURATION)
                {
                    //click event has occurred
                    if(cb != null){
                        cb.onMarkerViewClick(mBean);
                    }
                }
            }
        }

        // The super result is returned whether or not a click fired.
        return super.onTouchEvent(event);
    }

    protected float drawingPosX;
    protected float drawingPosY;
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        super.draw(canvas, posX, posY);
        // Stores the top-left corner where the marker lands, after the chart's offset for this
        // point.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        drawingPosX = posX + offset.x;
        drawingPosY = posY + offset.y;
    }
}
