/*
 * Holds two remaining counts, appear_remaining and disappear_remaining, as strings, so callers
 * must parse them before comparing or decrementing.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 *@ClassName: ForecastCutTimeModel
 *@Description: 砍题次数
 */
public class ForecastCutTimeModel extends BaseDataProvider {

	public String appear_remaining;
	public String disappear_remaining;
	
}
