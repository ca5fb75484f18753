/*
 * Holds two string lists, begin_period and stop_period; it does not extend BaseDataProvider,
 * unlike most models here.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

/**
 *@ClassName: ForecastRecommendScheduleModel
 *@Description: 预测卷 推荐考试时段
 */
public class ForecastRecommendScheduleModel{
	
	public List<String> stop_period;
	public List<String> begin_period;
	
}
