/*
 * A mobile message as the collector's server sends it in the "MobileMessage" payload (JSON): the
 * template, the ids that its events carry, its content and its actions.
 */
package com.ralnoro.mkt.mobile.sdk.domain;

public class PushData {
	public String template;
	public String creativeId;
	public String taskId;
	public String eventId;
	public String dismissEvent;
	public Content content;
	public Action[] actions;

	public static class Content {
		public String graphic;
		public String title;
		public String body;
		public MsgFont bodyFont;
		public MsgColor background;
		public MsgColor graphicBorder;
	}

	public static class MsgFont {
		public String color;
		public int size;
		public String style;
	}

	public static class MsgColor {
		public String color;
		public boolean border;
		public String borderColor;
	}

	public static class Action {
		public String link;
		public String event;
	}
}
