/*
 * One follow record: a type code, the followed subject or user id, the follow state and the last
 * update time. It also holds lists describing the followed users, posts and subjects, and each
 * list is null until filled.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.util.List;

public class FocusCenterModel extends BaseDataProvider {
    public String type;//int	是	1、点赞2、订阅排行榜3、点赞排行榜4、点赞用户5、订阅帖子6、我的课程-订阅7、我的发布-订阅8、通知-订阅
    public String subject_id;//	订阅主题ID
    public String user_id;//	int	被订阅用户ID
    public String is_focus;//	0未订阅，1订阅
    public String last_update_time;

    public List<UserInfoModelNew> user_info; //订阅用户信息
    public List<CommunityHomeModel> post_info; //订阅帖子信息
    public List<CommunitySelectTopicModel> subject_info; //订阅主题信息
}
