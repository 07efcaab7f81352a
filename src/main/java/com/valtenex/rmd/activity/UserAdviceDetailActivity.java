/*
 * Shows one advice item passed in the intent under "user_care_advice_info": its title, source
 * line, content with an appended reminder, a picture, and detail text. The picture is loaded
 * through an ImageFetcher whose target width comes from the default drawable. The fetcher's work
 * is paused and resumed with the activity, and its cache is closed on destroy. The picture and
 * detail buttons get flip click listeners, and flipAnimate rotates the container and passes the
 * views and index to AdviceFlipAnimationListener. The consult button opens ConsultSwitchActivity
 * and finishes this screen.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.KnowledgeArticle;
import com.valtenex.rmd.util.Rotate3dAnimation;

import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

/**
 * Shows an advice given for a care answer. Its picture and detail panels swap with a 3D
 * flip around the container's center.
 */
public class UserAdviceDetailActivity extends BaseActivity implements
    View.OnClickListener
{
  private Button btnQuit;
  private Button btnConsult;
  private TextView txtTitle;
  private TextView txtFromName;
  private TextView txtAdviceContent;
  private ImageView imgPic;
  private Button btnPicInfo;
  private TextView txtDetail;
  private Button btnDetailInfo;

  private KnowledgeArticle advice;
  private ImageFetcher imageFetcher = null;

  /**
   * A non-negative index, such as 0, hides the detail view before rotating, while -1 or below
   * hides the picture view. start and end, with the fixed numbers below, are passed straight to
   * Rotate3dAnimation.
   */
  void flipAnimate(ViewGroup container, View imgView, View detailView,
      final int index, float start, float end)
  {
    // Find the center of the container
    final float centerX = container.getWidth() / 2.0f;
    // The size is read when the flip starts. For example, a 480x800 container turns around
    // 240,400, but before layout both values are 0.
    final float centerY = container.getHeight() / 2.0f;

    if (index > -1)
    {
      detailView.setVisibility(View.INVISIBLE);
    }
    else
    {
      imgView.setVisibility(View.INVISIBLE);
    }

    // Create a new 3D rotation with the supplied parameter
    // The animation listener is used to trigger the next animation
    final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end,
        centerX, centerY, 310.0f, true);
    rotation.setDuration(400L);
    // fillAfter keeps the rotated end state, so the container does not snap back to 0 degrees when
    // the animation ends.
    rotation.setFillAfter(true);
    rotation.setInterpolator(new AccelerateInterpolator());
    rotation
        .setAnimationListener(new AdviceFlipAnimationListener(this, container,
            imgView, detailView, index));

    // The whole container is animated, so the picture and detail views rotate together.
    container.startAnimation(rotation);
  }

  private void initViews()
  {
    btnQuit = (Button) this.findViewById(R.id.btn_quit_bottom);
    btnQuit.setVisibility(View.VISIBLE);
    btnQuit.setOnClickListener(this);

    btnConsult = (Button) this.findViewById(R.id.btn_right_bottom);
    btnConsult.setVisibility(View.VISIBLE);
    btnConsult.setOnClickListener(this);
    btnConsult.setText(getResources().getString(R.string.btn_consult));

    txtTitle = (TextView) this.findViewById(R.id.txt_title);
    txtFromName = (TextView) this.findViewById(R.id.txt_fromname);
    txtAdviceContent = (TextView) this.findViewById(R.id.txt_advice_content);

    imgPic = (ImageView) findViewById(R.id.img_pic);
    btnPicInfo = (Button) this.findViewById(R.id.btn_pic_info);
    txtDetail = (TextView) this.findViewById(R.id.txt_detail);
    btnDetailInfo = (Button) this.findViewById(R.id.btn_detail_info);
  }

  private void initImageFetcher()
  {
    // Read the size of the default image without decoding its pixels
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // With inJustDecodeBounds set, this call fills outWidth without allocating pixels. The width
    // is in decoded, density-scaled pixels.
    BitmapFactory.decodeResource(getResources(), R.drawable.img_advice_default,
        options);
    options.inSampleSize = 1;
    options.inJustDecodeBounds = false;
    int width = options.outWidth;

    ImageCacheParams cacheParms = new ImageCacheParams(this, "image_fetcher");
    // 0.25f is passed as the share of memory the fetcher's in-memory cache may use.
    cacheParms.setMemCacheSizePercent(this, 0.25f);

    // The default image's width becomes the fetcher's target size for loaded pictures.
    imageFetcher = new ImageFetcher(this, width);
    imageFetcher.addImageCache(cacheParms);

    imageFetcher.setLoadingImage(R.drawable.img_advice_default);// default image
    imageFetcher.setExitTasksEarly(false);
  }

  private void fillData()
  {
    // With no advice in the intent, every view keeps its layout default and no flip listeners are
    // attached.
    if (advice != null)
    {
      txtTitle.setText(TextUtils.isEmpty(advice.title) ? ""
          : advice.title);

      // For source type 2 the line reads the doctor prefix plus the name, or the system label when
      // the name is empty; any other type always shows the system label.
      if (advice.sourceType == 2)
      {
        txtFromName
            .setText(TextUtils.isEmpty(advice.doctorName) ? getString(R.string.eva_report_fromsystem)
                : getString(R.string.eva_report_fromdoctor) + advice.doctorName);
      }
      else
      {
        txtFromName.setText(R.string.eva_report_fromsystem);
      }

      if (!TextUtils.isEmpty(advice.content))
      {
        // The reminder is appended only when there is content, so empty content leaves the text
        // blank.
        txtAdviceContent.setText(advice.content
            + getResources().getString(R.string.eva_advice_show_remind));
      }
      else
      {
        txtAdviceContent.setText("");
      }

      imageFetcher.loadImage(advice.actionPath, imgPic);

      // The picture button carries Integer 0 as its tag, which its click listener can read from
      // the view.
      btnPicInfo.setTag(Integer.valueOf(0));
      btnPicInfo.setOnClickListener(new AdviceFlipClickListener(this));

      txtDetail.setText(advice.actionContent);
      btnDetailInfo.setOnClickListener(new AdviceFlipBackClickListener(this));
    }

  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.btn_quit_bottom:
      finish();
      break;
    case R.id.btn_right_bottom:
      Intent main = new Intent(this, ConsultSwitchActivity.class);
      // CLEAR_TOP removes any activities above an existing ConsultSwitchActivity in the task, and
      // finish() then closes this screen as well.
      main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(main);
      finish();
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_usercareadvice);

    // The care answer screen passes the advice under "user_care_advice_info".
    advice = (KnowledgeArticle) this.getIntent().getSerializableExtra(
        "user_care_advice_info");

    initViews();
    initImageFetcher();
    fillData();

  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // The fetcher is created in onCreate before fillData, so it is set by the time onDestroy runs.
    imageFetcher.closeCache();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // Image work is paused while the screen is not in front and resumed in onResume.
    imageFetcher.setPauseWork(true);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    imageFetcher.setPauseWork(false);
  }

}
