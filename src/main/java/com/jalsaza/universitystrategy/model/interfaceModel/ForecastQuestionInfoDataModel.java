/*
 * One question-detail data block: identifiers and data type as strings, two suffix strings tied to
 * a correct or a wrong result, and the list of questions the block contains.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 *@ClassName: ForecastQuestionInfoDataModel
 *@Description: 预测卷 试题详情数据
 */
public class ForecastQuestionInfoDataModel extends BaseDataProvider {
	public String data_id;
	public String cid;
	public String oid;
	public String data_type;
	public String suffix_if_correct;
	public String suffix_if_error;
	public List<ForecastQuestionQuestionsDataModel> questions;
	
}
