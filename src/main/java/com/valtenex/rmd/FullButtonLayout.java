package com.valtenex.rmd;

public class FullButtonLayout {
	public static final float[] screenSize = { 780.0f, 680.00f };
	public static final float[] buttonSize = { 102.0f, 102.00f };
	public static final int[] bodyButtonIds = new int[] { R.id.btn_body_j01,
			R.id.btn_body_j02, R.id.btn_body_j03, R.id.btn_body_j04,
			R.id.btn_body_j05, 
			R.id.btn_body_j08,R.id.btn_body_j09,
			R.id.btn_body_j10, R.id.btn_body_j11, R.id.btn_body_j12,
			R.id.btn_body_j06, R.id.btn_body_j07, 
			R.id.btn_body_j13,R.id.btn_body_j14 };
	
	public static final int[][] bodyButtonGroups = new int[][] {};
	
	// 左手
	public static final int[] leftHandButtonIds = {
		R.id.btn_lefthand_j01, R.id.btn_lefthand_j02,
		R.id.btn_lefthand_j03, R.id.btn_lefthand_j04, R.id.btn_lefthand_j05,
		R.id.btn_lefthand_j06, R.id.btn_lefthand_j07, R.id.btn_lefthand_j08,
		R.id.btn_lefthand_j09, R.id.btn_lefthand_j10 };
	public static final int[][] leftHandButtonGroups = new int[][] {};
	
	// 左脚
	public static final int[] leftFootButtonIds  = {
		R.id.btn_leftfoot_j01, R.id.btn_leftfoot_j02,
		R.id.btn_leftfoot_j03, R.id.btn_leftfoot_j04, R.id.btn_leftfoot_j05};
	public static final int[][] leftFootButtonGroups = new int[][] {};
	
	
	// 右手
	public static final int[] rightHandButtonIds = { R.id.btn_righthand_j01, R.id.btn_righthand_j02,
			R.id.btn_righthand_j03, R.id.btn_righthand_j04, R.id.btn_righthand_j05,
			R.id.btn_righthand_j06, R.id.btn_righthand_j07, R.id.btn_righthand_j08,
			R.id.btn_righthand_j09, R.id.btn_righthand_j10 };
	public static final int[][] rightHandButtonGroups = new int[][] {};
	
	// 右脚
	public static final int[] rightFootButtonIds  = {
		R.id.btn_rightfoot_j01, R.id.btn_rightfoot_j02,
		R.id.btn_rightfoot_j03, R.id.btn_rightfoot_j04, R.id.btn_rightfoot_j05};
	public static final int[][] rightFootButtonGroups = new int[][] {};
	
	
}
