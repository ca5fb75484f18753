/*
 * One live tag as an id and name pair, the element type of LiveListModel's live_tag list.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 *@ClassName: LiveListModelLiveTag
 *@Description: 我的直播>>帖子列表>>标签列表model
 */
public class LiveListModelLiveTag extends BaseDataProvider {
	
	public String id;
	public String name;
}
