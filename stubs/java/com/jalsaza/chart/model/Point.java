// Stand-in for the renamed WilliamChart point (com.jalsaza.chart.model.Point): a label and a value.
package com.jalsaza.chart.model;

public class Point {
	private final String label;
	private final float value;

	public Point(String label, float value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public float getValue() {
		return value;
	}
}
