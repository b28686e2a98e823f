/*
 * Bit flags for placing a point's label, meant to be combined.
 */
package com.cn.cyrinix.xinyongfu.view.linechart;

public interface TextAlign {
	int LEFT = 0x1;
	int RIGHT = 0x2;
	int TOP = 0x4;
	int BOTTOM = 0x8;
	int HORIZONTAL_CENTER = 0x10;
	int VERTICAL_CENTER = 0x20;
}
