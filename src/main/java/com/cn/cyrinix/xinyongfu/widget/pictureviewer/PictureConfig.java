/*
 * Carries the picture viewer's settings through an Intent, which is why it is Serializable. Values
 * are set only through the nested Builder. Unset values keep Java defaults: a null list, position
 * 0, numbers hidden, no download and placeholder 0.
 */
package com.cn.cyrinix.xinyongfu.widget.pictureviewer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片浏览的设置：图片地址、从第几张开始、是否显示页码、是否可下载、占位图。由Builder生成，
 * 交给ImagePagerActivity.startActivity
 */
public class PictureConfig implements Serializable {

	private ArrayList<String> listData;
	private int position;
	private boolean showNumber;
	private boolean needDownload;
	private int placeHolder;

	public ArrayList<String> getListData() {
		return listData;
	}

	public int getPosition() {
		return position;
	}

	public boolean isShowNumber() {
		return showNumber;
	}

	public boolean isNeedDownload() {
		return needDownload;
	}

	/** A drawable resource id, 0 when none was set. */
	public int getPlaceHolder() {
		return placeHolder;
	}

	public static class Builder {
		/**
		 * The builder writes into one instance and build returns that same object, so later setter
		 * calls still change a config that was already built.
		 */
		private final PictureConfig config = new PictureConfig();

		public Builder setListData(ArrayList<String> listData) {
			config.listData = listData;
			return this;
		}

		public Builder setPosition(int position) {
			config.position = position;
			return this;
		}

		public Builder setIsShowNumber(boolean showNumber) {
			config.showNumber = showNumber;
			return this;
		}

		public Builder needDownload(boolean needDownload) {
			config.needDownload = needDownload;
			return this;
		}

		public Builder setPlacrHolder(int placeHolder) {
			config.placeHolder = placeHolder;
			return this;
		}

		public PictureConfig build() {
			return config;
		}
	}
}
