/*
 * Wraps a voucher list; the list starts null until assigned.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

public class VouchersInfoList extends BaseDataProvider {
	public List<VouchersInfo> list;
}
