/*
 * One user who joined a topic, with id, nickname, avatar, role and a max_line value, all strings.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class CommunityTopicDetailJoinModel extends BaseDataProvider{
	public String user_id;//"6",
	public String nickname;//"这里连入三板同“炒”，\"猴年马月\"成为新三板最大反义词",
	public String avatar;//""
	public String role;//""
	public String max_line;//""
}
