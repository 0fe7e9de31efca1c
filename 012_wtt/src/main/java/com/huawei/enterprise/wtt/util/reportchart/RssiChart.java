/*
 * Draws one RSSI line chart over time for a single SSID and saves it as a 948 by 300 JPEG in the
 * report picture folder. paintRssiChart loads rows with getSnrProcData. createDataset keeps only
 * the rows whose name matches the one built by getSsidRssiRslt and turns each into a point at the
 * row's time. Write and close errors are logged, not thrown.
 */
package com.huawei.enterprise.wtt.util.reportchart;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;
import com.huawei.enterprise.wtt.util.testutil.common.BasePaint;

import java.awt.Color;
import java.awt.Font;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;

/**
 * 图画类工具
 */

@SuppressWarnings("deprecation")
// CHECK:OFF UnusedInputVariableCheck FOR 5 LINES
public class RssiChart extends BasePaint {
	private UniKitLog log = new UniKitLog(RssiChart.class);

	public RssiChart(String testRecordID, String testItemId, String subTplId, String ssidName) {
		super(testRecordID, testItemId, subTplId, ssidName);
	}

	/**
	 * 创建RSSIChart
	 */
	public void paintRssiChart() {

		// 从数据库查询数据
		List<ChartDetailEntity> procDataList = getSnrProcData();

		// 定义x轴名称
		String domain = I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.xaxes");
		// 定义y轴名称
		String range = I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.yaxes");

		TimeSeriesCollection dataset = new TimeSeriesCollection();
		// 获取数据
		dataset = createDataset(procDataList);
		// 初始化chart
		JFreeChart chart = ChartFactory.createTimeSeriesChart("", domain, range, dataset, false, false, false);
		// 设置背景颜色
		chart.setBackgroundPaint(new Color(0xe9f5f5));
		// 获取plot
		XYPlot xyPlot = (XYPlot) chart.getPlot();
		// 设置横虚线可见
		xyPlot.setDomainGridlinesVisible(true);
		// 虚线色彩
		xyPlot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
		// 虚线色彩
		xyPlot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
		// 设置透明度
		xyPlot.setBackgroundAlpha((float) 0.4);

		// 获取横轴
		DateAxis dateAxis = (DateAxis) xyPlot.getDomainAxis();
		// 获得renderer 注意这里是下嗍造型另环
		XYLineAndShapeRenderer lineRenderer = (XYLineAndShapeRenderer) xyPlot.getRenderer();
		// 设置曲线为蓝色
		lineRenderer.setSeriesPaint(0, Color.blue);
		// 获取纵轴
		ValueAxis rangeAxis = xyPlot.getRangeAxis();
		// The same fixed -100 to -10 range is used whatever the readings are.
		rangeAxis.setUpperBound(-10);// 设置y轴的最大值为-10
		rangeAxis.setLowerBound(-100);// 设置y轴的最小值为-100

		// 设置背景区域的背景色
		xyPlot.setBackgroundPaint(new Color(0xf3f1f2));

		dateAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
		rangeAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
		// Unlike the roam images, there is no tag between the identifiers; an existing file with
		// this name is overwritten.
		String fileName = FileUtil.getReportPicPath() + testRecordID + testItemId + subTplId + ssidName + ".jpg";
		FileOutputStream pingJpg = null;
		try {
			pingJpg = new FileOutputStream(fileName);
			try {
				ChartUtilities.writeChartAsJPEG(pingJpg, chart, 948, 300);
			} catch (IOException e) {
				log.error(" RSSI chart exception.");
			}
		} catch (FileNotFoundException e1) {
			log.error("file no found exception.");
		} finally {
			try {
				if (pingJpg != null) {
					pingJpg.close();
				}
			} catch (IOException e2) {
				log.error("Rssichart close FileStream fail.");
			}
		}
		log.info("paintChart end");
	}

	/**
	 * 创建TimeSeriesCollection
	 * 
	 * @param procDataList 处理数据
	 * @return TimeSeriesCollection
	 */
	private TimeSeriesCollection createDataset(List<ChartDetailEntity> procDataList) {
		log.info("createDataset start");
		TimeSeriesCollection dataset = new TimeSeriesCollection();
		// With no rows, an empty collection is returned and the chart is drawn with no series.
		if (null == procDataList || procDataList.isEmpty()) {
			return dataset;
		}

		TimeSeries series = new TimeSeries(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.yaxes"));
		for (ChartDetailEntity procInfo : procDataList) {
			// A row whose name does not match gives an empty string and is skipped; a matching row
			// with an empty value is skipped as well.
			String rslt = getSsidRssiRslt(procInfo);
			if (StringUtil.isEmpty(rslt)) {
				continue;
			}
			// Expects Timestamp.toString layout. Indexes 17–19 give the seconds; the fraction
			// after the dot is padded to three digits and its first three digits give the
			// milliseconds.
			String value = procInfo.getTime().toString();

			int second = Integer.valueOf(value.substring(17, 19));
			int minute = Integer.valueOf(value.substring(14, 16));
			int hour = Integer.valueOf(value.substring(11, 13));
			int year = Integer.valueOf(value.substring(0, 4));
			int month = Integer.valueOf(value.substring(5, 7));
			int day = Integer.valueOf(value.substring(8, 10));

			// 因为数据有的是精确到微妙，有的是精确到豪秒，所以获取20位数以后所有字符
			int millisecond = Integer.valueOf((value.substring(20, value.length()) + "000").substring(0, 3));
			// 实例化时间
			Second seconds = new Second(second, minute, hour, day, month, year);
			// The point value is the row value parsed as a double; a repeated millisecond makes
			// TimeSeries.add throw SeriesException.
			series.add(new TimeSeriesDataItem(new Millisecond(millisecond, seconds), Double.parseDouble(procInfo
					.getValue())));
		}
		// The series is added even if no row matched, which gives one empty series.
		dataset.addSeries(series);
		log.info("createDataset end");
		return dataset;
	}

	/**
	 * Builds the expected row name from ssidName, an underscore, the BSSID of the first result row
	 * and _rssi, e.g. lab and b1 give lab_b1_rssi. The result data is reloaded on every call.
	 * Returns the row value on a match, otherwise an empty string.
	 */
	private String getSsidRssiRslt(ChartDetailEntity procInfo) {
		// 获取保存在数据库中的结果数据
		List<TestResultEntity> rsltDataList = getResultData();
		// 查询BSSID
		String bssid = "";
		if (null != rsltDataList && !rsltDataList.isEmpty()) {
			bssid = rsltDataList.get(0).getBssid();
		}
		StringBuffer sb = new StringBuffer();
		sb.append(ssidName);
		sb.append('_');
		sb.append(bssid);
		sb.append("_rssi");
		if (sb.toString().equals(procInfo.getName())) {
			return procInfo.getValue();
		}
		return "";
	}

}
