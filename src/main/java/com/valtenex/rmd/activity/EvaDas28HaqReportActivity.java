/*
 * Shows a saved DAS28/HAQ evaluation report as a fixed series of pages in a pager that the bottom
 * buttons step through. onCreate gets the question sections and the EvaluateResult, either from
 * the launching intent or from the saved state, sets up the image fetcher and then calls
 * buildPages. buildPages inflates a summary page, one page per advice article, an HAQ answer page
 * and a DAS28 page, and fills the 30-slot answers list. The layout methods read answers to pick
 * each joint marker's icon. The shared field step is the current page index, used by onClick,
 * updateBottomButtons, updateStepTitle and the pager.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmd.ButtonLayout;
import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.DiseaseActivityCalculator;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.KnowledgeArticle;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.AppUtils;
import com.valtenex.rmd.util.DateFormatUtils;
import com.valtenex.rmd.util.Rotate3dAnimation;
import com.valtenex.rmd.widget.CustomPagerView;

import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The pages in buildPages are inflated with a null parent, which is what this lint suppression
 * covers.
 */
@SuppressLint("InflateParams")
public class EvaDas28HaqReportActivity extends com.valtenex.rmd.activity.BaseActivity implements View.OnClickListener {
	private Button quitButton;
	private Button leftButton;
	private Button middleButton;
	private Button rightButton;

	private CustomPagerView pagerView;
	private Das28PagerAdapter pagerAdapter;

	/**
	 * Raw list of Question sections; index 0 is the section whose options are the joint DataPoints
	 * the layout methods place, and buildPages picks the HAQ block out of it by question id.
	 */
	private ArrayList questions;
	/**
	 * Report being shown; scoreType1 fills the DAS28 score fields and scoreType2 fills the HAQ
	 * score fields.
	 */
	EvaluateResult report;

	/**
	 * Index into pages of the page now shown; it is written to and restored from the instance
	 * state bundle.
	 */
	int step = 0;

	/**
	 * Filled once by buildPages in the order summary, advice pages, HAQ page, DAS28 page, so with
	 * N advice articles the last step is N + 2.
	 */
	ArrayList<View> pages = new ArrayList<View>();

	private TextView titleText;
	private TextView dateText;
	private View infoLayout;
	private TextView fromNameText;
	private TextView fromInfoText;

	private ImageFetcher imageFetcher = null;
	boolean pendingFlag = false;

	/**
	 * Number of valid joint ids counted from the answer to question 1; a repeated id is counted
	 * each time it appears.
	 */
	private int tendernessCount = 0;
	private int swellingCount = 0;

	/**
	 * Multiplier applied to the ButtonLayout reference sizes and coordinates by the three layout
	 * methods.
	 */
	float scale;
	/**
	 * Thirty slots indexed by DataPoint id minus 1: each tender mark adds 1 and each swollen mark
	 * adds 10, so 0, 1, 10 and 11 mean none, tender, swollen and both; slots 28 and 29 belong to
	 * the hand points with ids 29 and 30.
	 */
	private ArrayList answers = new ArrayList();

	void animateFlip(final ViewGroup container, View paramView1, View paramView2, int paramInt1, float paramFloat1,
			float paramFloat2) {
		final View view1 = paramView1;
		final View view2 = paramView2;
		// X and Y of the container's centre, the pivot point for the rotation.
		float originalCenter = container.getWidth() / 2.0F;
		float center = container.getHeight() / 2.0F;
		// A non-negative paramInt1 hides paramView2 before the flip, and a negative one hides
		// paramView1.
		if (paramInt1 > -1) {
			paramView2.setVisibility(View.INVISIBLE);
		} else {
			paramView1.setVisibility(View.INVISIBLE);
		}
		Rotate3dAnimation rotation = new Rotate3dAnimation(paramFloat1, paramFloat2, originalCenter, center, 310.0F, true);
		rotation.setDuration(400L);
		// Keeps the container at its final rotation after the 400 ms run instead of snapping back
		// to its start angle.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// The listener receives both views and paramInt1, so it can finish the swap once this
		// first half of the flip ends.
		rotation.setAnimationListener(new ExpandAnimationListener(this, container, view1, view2, paramInt1));
		container.startAnimation(rotation);
	}

	private void buildPages() {
		// Needs report, questions and imageFetcher set beforehand, which is why onCreate calls
		// initImageFetcher first.
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View pageView = layoutInflater.inflate(R.layout.page_evareport_das28haq_result, null);

		TextView tendernessText;
		TextView swellingText;
		TextView selfScoreText;
		TextView crpText;
		TextView esrText;

		tendernessText = (TextView) pageView.findViewById(R.id.txt_das28_score);
		// Two decimal places, so a DAS28 of 3.456 shows as "3.46"; the HAQ score further down uses
		// "%.0f" and shows whole numbers only.
		tendernessText.setText(String.format("%.2f", Double.valueOf(report.scoreType1)));
		tendernessText = (TextView) pageView.findViewById(R.id.txt_das28_result);
		tendernessText.setText(report.memo);
		tendernessText = (TextView) pageView.findViewById(R.id.txt_haq_score);
		tendernessText.setText(String.format("%.0f", Double.valueOf(report.scoreType2)));
		tendernessText = (TextView) pageView.findViewById(R.id.txt_haq_result);
		tendernessText.setText(report.extraNote);

		tendernessText = (TextView) pageView.findViewById(R.id.txt_ms_result);
		// 0 selects the none string, up to and including 60 the minute string with the raw value,
		// from 60 to 120 (both excluded) the hour string with the value minus 60 (75 gives 15),
		// and 120 or more the two-hour string.
		if (report.scoreType11 == 0D) {
			tendernessText.setText(getResources().getString(R.string.ass_ms_reuslt_none));
		} else {
			if (report.scoreType11 <= 60D) {
				tendernessText.setText(String.format(getResources().getString(R.string.ass_ms_reuslt_minute), report.scoreType11));
			} else if (report.scoreType11 > 60D && report.scoreType11 < 120D) {
				tendernessText.setText(String.format(getResources().getString(R.string.ass_ms_reuslt_hour), report.scoreType11 - 60D));
			} else {
				tendernessText.setText(getResources().getString(R.string.ass_ms_reuslt_2hour));
			}
		}

		GridView adviceGrid = (GridView) pageView.findViewById(R.id.gv_advice_list);
		// With no advice, the grid, the advice title and the info text are all hidden, so the
		// summary page shows scores only.
		if (report.adviceList.size() > 0) {
			adviceGrid.setVisibility(View.VISIBLE);
			adviceGrid.setAdapter(new Das28AdviceAdapter(this, this));
		} else {
			adviceGrid.setVisibility(View.GONE);
			tendernessText = (TextView) pageView.findViewById(R.id.txt_advice_title);
			tendernessText.setVisibility(View.GONE);
			tendernessText = (TextView) pageView.findViewById(R.id.txt_info);
			tendernessText.setVisibility(View.GONE);
		}

		pages.add(pageView);

		ImageView arrowImage;
		Button moreButton;
		Button backButton;
		TextView contentText;

		int index = 0;
		for (Iterator iterator = report.adviceList.iterator(); iterator.hasNext(); index++) {
			KnowledgeArticle advice = (KnowledgeArticle) iterator.next();
			pageView = layoutInflater.inflate(R.layout.page_evareport_advice, null);
			// The page and both of its buttons carry the same zero-based advice index, so the
			// expand and collapse listeners can tell which page was tapped.
			pageView.setTag(Integer.valueOf(index));
			contentText = (TextView) pageView.findViewById(R.id.txt_advice_content);
			// The reminder string is appended only when there is action content; otherwise the
			// text is cleared.
			if (!TextUtils.isEmpty(advice.actionContent)) {
				contentText.setText(new StringBuilder(String.valueOf(advice.actionContent)).append(getResources().getString(R.string.eva_advice_show_remind))
						.toString());
			} else {
				contentText.setText("");
			}
			arrowImage = (ImageView) pageView.findViewById(R.id.img_pic);
			// The fetcher shows the default advice image while actionPath loads.
			imageFetcher.loadImage(advice.actionPath, arrowImage);
			moreButton = (Button) pageView.findViewById(R.id.btn_pic_info);
			moreButton.setTag(Integer.valueOf(index));
			moreButton.setOnClickListener(new EvaDas28HaqExpandClickListener(this));
			contentText = (TextView) pageView.findViewById(R.id.txt_detail);
			contentText.setText(advice.content);
			backButton = (Button) pageView.findViewById(R.id.btn_detail_info);
			backButton.setTag(Integer.valueOf(index));
			backButton.setOnClickListener(new EvaDas28HaqCollapseClickListener(this));
			pages.add(pageView);
		}

		pageView = layoutInflater.inflate(R.layout.page_evareport_haq_score, null);
		tendernessText = (TextView) pageView.findViewById(R.id.txt_haq_score);
		tendernessText.setText(String.format("%.0f", Double.valueOf(report.scoreType2)));
		ListView answerList = (ListView) pageView.findViewById(R.id.list_haq_answer);

		// The HAQ section starts at question 6 and spans eight questions
		ArrayList haqQuestions = new ArrayList();
		int sum = 0;
		Question currentQuestion;
		for (Iterator iterator = questions.iterator(); iterator.hasNext();) {
			currentQuestion = (Question) iterator.next();
			// The block begins at the question with id 6 and takes the following questions in list
			// order until eight are collected; if id 6 is absent the list stays empty, and if
			// fewer follow it, fewer are shown.
			if (currentQuestion.id == 6) {
				haqQuestions.add(currentQuestion);
				sum++;
			} else if (sum > 0) {
				haqQuestions.add(currentQuestion);
				sum++;
			}
			if (sum >= 8) {
				break;
			}
		}
		answerList.setAdapter(new Das28AnswerAdapter(this, this, haqQuestions));

		pages.add(pageView);

		// The DAS28 page's count, CRP, ESR and self-score views are only looked up here; the
		// answer loop below fills them.
		pageView = layoutInflater.inflate(R.layout.page_evareport_das28_score, null);
		tendernessText = (TextView) pageView.findViewById(R.id.txt_das28_score);
		tendernessText.setText(String.format("%.2f", Double.valueOf(report.scoreType1)));
		tendernessText = (TextView) pageView.findViewById(R.id.txt_tenderness_count);
		swellingText = (TextView) pageView.findViewById(R.id.txt_swelling_count);
		selfScoreText = (TextView) pageView.findViewById(R.id.txt_selfscore_count);
		crpText = (TextView) pageView.findViewById(R.id.txt_crp_score);
		esrText = (TextView) pageView.findViewById(R.id.txt_esr_score);

		pages.add(pageView);

		// Resets all 30 slots to zero, so slots from an earlier call never add to this one.
		answers.clear();
		for (index = 0; index < 30; index++) {
			answers.add(Integer.valueOf(0));
		}
		// Answers are routed by question id: 1 tender joints, 2 swollen joints, 3 ESR, 4 CRP, 5
		// self score; any other id is skipped.
		for (Iterator iterator2 = report.answerList.iterator(); iterator2.hasNext();) {
			QuestionAnswer questionAnswer = (QuestionAnswer) iterator2.next();
			if (questionAnswer.questionId == 1) {
				if (TextUtils.isEmpty(questionAnswer.answer)) {
					tendernessCount = 0;
				} else {
					// The answer is a comma-separated list of 1-based joint ids; "3,12" adds 1 to
					// slots 2 and 11, gives a tenderness count of 2, and sets slot 28 to 11
					// because 11 lies in 8..17. Empty tokens such as in "3,,12" are skipped, and
					// every other token must parse as an integer.
					String itemAnswer[] = questionAnswer.answer.split(",");
					for (int i = 0; i < itemAnswer.length; i++) {
						if (itemAnswer[i].length() > 0) {
							int m = Integer.valueOf(itemAnswer[i]).intValue() - 1;
							// Ids outside 1..30 change nothing and are not counted.
							if (m >= 0 && m < answers.size()) {
								answers.set(m, Integer.valueOf(1 + ((Integer) answers.get(m)).intValue()));
								tendernessCount++;
								if (m >= 8 && m <= 17) {
									answers.set(28, 11);
								} else if (m >= 18 && m <= 27) {
									answers.set(29, 11);
								}
							}
						}
					}
				}
			} else if (questionAnswer.questionId == 2) {
				if (TextUtils.isEmpty(questionAnswer.answer)) {
					swellingCount = 0;
				} else {
					String itemAnswer[] = questionAnswer.answer.split(",");
					for (int i = 0; i < itemAnswer.length; i++) {
						if (itemAnswer[i].length() > 0) {
							int m = Integer.valueOf(itemAnswer[i]).intValue() - 1;
							if (m >= 0 && m < answers.size()) {
								// Adds 10, so a joint listed under both questions 1 and 2 ends at
								// 11 and gets the "both" icon.
								answers.set(m, Integer.valueOf(10 + ((Integer) answers.get(m)).intValue()));
								swellingCount++;
								if (m >= 8 && m <= 17) {
									answers.set(28, 11);
								} else if (m >= 18 && m <= 27) {
									answers.set(29, 11);
								}
							}
						}
					}
				}
			} else if (questionAnswer.questionId == 3) {
				if (TextUtils.isEmpty(questionAnswer.answer)) {
					esrText.setText("-");
				} else {
					boolean i = false;
					// A numeric value equal to zero shows as "-"; any other text, numeric or not,
					// is shown exactly as entered.
					if (AppUtils.isDecimal(questionAnswer.answer)) {
						double pValue = Double.valueOf(questionAnswer.answer).doubleValue();
						if (pValue == 0D) {
							esrText.setText("-");
							i = true;
						}
					}
					if (!i) {
						esrText.setText(questionAnswer.answer);
					}
				}
			} else if (questionAnswer.questionId == 4) {
				if (TextUtils.isEmpty(questionAnswer.answer)) {
					crpText.setText("-");
				} else {
					boolean i = false;
					if (AppUtils.isDecimal(questionAnswer.answer)) {
						double pValue = Double.valueOf(questionAnswer.answer).doubleValue();
						if (pValue == 0D) {
							crpText.setText("-");
							i = true;
						}
					}
					if (!i) {
						crpText.setText(questionAnswer.answer);
					}
				}
			} else if (questionAnswer.questionId == 5) {
				if (TextUtils.isEmpty(questionAnswer.answer)) {
					selfScoreText.setText("-");
				} else {
					selfScoreText.setText(questionAnswer.answer);
				}
			}
			// Rewritten after every answer, so the views end with the final counts; with an empty
			// answer list they keep the layout's own text.
			tendernessText.setText(String.valueOf(tendernessCount));
			swellingText.setText(String.valueOf(swellingCount));
		}
	}

	private void initImageFetcher() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decoding bounds only reads the default drawable's size without allocating a bitmap; its
		// width becomes the target size given to ImageFetcher.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), R.drawable.img_advice_default, options);
		options.inSampleSize = 1;
		options.inJustDecodeBounds = false;
		int width = options.outWidth;
		ImageCacheParams imageCacheParams = new ImageCacheParams(this, "image_fetcher");
		// The memory cache is limited to a quarter of the fraction the library computes from
		// available memory.
		imageCacheParams.setMemCacheSizePercent(this, 0.25F);
		imageFetcher = new ImageFetcher(this, width);
		imageFetcher.addImageCache(imageCacheParams);
		imageFetcher.setLoadingImage(R.drawable.img_advice_default);
		imageFetcher.setImageFadeIn(false);
	}

	void layoutBody(View view) {
		// The body container is resized to the reference screen size times scale.
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ((FrameLayout) view.findViewById(R.id.container_body)).getLayoutParams();
		rl.width = (int) (ButtonLayout.screenSize[0] * scale);
		rl.height = (int) (ButtonLayout.screenSize[1] * scale);
		int me = (int) (ButtonLayout.buttonSize[0] * scale), th = (int) (ButtonLayout.buttonSize[1] * scale);
		Question question = (Question) questions.get(0);
		// Places at most as many markers as there are button ids, even when the question has more
		// options.
		int count = question.options.size() > ButtonLayout.bodyButtonIds.length ? ButtonLayout.bodyButtonIds.length : question.options.size();
		for (int i = 0; i < count; i++) {
			DataPoint dataPoint = (DataPoint) question.options.get(i);
			ImageView imageButton = (ImageView) view.findViewById(ButtonLayout.bodyButtonIds[i]);
			imageButton.setTag(dataPoint.id);
			// Centres each marker on its scaled reference point; with x = 100, scale 1.5 and a
			// scaled width of 30, left = 150 - 15 = 135. me / 2 uses integer division.
			int left = (int) (ButtonLayout.bodyButtonGroups[i][0] * scale - me / 2);
			int top = (int) (ButtonLayout.bodyButtonGroups[i][1] * scale - th / 2);
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageButton.getLayoutParams();
			lp.leftMargin = left;
			lp.topMargin = top;
			lp.width = me;
			lp.height = th;
			imageButton.setLayoutParams(lp);
			// Reads the slot for this joint's id; a total other than 1, 10 or 11 (a duplicate id,
			// for example) falls to the default icon.
			switch ((Integer) answers.get(dataPoint.id - 1)) {
			case 1:
				imageButton.setImageResource(R.drawable.icon_ass_circle02);
				break;
			case 10:
				imageButton.setImageResource(R.drawable.icon_ass_circle03);
				break;
			case 11:
				// The two button ids j04 and j09 get their own pair of icons for the "both" and
				// default cases.
				if (ButtonLayout.bodyButtonIds[i] == R.id.btn_body_j04 || ButtonLayout.bodyButtonIds[i] == R.id.btn_body_j09) {
					imageButton.setImageResource(R.drawable.icon_ass_circle06);
				} else {
					imageButton.setImageResource(R.drawable.icon_ass_circle04);
				}
				break;
			default:
				if (ButtonLayout.bodyButtonIds[i] == R.id.btn_body_j04 || ButtonLayout.bodyButtonIds[i] == R.id.btn_body_j09) {
					imageButton.setImageResource(R.drawable.icon_ass_circle05);
				} else {
					imageButton.setImageResource(R.drawable.icon_ass_circle01);
				}
				break;
			}
		}
	}

	/**
	 * 绘制左手触屏View
	 * 
	 * @param view
	 */
	void layoutLefthand(View view) {
		// Draws the left-hand touch view: sizes its container like the body view, finds the option
		// with id 29 in section 0, and places one marker per sub-item. If no such option exists,
		// only the container is resized.
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ((FrameLayout) view.findViewById(R.id.container_lefthand)).getLayoutParams();
		rl.width = (int) (ButtonLayout.screenSize[0] * scale);
		rl.height = (int) (ButtonLayout.screenSize[1] * scale);
		int me = (int) (ButtonLayout.buttonSize[0] * scale), th = (int) (ButtonLayout.buttonSize[1] * scale);
		DataPoint leftHand = null;
		for (Iterator iterator1 = ((Question) questions.get(0)).options.iterator(); iterator1.hasNext();) {
			DataPoint hand = (DataPoint) iterator1.next();
			if (hand.id == 29) {
				leftHand = hand;
				break;
			}
		}

		if (leftHand != null) {
			int count = leftHand.items.size() > ButtonLayout.leftHandButtonIds.length ? ButtonLayout.leftHandButtonIds.length : leftHand.items.size();
			for (int i = 0; i < count; i++) {
				DataPoint dataPoint = (DataPoint) leftHand.items.get(i);
				ImageView imageButton = (ImageView) view.findViewById(ButtonLayout.leftHandButtonIds[i]);
				imageButton.setTag(dataPoint.id);
				// Unlike the body markers, the hand markers send taps to this activity's onClick.
				imageButton.setOnClickListener(this);
				int left = (int) (ButtonLayout.leftHandButtonGroups[i][0] * scale - me / 2);
				int top = (int) (ButtonLayout.leftHandButtonGroups[i][1] * scale - th / 2);
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageButton.getLayoutParams();
				lp.leftMargin = left;
				lp.topMargin = top;
				lp.width = me;
				lp.height = th;
				imageButton.setLayoutParams(lp);
				switch ((Integer) answers.get(dataPoint.id - 1)) {
				case 1:
					imageButton.setImageResource(R.drawable.icon_ass_circle02);
					break;
				case 10:
					imageButton.setImageResource(R.drawable.icon_ass_circle03);
					break;
				case 11:
					imageButton.setImageResource(R.drawable.icon_ass_circle04);
					break;
				default:
					imageButton.setImageResource(R.drawable.icon_ass_circle01);
					break;
				}
			}
		}
	}

	final void layoutRighthand(View view) {
		// Mirrors layoutLefthand for the option with id 30 and the right-hand button ids, groups
		// and container.
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ((FrameLayout) view.findViewById(R.id.container_righthand)).getLayoutParams();
		rl.width = (int) (ButtonLayout.screenSize[0] * scale);
		rl.height = (int) (ButtonLayout.screenSize[1] * scale);
		int me = (int) (ButtonLayout.buttonSize[0] * scale), th = (int) (ButtonLayout.buttonSize[1] * scale);
		DataPoint rightHand = null;
		for (Iterator iterator1 = ((Question) questions.get(0)).options.iterator(); iterator1.hasNext();) {
			DataPoint hand = (DataPoint) iterator1.next();
			if (hand.id == 30) {
				rightHand = hand;
				break;
			}
		}

		if (rightHand != null) {
			int count = rightHand.items.size() > ButtonLayout.rightHandButtonIds.length ? ButtonLayout.rightHandButtonIds.length : rightHand.items.size();
			for (int i = 0; i < count; i++) {
				DataPoint dataPoint = (DataPoint) rightHand.items.get(i);
				ImageView imageButton = (ImageView) view.findViewById(ButtonLayout.rightHandButtonIds[i]);
				imageButton.setTag(dataPoint.id);
				imageButton.setOnClickListener(this);
				int left = (int) (ButtonLayout.rightHandButtonGroups[i][0] * scale - me / 2);
				int top = (int) (ButtonLayout.rightHandButtonGroups[i][1] * scale - th / 2);
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageButton.getLayoutParams();
				lp.leftMargin = left;
				lp.topMargin = top;
				lp.width = me;
				lp.height = th;
				imageButton.setLayoutParams(lp);
				switch ((Integer) answers.get(dataPoint.id - 1)) {
				case 1:
					imageButton.setImageResource(R.drawable.icon_ass_circle02);
					break;
				case 10:
					imageButton.setImageResource(R.drawable.icon_ass_circle03);
					break;
				case 11:
					imageButton.setImageResource(R.drawable.icon_ass_circle04);
					break;
				default:
					imageButton.setImageResource(R.drawable.icon_ass_circle01);
					break;
				}
			}
		}
	}

	/**
	 * 设置底部按钮
	 */
	private void updateBottomButtons() {
		// Sets the bottom buttons for the current step. With two advice pages there are five
		// pages, so step 4 shows the consult text; "back" is hidden on step 0, including when the
		// report has a single page. The left button is always hidden.
		if (step == pages.size() - 1) {
			if (step > 0) {
				middleButton.setVisibility(View.VISIBLE);
			} else {
				middleButton.setVisibility(View.INVISIBLE);
			}
			rightButton.setText(getResources().getString(R.string.btn_consult));
		} else {
			if (step == 0) {
				middleButton.setVisibility(View.INVISIBLE);
			} else {
				middleButton.setVisibility(View.VISIBLE);
			}
			rightButton.setText(getResources().getString(R.string.btn_next));
		}
		leftButton.setVisibility(View.INVISIBLE);
	}

	final void updateStepTitle() {
		// Steps 1 through adviceList.size() are advice pages and use article step - 1. Every other
		// step, meaning the summary, HAQ and DAS28 pages, shows the result title and the report
		// date.
		if (step > 0 && step < report.adviceList.size() + 1) {
			int index = step - 1;
			KnowledgeArticle article = (KnowledgeArticle) report.adviceList.get(index);
			titleText.setText(article.actionTitle);
			dateText.setVisibility(View.INVISIBLE);
			// A sourceType of 1 credits the system; any other value shows the doctor label
			// followed by doctorName.
			if (article.sourceType == 1) {
				fromNameText.setText(getString(R.string.eva_report_fromsystem));
			} else {
				fromNameText.setText(new StringBuilder(String.valueOf(getString(R.string.eva_report_fromdoctor))).append(article.doctorName).toString());
			}
			infoLayout.setVisibility(View.VISIBLE);
		} else {
			titleText.setText(getString(R.string.ass_result));
			dateText.setVisibility(View.VISIBLE);
			// createDate is parsed and then re-rendered as year-month-day hour:minute:second.
			dateText.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(report.createDate), "yyyy-MM-dd HH:mm:ss"));
			infoLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.btn_quit_bottom:
			finish();
			break;
		case R.id.btn_middle_bottom:
			// Guards against going below page 0; the buttons are updated before the pager moves so
			// both reflect the new step.
			if (step > 0) {
				step--;
				updateBottomButtons();
				pagerView.setCurrentItem(step, true);
			}
			break;
		case R.id.btn_right_bottom:
			// Before the last page this moves forward one page; on the last page it opens
			// ConsultSwitchActivity and closes this report.
			if (step < pages.size() - 1) {
				step++;
				updateBottomButtons();
				pagerView.setCurrentItem(step, true);
			} else {
				Intent intent = new Intent(this, ConsultSwitchActivity.class);
				intent.setFlags(67108864);
				startActivity(intent);
				finish();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_evaluate_report);

		quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_back);
		leftButton = (Button) findViewById(R.id.btn_left_bottom);
		leftButton.setOnClickListener(this);
		leftButton.setVisibility(View.INVISIBLE);
		middleButton = (Button) findViewById(R.id.btn_middle_bottom);
		middleButton.setOnClickListener(this);
		middleButton.setVisibility(View.INVISIBLE);
		rightButton = (Button) findViewById(R.id.btn_right_bottom);
		rightButton.setOnClickListener(this);

		leftButton.setText(getResources().getString(R.string.btn_addaction));
		middleButton.setText(getResources().getString(R.string.btn_last));
		rightButton.setText(getResources().getString(R.string.btn_next));

		pagerView = (CustomPagerView) findViewById(R.id.pagerview_ass);
		// Paging goes only through setCurrentItem calls driven by the bottom buttons, keeping step
		// and the shown page in step.
		pagerView.setCanScroll(false);
		titleText = (TextView) findViewById(R.id.txt_title);
		dateText = (TextView) findViewById(R.id.txt_date);
		infoLayout = findViewById(R.id.layout_info);
		infoLayout.setVisibility(View.GONE);
		fromNameText = (TextView) findViewById(R.id.txt_fromname);
		fromNameText.setText(getString(R.string.eva_report_fromsystem));
		fromInfoText = (TextView) findViewById(R.id.txt_frominfo);
		fromInfoText.setText(getString(R.string.eva_report_foradvice));
		// On first creation the sections come from DiseaseActivityCalculator and the report from
		// the intent extra. After recreation, step, questions and report are read back under the
		// keys that onSaveInstanceState writes.
		if (paramBundle == null) {
			questions = DiseaseActivityCalculator.buildDefaultSections();
			report = (EvaluateResult) getIntent().getSerializableExtra("userevaluatereport_info");
		} else {
			step = paramBundle.getInt("step", 0);
			questions = (ArrayList) paramBundle.getSerializable("question_list");

			report = (EvaluateResult) paramBundle.getSerializable("userevaluatereport_info");
		}
		// Order matters: buildPages needs the fetcher for advice images, and updateBottomButtons
		// needs pages filled to know the last step.
		initImageFetcher();
		buildPages();
		updateBottomButtons();
		updateStepTitle();
		pagerAdapter = new Das28PagerAdapter(this);
		pagerView.setAdapter(pagerAdapter);
		pagerView.setOnPageChangeListener(new EvaDas28HaqPageListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the image cache when the activity is destroyed.
		imageFetcher.closeCache();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Lets pending image loads stop early while paused; onResume clears the flag again.
		imageFetcher.setExitTasksEarly(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageFetcher.setExitTasksEarly(false);
	}

	@Override
	public void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
		// Stores the same three values onCreate reads back, so a recreated activity rebuilds
		// identical pages.
		paramBundle.putSerializable("question_list", questions);
		paramBundle.putInt("step", step);

		paramBundle.putSerializable("userevaluatereport_info", report);
	}
}
