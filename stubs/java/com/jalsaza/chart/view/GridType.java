// Stand-in for the renamed WilliamChart grid type (com.jalsaza.chart.view.GridType).
package com.jalsaza.chart.view;

public enum GridType {
	HORIZONTAL
}
