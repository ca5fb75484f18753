/*
 * Holds four SchoolScoreInfoList fields, benkeerpi, benkesanpi, benkeyipi and zhuankepi, each null
 * until set.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * 历史分数Item包含多种
 * 
 *
 */
public class SchoolScoreInfoBenkeyipiModel extends BaseDataProvider {
	public SchoolScoreInfoList benkeerpi;
	public SchoolScoreInfoList benkesanpi;
	public SchoolScoreInfoList benkeyipi;
	public SchoolScoreInfoList zhuankepi;
}
