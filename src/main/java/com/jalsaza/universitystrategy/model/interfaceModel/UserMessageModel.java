/*
 * Describes one message group by type, type_name and a total held as a string. It pairs a
 * last_user list of UserInfoModelNew with last_user_id, which is a separate string.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.util.List;

public class UserMessageModel extends BaseDataProvider {
	public String type;
	
	public String total;
	
	public String type_name;
	
	public List<UserInfoModelNew> last_user;
	public String last_user_id;
}
