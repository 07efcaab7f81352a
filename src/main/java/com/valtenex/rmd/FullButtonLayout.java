/*
 * Extends the body, left-hand and right-hand tables with four more body buttons and five-button
 * left-foot and right-foot groups, keeping the same screen and button sizes. Each id array is
 * index-aligned with its entries array, so lengths must match: 14 body, 10 per hand, 5 per foot.
 */
package com.valtenex.rmd;

public class FullButtonLayout {
	public static final float[] screenSize = { 780.0f, 680.00f };
	public static final float[] buttonSize = { 102.0f, 102.00f };
	/**
	 * Ids are not in numeric order: j06 and j07 sit at indices 10 and 11, so btn_body_j06 pairs
	 * with {460,430} here, not {220,150}.
	 */
	public static final int[] bodyButtonIds = new int[] { R.id.btn_body_j01,
			R.id.btn_body_j02, R.id.btn_body_j03, R.id.btn_body_j04,
			R.id.btn_body_j05, 
			R.id.btn_body_j08,R.id.btn_body_j09,
			R.id.btn_body_j10, R.id.btn_body_j11, R.id.btn_body_j12,
			R.id.btn_body_j06, R.id.btn_body_j07, 
			R.id.btn_body_j13,R.id.btn_body_j14 };
	
	/**
	 * Entries come in mirror pairs about x = 390: indices 0 and 5 sum to 780, as do 10 {460,430}
	 * and 12 {320,430}.
	 */
	public static final int[][] bodyButtonGroups = new int[][] { { 560, 150 }, { 600, 280 }, { 640, 400 }, { 680, 520 }, { 500, 600 },
			{ 220, 150 }, { 180, 280 }, { 140, 400 }, { 100, 520 }, { 280, 600 }, { 460, 430 }, { 540, 660 }, { 320, 430 }, { 240, 660 } };
	
	// 左手
	public static final int[] leftHandButtonIds = {
		R.id.btn_lefthand_j01, R.id.btn_lefthand_j02,
		R.id.btn_lefthand_j03, R.id.btn_lefthand_j04, R.id.btn_lefthand_j05,
		R.id.btn_lefthand_j06, R.id.btn_lefthand_j07, R.id.btn_lefthand_j08,
		R.id.btn_lefthand_j09, R.id.btn_lefthand_j10 };
	public static final int[][] leftHandButtonGroups = new int[][] { { 150, 200 }, { 150, 350 }, { 280, 150 },
		{ 280, 320 }, { 410, 130 }, { 410, 310 }, { 540, 150 }, { 540, 320 }, { 670, 380 }, { 640, 500 } };
	
	// 左脚
	public static final int[] leftFootButtonIds  = {
		R.id.btn_leftfoot_j01, R.id.btn_leftfoot_j02,
		R.id.btn_leftfoot_j03, R.id.btn_leftfoot_j04, R.id.btn_leftfoot_j05};
	public static final int[][] leftFootButtonGroups = new int[][] { { 390, 600 }, { 300, 150 }, { 400, 130 }, { 500, 150 }, { 600, 180 } };
	
	
	// 右手
	public static final int[] rightHandButtonIds = { R.id.btn_righthand_j01, R.id.btn_righthand_j02,
			R.id.btn_righthand_j03, R.id.btn_righthand_j04, R.id.btn_righthand_j05,
			R.id.btn_righthand_j06, R.id.btn_righthand_j07, R.id.btn_righthand_j08,
			R.id.btn_righthand_j09, R.id.btn_righthand_j10 };
	public static final int[][] rightHandButtonGroups = new int[][] { { 110, 380 }, { 140, 500 }, { 240, 150 },
			{ 240, 320 }, { 370, 130 }, { 370, 310 }, { 500, 150 }, { 500, 320 }, { 630, 200 }, { 630, 350 } };
	
	// 右脚
	public static final int[] rightFootButtonIds  = {
		R.id.btn_rightfoot_j01, R.id.btn_rightfoot_j02,
		R.id.btn_rightfoot_j03, R.id.btn_rightfoot_j04, R.id.btn_rightfoot_j05};
	/**
	 * Index 0 equals the left foot's centre entry; the rest mirror it, e.g. left {300,150} and
	 * right {480,150} sum to 780.
	 */
	public static final int[][] rightFootButtonGroups = new int[][] { { 390, 600 }, { 480, 150 }, { 380, 130 }, { 280, 150 }, { 180, 180 } };
	
	
}
