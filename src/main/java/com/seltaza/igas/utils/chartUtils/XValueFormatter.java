/*
 * Turns a chart x-axis value into the reading time of the gas-use entry at that index.
 */
package com.seltaza.igas.utils.chartUtils;

import com.seltaza.igas.entity.IOTGasUse;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class XValueFormatter extends ValueFormatter {
	private final BarLineChartBase<?> chart;
	private  final List<IOTGasUse> gasUseList;

	public XValueFormatter(BarLineChartBase<?> chart, List<IOTGasUse> gasUseList) {
		this.chart = chart;
		this.gasUseList = gasUseList;
	}

	@Override
	public String getFormattedValue(float value) {
		// Missing data or an index past the end gives an empty label; otherwise the value is
		// truncated, so 2.7 reads entry 2.
		if (gasUseList == null || gasUseList.size() <= value) {
			return "";
		}
		return gasUseList.get((int)value).getReadingTime();
	}


}
