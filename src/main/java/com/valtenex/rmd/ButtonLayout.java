package com.valtenex.rmd;

public class ButtonLayout {
	public static final float[] screenSize = { 780.0f, 680.00f };
	public static final float[] buttonSize = { 102.0f, 102.00f };
	
	public static final int[] bodyButtonIds = { R.id.btn_body_j01, R.id.btn_body_j02, R.id.btn_body_j03,
			R.id.btn_body_j04, R.id.btn_body_j05, R.id.btn_body_j06, R.id.btn_body_j07,
			R.id.btn_body_j08, R.id.btn_body_j09, R.id.btn_body_j10 };
	public static final int[][] bodyButtonGroups= new int[][] {};
	
	public static final int[] leftHandButtonIds = { R.id.btn_lefthand_j01, R.id.btn_lefthand_j02,
		R.id.btn_lefthand_j03, R.id.btn_lefthand_j04, R.id.btn_lefthand_j05,
		R.id.btn_lefthand_j06, R.id.btn_lefthand_j07, R.id.btn_lefthand_j08,
		R.id.btn_lefthand_j09, R.id.btn_lefthand_j10 };
	public static final int[][] leftHandButtonGroups = new int[][] {};
	
	public static final int[] rightHandButtonIds = { R.id.btn_righthand_j01, R.id.btn_righthand_j02,
			R.id.btn_righthand_j03, R.id.btn_righthand_j04, R.id.btn_righthand_j05,
			R.id.btn_righthand_j06, R.id.btn_righthand_j07, R.id.btn_righthand_j08,
			R.id.btn_righthand_j09, R.id.btn_righthand_j10 };
	public static final int[][] rightHandButtonGroups = new int[][] {};
	
	
}
