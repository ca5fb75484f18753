/*
 * Record returned after a reply is posted: ids, subject, content, counters, creation and reply
 * times and the check value. All of these are strings, so numeric use needs parsing first.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class CommunityPostReplyModel extends BaseDataProvider {
	public String id;//"2159",
	public String user_id;//"6",
	public String subject;//"6",
	public String content;//"这里连入三板同“炒”，\"猴年马月\"成为新三板最大反义词",
	public String good_num;//"0",
	public String reply_num;//"0",
	public String create_ip;
	public String create_time;//"1438238399",
	public String reply_user_id;//"6",
	public String reply_time;//"1438238399",
	public String check;//"1438238399"

}
