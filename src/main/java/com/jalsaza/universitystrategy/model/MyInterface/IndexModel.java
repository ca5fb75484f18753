package com.jalsaza.universitystrategy.model.MyInterface;

import com.jalsaza.universitystrategy.model.interfaceModel.IndexSpeedNewsModel;
import com.jalsaza.universitystrategy.model.interfaceModel.IndexTopAdModel;
import com.jalsaza.universitystrategy.model.interfaceModel.LiveListModel;
import com.jalsaza.universitystrategy.model.interfaceModel.TeacherListModel;
import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 * 首页实体类
 */
public class IndexModel extends BaseDataProvider {
    //顶部广告
    public List<IndexTopAdModel> top_ad;
    //功能区
    public List<IndexModelFunction> function_icon;
    //正在直播
    public List<LiveListModel> live;
    //老师团推荐
    public List<TeacherListModel> teacher;
    //红包图标
    public List<IndexRegBagModel> redbag;
    //新闻
    public List<IndexSpeedNewsModel> speed_news;
    //标题
    public String title;
    //省份名
    public String prov_name;
    //省份ID
    public String prov_id;
    //当前年份
    public String current_year;
    //类型
    public String subtype;
    //剩余天数
    public String days;
}
