/*
 * Builds two report images for one test record from stored process rows: an RSSI line chart over
 * time, split by BSSID, and a bar chart of ping delays with a reference marker. paintRoamChart
 * loads the rows once into procDataList. Each chart then has a filter step (getRssiProcData,
 * getPingProcData) that fills a field before the matching paint method reads it. createPingDataset
 * also stores the reference and peak delays in fields that paintPingChart uses right after for the
 * marker and the axis range. Each chart is written as a 948 by 300 JPEG into the report picture
 * folder, and I/O errors are only logged.
 */
package com.huawei.enterprise.wtt.util.reportchart;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.RssiInfoModel;
import com.huawei.enterprise.wtt.util.testutil.common.BasePaint;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;
import org.jfree.ui.GradientPaintTransformType;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.StandardGradientPaintTransformer;
import org.jfree.ui.TextAnchor;

/**
 * 图画类工具
 */

@SuppressWarnings("deprecation")
// CHECK:OFF UnusedInputVariableCheck FOR 5 LINES
public class RoamChart extends BasePaint {
	private UniKitLog log = new UniKitLog(RoamChart.class);

	/**
	 * Rows loaded by paintRoamChart and read by both filter steps; paintPingChart skips its bar
	 * styling when this is null or empty.
	 */
	private List<ChartDetailEntity> procDataList = null;

	/**
	 * Filled by getRssiProcData and read by createRssiDataset, with one entry per run of
	 * consecutive underscore rows that share a raw-data id.
	 */
	private List<RssiInfoModel> rssiInfos = null;
	/**
	 * Rows named pingResultDelayTime, kept in load order; each becomes one bar, and their order
	 * sets the grouping in createPingDataset.
	 */
	private List<ChartDetailEntity> pingInfos = null;
	// 参考值
	private int avgDelayTime = 0;
	// 最大值
	private int maxDelayTime = 0;

	/**
	 * The identifiers are passed to BasePaint and later joined into the output file names.
	 */
	public RoamChart(String testRecordID, String testItemId, String subTplId, String ssidName) {
		super(testRecordID, testItemId, subTplId, ssidName);
	}

	/**
	 * 创建RSSI和Ping图表
	 */
	public void paintRoamChart() {
		log.info("paintChart start");

		// 从数据库查询数据
		procDataList = getProcData();

		// Order matters: procDataList must be loaded first, and each filter step must fill its
		// list before the paint step that reads it.
		getRssiProcData();
		paintRssiChart();
		getPingProcData();
		paintPingChart();
		log.info("paintChart end");
	}

	/**
	 * Folds underscore-prefixed rows into RssiInfoModel objects, filled by the _ssid, _bssid and
	 * _rssi rows. Only the previous id is compared, so ids A,A,A,B,B,B give two models but A,B,A
	 * gives three.
	 */
	private void getRssiProcData() {
		rssiInfos = new ArrayList<RssiInfoModel>();
		RssiInfoModel rssiInfo = null;
		String testRawdataId = "";
		for (ChartDetailEntity entity : procDataList) {
			// Rows without the leading underscore, such as ping delays, are not RSSI fields and
			// are skipped here.
			if (!entity.getName().startsWith("_")) {
				continue;
			}
			if (!testRawdataId.equals(entity.getRawdataBasicId())) {
				rssiInfo = new RssiInfoModel();
				rssiInfos.add(rssiInfo);
				testRawdataId = entity.getRawdataBasicId();
				// A model takes the time of the first underscore row of its run; later rows of the
				// run only fill fields.
				rssiInfo.setTime(entity.getTime());
			}
			if (null != rssiInfo) {
				if ("_ssid".equals(entity.getName())) {
					rssiInfo.setSsidName(entity.getValue());
				}
				if ("_bssid".equals(entity.getName())) {
					rssiInfo.setBssid(entity.getValue());
				}
				if ("_rssi".equals(entity.getName())) {
					rssiInfo.setRssi(entity.getValue());
				}
			}
		}
	}

	private void getPingProcData() {
		pingInfos = new ArrayList<ChartDetailEntity>();
		for (ChartDetailEntity entity : procDataList) {
			if ("pingResultDelayTime".equals(entity.getName())) {
				pingInfos.add(entity);
			}
		}
	}

	/**
	 * 创建RSSIChart
	 */
	private void paintRssiChart() {
		log.info("paintRssiChart start");
		// 定义x轴名称
		String domain = I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.xaxes");
		// 定义y轴名称
		String range = I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.yaxes");

		TimeSeriesCollection dataset = new TimeSeriesCollection();
		// 获取数据
		dataset = createRssiDataset();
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
		// 设置曲线为绿色
		lineRenderer.setSeriesPaint(0, Color.green);
		// 获取纵轴
		ValueAxis rangeAxis = xyPlot.getRangeAxis();
		// The range is fixed at -100 to -10 instead of following the data, so readings outside it
		// fall outside the plot area.
		rangeAxis.setUpperBound(-10);// 设置y轴的最大值为-10
		rangeAxis.setLowerBound(-100);// 设置y轴的最小值为-100

		// 设置背景区域的背景色
		xyPlot.setBackgroundPaint(new Color(0xf3f1f2));

		dateAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
		rangeAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
		// The rssi tag keeps this image apart from the ping image built from the same identifiers;
		// an existing file of the same name is overwritten.
		String fileName = FileUtil.getReportPicPath() + testRecordID + testItemId + "rssi" + subTplId + ssidName
				+ ".jpg";
		FileOutputStream pingJpg = null;
		// A missing folder or a write error is logged and the method returns normally; finally
		// closes the stream whether or not the write succeeded.
		try {
			pingJpg = new FileOutputStream(fileName);
			try {
				ChartUtilities.writeChartAsJPEG(pingJpg, chart, 948, 300);
			} catch (IOException e) {
				log.error(" Roam chart exception.");
			}
		} catch (FileNotFoundException e1) {
			log.error("file no found exception.");
		} finally {
			try {
				if (pingJpg != null) {
					pingJpg.close();
				}
			} catch (IOException e2) {
				log.error("RoamChart close FileStream fail.");
			}
		}
		log.info("paintRssiChart end");

	}

	/**
	 * 创建Dataset
	 * 
	 * @return Dataset
	 */
	private TimeSeriesCollection createRssiDataset() {
		log.info("createRssiDataset start");
		// Builds one series per BSSID run, all sharing the same time points. Each reading adds a
		// null to every earlier series and its RSSI to the newest one, so each BSSID draws as its
		// own segment. Example: X at t1,t2 then Y at t3 gives series 0 = {t1:-50, t2:-55, t3:null}
		// and series 1 = {t1:null, t2:null, t3:-60}.
		TimeSeriesCollection dataset = new TimeSeriesCollection();
		// 线条名称
		TimeSeries series = null;
		String currentBssid = "";
		for (RssiInfoModel rssiInfo : rssiInfos) {
			// A model with no time cannot be placed on the date axis, so it is dropped and does
			// not switch the current BSSID.
			if (null == rssiInfo.getTime()) {
				continue;
			}
			// The BSSID is compared only with the previous one, so returning to an earlier BSSID
			// opens another series.
			if (!currentBssid.equals(rssiInfo.getBssid())) {
				// The first series is created fresh. Later ones are clones of the previous series
				// with their values cleared, so they already hold every earlier time point as a
				// gap.
				if (0 >= dataset.getSeries().size()) {
					series = new TimeSeries(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.yaxes"));
				} else {
					// 复制已有series作为新BSSID的series
					if (null != series) {
						try {
							series = (TimeSeries) series.clone();
						} catch (CloneNotSupportedException e) {
							log.info("series clone failed");
						}
					}

					// 清空数据
					clearData(series);
				}
				// 添加series到dataset
				dataset.addSeries(series);
				currentBssid = rssiInfo.getBssid();
			}

			// The timestamp string is assumed to be "yyyy-MM-dd HH:mm:ss.f..." as
			// Timestamp.toString gives it. The fraction after index 20 is padded to three digits
			// and its first three digits give the milliseconds, so "…:05.5" gives 500 ms.
			String value = rssiInfo.getTime().toString();
			// 获取时间
			int second = Integer.valueOf(value.substring(17, 19));
			// Second takes its fields in the order second, minute, hour, day, month, year, so each
			// part is parsed separately.
			int minute = Integer.valueOf(value.substring(14, 16));
			int hour = Integer.valueOf(value.substring(11, 13));

			int year = Integer.valueOf(value.substring(0, 4));
			int month = Integer.valueOf(value.substring(5, 7));
			int day = Integer.valueOf(value.substring(8, 10));
			int millisecond = Integer.valueOf((value.substring(20, value.length()) + "000").substring(0, 3));// 毫秒

			// 实例化时间
			Second seconds = new Second(second, minute, hour, day, month, year);
			// The newest series is the last one in the collection. TimeSeries.add throws
			// SeriesException on a second item for the same period, so two readings in the same
			// millisecond stop the build.
			int size = dataset.getSeries().size();
			// 如果dataset中的serier数小于2，则不处理
			if (2 <= size) {
				// 非当前BSSID的serier增加当前时间数据
				for (int i = 0; i < size - 1; i++) {
					((TimeSeries) dataset.getSeries().get(i))
							.add(new TimeSeriesDataItem(new Millisecond(millisecond, seconds), null));
				}
			}
			// 当前BSSID的serier增加RSSI值
			((TimeSeries) dataset.getSeries().get(size - 1))
					.add(new TimeSeriesDataItem(new Millisecond(millisecond, seconds), Double.parseDouble(rssiInfo
							.getRssi())));
		}
		log.info("createRssiDataset end");
		return dataset;
	}

	/**
	 * Sets each item's value to null in place and keeps the time periods; a null or empty series
	 * is left unchanged.
	 */
	private void clearData(TimeSeries series) {
		if (null == series || series.isEmpty()) {
			return;
		}
		for (TimeSeriesDataItem item : (List<TimeSeriesDataItem>) series.getItems()) {
			item.setValue(null);
		}
	}

	/**
	 * 创建PingChart
	 * 
	 */
	private void paintPingChart() {
		log.info("paintPingChart Begin");
		// 定义x轴名称
		String domain = I18nResource.getResource("wtt.testmgr.email.label.xaxis");
		// 定义y轴名称
		String range = I18nResource.getResource("wtt.testmgr.ping.label.yaxis");

		// Must run before the styling below: it sets avgDelayTime and maxDelayTime, which the
		// marker and the axis range depend on.
		CategoryDataset dataset = createPingDataset();
		JFreeChart chart =
				ChartFactory.createBarChart("", domain, range, dataset, PlotOrientation.VERTICAL, false, false, false);

		CategoryPlot categoryPlot = chart.getCategoryPlot();
		chart.setBackgroundPaint(new Color(0xe9f5f5));
		// 显示设置
		categoryPlot.setDomainGridlinesVisible(true);
		categoryPlot.setBackgroundPaint(new Color(0xf3f1f2));

		NumberAxis numberAxis = (NumberAxis) categoryPlot.getRangeAxis();
		// Integer tick units keep the delay labels as whole numbers.
		numberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

		CategoryAxis domainAxis = categoryPlot.getDomainAxis();
		// 最左边的一个 item 据离左边的距离,防止数据无法显示
		domainAxis.setLowerMargin(0.001);
		// 最右边的一个 item 据离右边的距离,防止数据无法显示
		domainAxis.setUpperMargin(0.001);
		domainAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
		numberAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));

		// Bar styling, the reference marker and the explicit range are applied only when rows were
		// loaded; otherwise the chart keeps the library defaults.
		if (null != procDataList && !procDataList.isEmpty()) {
			// A reference of 0, which includes an empty reference, means no marker is drawn.
			if (0 != avgDelayTime) {
				// 保证参考线的上下小面积不会覆盖柱形图的最高顶部
				IntervalMarker intervalMarker = new IntervalMarker(avgDelayTime, avgDelayTime + 0.5);
				intervalMarker.setLabel(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
				intervalMarker.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
				intervalMarker.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
				intervalMarker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);

				intervalMarker.setPaint(ChartColor.DARK_RED);
				categoryPlot.addRangeMarker(intervalMarker, Layer.FOREGROUND);
			}
			// Both ends of the gradient use the same color, so each bar is filled with one flat
			// color.
			GradientPaint gradientPaint =
					new GradientPaint(0.0F, 0.0F, new Color(0x9ed546), 0.0F, 0.0F, new Color(0x9ed546));
			// 获得renderer 注意这里是下嗍造型另环
			BarRenderer barRenderer = (BarRenderer) categoryPlot.getRenderer();
			// 设置柱的颜色
			for (int k = 0; k < 10; k++) {
				// Ten series are painted because createPingDataset splits pings into at most ten
				// series, ten per category above 150 pings.
				barRenderer.setSeriesPaint(k, gradientPaint);
			}
			barRenderer.setBarPainter(new StandardBarPainter());
			barRenderer.setDrawBarOutline(true);
			barRenderer.setGradientPaintTransformer(new StandardGradientPaintTransformer(
					GradientPaintTransformType.CENTER_HORIZONTAL));
			categoryPlot.setRenderer(barRenderer);
			NumberAxis rangeNumberAxis = (NumberAxis) categoryPlot.getRangeAxis();
			rangeNumberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

			// The axis tops out at 1.2 times the larger of peak and reference: a peak of 50 and a
			// reference of 40 give 0 to 60.
			if (maxDelayTime > avgDelayTime) {
				rangeNumberAxis.setRange(0, maxDelayTime * 1.2);
			} else {
				rangeNumberAxis.setRange(0, avgDelayTime * 1.2);
			}
			// With both values at zero, 1.2 times 0 would leave an empty axis, so a range of 0 to
			// 120 is used instead.
			if ((maxDelayTime == avgDelayTime) && (0 == maxDelayTime)) {
				rangeNumberAxis.setRange(0, 120);
			}

			// Caps each bar at 2% of the plot width, so a small number of pings is not drawn as
			// very wide bars.
			barRenderer.setMaximumBarWidth(0.02D);
			// 决定两个柱的间距。
			barRenderer.setItemMargin(0.0005D);
			// 不设置图表有阴影
			barRenderer.setShadowVisible(false);
			ValueAxis rangeAxis = categoryPlot.getRangeAxis();
			rangeAxis.setUpperMargin(0.6);
		}

		// 设置横虚线色彩
		categoryPlot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
		// 设置纵虚线色彩
		categoryPlot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
		// 设置透明度
		categoryPlot.setBackgroundAlpha((float) 0.4);

		// The ping tag separates this file from the rssi image; an existing file of the same name
		// is overwritten.
		String fileName = FileUtil.getReportPicPath() + testRecordID + testItemId + "ping" + subTplId + ssidName
				+ ".jpg";
		FileOutputStream pingJpg = null;
		try {
			pingJpg = new FileOutputStream(fileName);
			try {
				ChartUtilities.writeChartAsJPEG(pingJpg, chart, 948, 300);
			} catch (IOException e) {
				log.error(" Roam chart exception.");
			}
		} catch (FileNotFoundException e1) {
			log.error("file no found exception.");
		} finally {
			try {
				if (pingJpg != null) {
					pingJpg.close();
				}
			} catch (IOException e2) {
				log.error("Roamchart close FileStream fail.");
			}
		}
		log.info("paintPingChart End");
	}

	/**
	 * 创建Dataset
	 * 
	 * @return Dataset
	 */
	private CategoryDataset createPingDataset() {
		log.info("createPingDataset Begin");
		// Bars are laid out by the pingResultTestCount result, not by the number of delay rows. Up
		// to 30 pings there is one series and one category per ping. From 31 to 150, ping n goes
		// to series n%5 and category n/5+1. Above 150 pings are grouped in tens. Example:
		// pingCount 40 and count 12 give series 2, category 3.
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		int count = 0;
		int pingCount = 0;
		// 获取保存在数据库中的结果数据
		List<TestResultEntity> rsltDataList = getResultData();
		for (TestResultEntity rslt : rsltDataList) {
			// Without a count row pingCount stays 0, and the one-bar-per-ping layout is used.
			if ("pingResultTestCount".equals(rslt.getName())) {
				pingCount = Integer.parseInt(rslt.getValue());
				continue;
			}
			if ("maxAvgTime".equals(rslt.getName())) {
				// The reference delay is taken from the reference column of the maxAvgTime row,
				// not from its value. An empty reference counts as 0; a non-numeric one throws
				// NumberFormatException.
				avgDelayTime = StringUtil.isEmpty(rslt.getReference()) ? 0
						: Integer.parseInt(rslt.getReference());
			}
		}
		for (ChartDetailEntity entity : pingInfos) {
			if (pingCount <= 30) { // 横轴全部item数小于等于30个
				dataset.addValue(Double.parseDouble(entity.getValue()), "", String.valueOf(count + 1));

			} else if (pingCount > 30 && pingCount <= 150) { // 30<横轴全部item数小于等于150
				dataset.addValue(Double.parseDouble(entity.getValue()), String.valueOf(count % 5),
						String.valueOf((count / 5) + 1));

			} else { // 横轴全部item数大于150
				dataset.addValue(Double.parseDouble(entity.getValue()), String.valueOf(count % 10),
						String.valueOf((count / 10) + 1));
			}

			// The value is read as a double here, as it is drawn above, and the peak is rounded up
			// to a whole number. maxDelayTime is never reset, so calling this twice keeps the old
			// peak.
			double delayValue = Double.parseDouble(entity.getValue());
			if (maxDelayTime < delayValue) {
				maxDelayTime = (int) Math.ceil(delayValue);
			}
			// count is the zero-based position of the ping and drives the grouping above.
			count++;
		}

		log.info("createPingDataset End");
		return dataset;
	}
}
