/*
 * Shows gas use as a bar chart with one bar per entry. newInstance puts the usage list and the bar
 * count into the arguments, and onCreate reads them back and pads the list with zero-volume
 * entries until it holds at least barCount items. initView then styles the chart and axes and
 * calls setData, which turns each entry's cycle volume into a bar at its list index. The same
 * padded list is given to XValueFormatter, so axis labels and bars index the same entries.
 */
package com.seltaza.igas.ui.frament;

import android.os.Bundle;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.IOTGasUse;
import com.seltaza.igas.ui.base.ESBaseFragment;
import com.seltaza.igas.utils.CalculateUtil;
import com.seltaza.igas.utils.chartUtils.XValueFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;

public class GasRecordFragment extends ESBaseFragment implements OnChartValueSelectedListener {

  @BindView(R.id.gas_record_chart)
  BarChart chart;

  /**
   * Usage entries read from the arguments and padded in onCreate; bar i is built from entry i.
   */
  private ArrayList<IOTGasUse> gasUseList;
  /**
   * Minimum number of bars to draw, also used as the x-axis label count.
   */
  private int barCount;

  /**
   * The list must be Serializable, which ArrayList is, and is put under the key that onCreate
   * reads back.
   */
  public static GasRecordFragment newInstance(ArrayList<IOTGasUse> gasUseList, int barCount) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("gasUseList", gasUseList);
    bundle.putInt("barCount", barCount);

    GasRecordFragment gasRecordFragment = new GasRecordFragment();
    gasRecordFragment.setArguments(bundle);
    return gasRecordFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are required: a fragment built without newInstance has none, and this line would
    // then throw.
    gasUseList = (ArrayList<IOTGasUse>) getArguments().getSerializable("gasUseList");
    barCount = getArguments().getInt("barCount");

    // pad with empty entries up to the number of bars
    while (gasUseList.size() < barCount) {
      // For example, 3 entries with barCount 7 gain 4 placeholders at indices 3 to 6, each with an
      // empty reading time and volume "0", so they draw as zero-height bars.
      IOTGasUse iotGasUse = new IOTGasUse();
      iotGasUse.setReadingTime("");
      iotGasUse.setCycleTotalVolume("0");
      gasUseList.add(iotGasUse);
    }
  }

  @Override
  public void initView() {
    chart.setOnChartValueSelectedListener(this);

    //隐藏右下角描述
    chart.getDescription().setEnabled(false);
    chart.setDrawValueAboveBar(true);
    chart.setMaxVisibleValueCount(60);
    // scaling can now only be done on x- and y-axis separately
    chart.setPinchZoom(false);
    //隐藏网格背景
    chart.setDrawGridBackground(false);
    chart.setScaleXEnabled(false);
    chart.setScaleYEnabled(false);
    chart.setDrawBarShadow(false);

    // The formatter receives the padded list and the chart, and its labels are matched to bars by
    // the same list indices.
    XValueFormatter formatter = new XValueFormatter(chart, gasUseList);

    XAxis xAxis = chart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawGridLines(false);
    xAxis.setTextSize(11f);
    xAxis.setTextColor(getContext().getResources().getColor(R.color.text_gray));
    // One label per expected bar, so every padded slot gets a tick.
    xAxis.setLabelCount(barCount);
    xAxis.setValueFormatter(formatter);

    YAxis leftAxis = chart.getAxisLeft();
    leftAxis.setLabelCount(5, false);
    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    leftAxis.setSpaceTop(15f);
    // Both y axes are hidden, but their minimum is pinned to zero so bars start from the baseline;
    // spaceTop leaves 15 percent headroom above the tallest bar.
    leftAxis.setAxisMinimum(0f);
    leftAxis.setEnabled(false);

    YAxis rightAxis = chart.getAxisRight();
    rightAxis.setDrawGridLines(false);
    rightAxis.setLabelCount(8, false);
    rightAxis.setSpaceTop(15f);
    rightAxis.setAxisMinimum(0f);
    rightAxis.setEnabled(false);

    chart.getLegend().setEnabled(false);
    // setData runs last, after the chart and axes are configured.
    setData();
  }

  @Override
  public void initData() {

  }

  @Override
  public void onValueSelected(Entry e, Highlight h) {

  }

  @Override
  public void onNothingSelected() {

  }

  @Override
  protected int setLayoutResourceID() {
    return R.layout.fragment_gas_recorder;
  }

  /**
   * Places bar i at x = i with the parsed volume of entry i, so the x positions match the
   * formatter's indices.
   */
  private void setData() {
    ArrayList<BarEntry> data = new ArrayList<BarEntry>();

    for (int i = 0; i < gasUseList.size(); i++) {
      // The volume string is parsed by CalculateUtil.safeParseDouble and narrowed to float, which
      // BarEntry stores.
      float val = (float) CalculateUtil.safeParseDouble(gasUseList.get(i).getCycleTotalVolume());
      data.add(new BarEntry(i, val));
    }

    // If the chart already holds a data set, its values are replaced in place and both the data
    // and the chart are told to recompute, instead of building a new BarData.
    if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
      BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
      set1.setValues(data);
      chart.getData().notifyDataChanged();
      chart.notifyDataSetChanged();
    } else {
      BarDataSet set1;
      set1 = new BarDataSet(data, "Data Set");
      set1.setDrawIcons(false);
      set1.setDrawValues(false);
      set1.setColor(getContext().getResources().getColor(R.color.chart_bar_blue));
      set1.setDrawValues(false);

      ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
      dataSets.add(set1);

      BarData barData = new BarData(dataSets);
      barData.setValueTextSize(12f);
      // Bars sit at whole-number x values, so a width of 0.5 leaves a gap of half a unit between
      // neighbours.
      barData.setBarWidth(0.5f);

      // fitBars extends the x range by half a bar on each side so the first and last bars are not
      // clipped.
      chart.setFitBars(true);
      chart.setData(barData);
    }
  }
}
