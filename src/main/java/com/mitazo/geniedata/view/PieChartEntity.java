/*
 * Builds a pie chart's data set in one constructor call: slices, colors, value text style, label
 * positions and formatter. It then pushes the data to the chart and redraws it. Two later setters
 * adjust the center hole and the legend on the same chart.
 */
package com.mitazo.geniedata.view;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * 饼图封装：把数据、颜色、数值文字样式一次性设置到 PieChart 上
 */
public class PieChartEntity {

    /**
     * Kept so the hole and legend setters act on the chart that received the data.
     */
    private final PieChart mChart;

    /**
     * @param chart          饼图
     * @param entries        扇区数据（扇区名称取自 PieEntry 的 label）
     * @param labels         扇区名称（与 entries 一一对应）
     * @param colors         扇区颜色（按顺序循环使用）
     * @param valueTextSize  数值文字大小(dp)
     * @param valueColor     数值文字颜色
     * @param yValuePosition 数值绘制位置（扇区内/外）
     * @param xValuePosition 名称绘制位置（扇区内/外）
     * @param formatter      数值文字格式化
     */
    public PieChartEntity(PieChart chart, List<PieEntry> entries, String[] labels, int[] colors,
                          float valueTextSize, int valueColor,
                          PieDataSet.ValuePosition yValuePosition, PieDataSet.ValuePosition xValuePosition,
                          IValueFormatter formatter) {
        mChart = chart;
        // The data set label is empty because slice names come from each entry's label.
        PieDataSet dataSet = new PieDataSet(entries, "");
        // No gap between slices, so the slices form one solid disc.
        dataSet.setSliceSpace(0f);
        dataSet.setColors(colors);
        // Lengths of the two segments of the line that leads to a value drawn outside its slice,
        // as fractions the chart uses.
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(yValuePosition);
        dataSet.setXValuePosition(xValuePosition);
        dataSet.setValueTextSize(valueTextSize);
        dataSet.setValueTextColor(valueColor);
        dataSet.setValueFormatter(formatter);
        mChart.setData(new PieData(dataSet));
        // Clears any highlighted slice left from earlier data.
        mChart.highlightValue(null);
        // Forces a redraw so the new data appears at once.
        mChart.invalidate();
    }

    /**
     * 中间空心圆及其外圈半透明圆
     *
     * @param holeRadius              空心圆半径（占饼图半径的百分比）
     * @param transparentCircleRadius 半透明圆半径（占饼图半径的百分比）
     */
    public void setHoleEnabled(int holeColor, float holeRadius, int transparentCircleColor, float transparentCircleRadius) {
        // Turns the hole on each time this is called; the radii are percentages of the pie radius,
        // so 50 means half.
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(holeColor);
        mChart.setHoleRadius(holeRadius);
        mChart.setTransparentCircleColor(transparentCircleColor);
        mChart.setTransparentCircleRadius(transparentCircleRadius);
        mChart.invalidate();
    }

    public void setLegendEnabled(boolean enabled) {
        // Hiding the legend removes the colored key drawn beside the chart.
        mChart.getLegend().setEnabled(enabled);
        mChart.invalidate();
    }
}
