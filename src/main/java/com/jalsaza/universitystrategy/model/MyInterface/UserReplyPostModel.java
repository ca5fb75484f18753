/*
 * Holds one reply as plain strings and lists, with every field null until assigned. It nests the
 * replied-to post and, through reply_reply, another instance of itself, so a chain of replies ends
 * where reply_reply is null.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

import com.jalsaza.universitystrategy.model.interfaceModel.CommunityHomeModel;
import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.util.List;

/**
 * 回帖Model
 */
public class UserReplyPostModel extends BaseDataProvider {
    public String content;
    public String id;
    public List<String> img;
    //回帖种类
    public String item_type;
    //被回帖的信息实体类
    public CommunityHomeModel post;
    public String post_id;
    public String reply_ip;
    public String reply_time;
    public List<UserInfoModelNew> user;
    public String user_id;
    //回译实体类
    public UserReplyPostModel reply_reply;
}
