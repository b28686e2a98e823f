/*
 * A Serializable holder of public fields: a number, date text, and a float list.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DayInterestRateBean implements Serializable {
    public int number;
    public String Date;
    public ArrayList<Float> arrayList;

}
