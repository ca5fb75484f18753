// Stand-in for the renamed WilliamChart line set (com.jalsaza.chart.model.LineSet): points and how the line looks.
package com.jalsaza.chart.model;

import android.graphics.Color;

import java.util.ArrayList;

public class LineSet {
	private final ArrayList<Point> points = new ArrayList<Point>();
	private float thickness = 4;
	private int dotsColor = Color.BLACK;
	private int dotsStrokeColor = Color.BLACK;
	private int lineColor = Color.BLACK;
	private int fillColor = Color.TRANSPARENT;
	private boolean smooth;

	public void addPoint(Point point) {
		points.add(point);
	}

	public void setThickness(float thickness) {
		this.thickness = thickness;
	}

	public void setDotsColor(int color) {
		dotsColor = color;
	}

	public void setDotsStrokeColor(int color) {
		dotsStrokeColor = color;
	}

	public void setLineColor(int color) {
		lineColor = color;
	}

	public void setFillColor(int color) {
		fillColor = color;
	}

	public void setSmooth(boolean smooth) {
		this.smooth = smooth;
	}

	public ArrayList<Point> getPoints() {
		return points;
	}

	public float getThickness() {
		return thickness;
	}

	public int getDotsColor() {
		return dotsColor;
	}

	public int getDotsStrokeColor() {
		return dotsStrokeColor;
	}

	public int getLineColor() {
		return lineColor;
	}

	public int getFillColor() {
		return fillColor;
	}

	public boolean isSmooth() {
		return smooth;
	}
}
