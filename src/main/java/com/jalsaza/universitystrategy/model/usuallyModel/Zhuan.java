/*
 * Holds a single list and, unlike its neighbours, declares no superclass.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

public class Zhuan
{
    public List<MajorSectionListInfoModel> zhuan;
}
