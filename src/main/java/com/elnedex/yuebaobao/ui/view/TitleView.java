/*
 * A custom title bar. initAttributes inflates layout_title_trans, binds the child views and reads
 * the XML attributes into fields, then refreshViews pushes those fields onto the views. Each
 * setter updates both the field and the view, so a later refreshViews reapplies the current
 * values. Clicks are routed to three optional listeners, and the background and elevation are
 * chosen by API level.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ViewUtils;

/**
 * Description: 自定义标题栏.
 */
public class TitleView extends RelativeLayout {

  @Bind(R.id.iv_back_new)
  ImageView mIvBackNew;

  @Bind(R.id.tv_title)
  TextView mTvTitle;

  @Bind(R.id.tv_extra)
  TextView mTvExtra;

  @Bind(R.id.iv_extra)
  ImageView mIvExtra;

  @Bind(R.id.tv_left_text)
  ImageTextView mTvLeftText;

  @Bind(R.id.iv_left_btn)
  ImageView mIvLeftBtn;

  /**
   * Receives back clicks and extra clicks; when null those clicks do nothing.
   */
  private OnActionClickListener actionListener;

  protected CharSequence titleText;

  protected String extraText;

  protected float extraSize;

  protected int extraDrawableRes;

  protected boolean backNewVisible;

  private ColorStateList extraTextColor;

  private String leftText;

  protected LayoutInflater inflater;

  private final Context context;

  private OnTitleLeftTextClickListener leftTextClickListener;

  private OnTitleClickListener titleClickListener;

  public TitleView(Context context) {
    this(context, null);
  }

  public TitleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * initAttributes must run before refreshViews because it inflates and binds the views that
   * refreshViews writes to. On API 21+ a 2 dp elevation gives the shadow.
   */
  public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initAttributes(attrs);
    refreshViews();
    if (Build.VERSION.SDK_INT >= 21) {
      setBackgroundResource(R.drawable.layer_title_bar_bg_white);
      setElevation(ViewUtils.dipToPx(context, 2));
    } else {
      setBackgroundResource(R.drawable.layer_title_bar_bg);
    }
  }

  /**
   * setExtraText first makes the extra text visible, then setExtraDrawable hides it when a
   * drawable resource is set, so an extra icon takes precedence over extra text.
   */
  public void refreshViews() {
    setTitleText(titleText);
    setExtraText(extraText, extraTextColor);
    setExtraDrawable(extraDrawableRes);
    setBackNewVisible(backNewVisible);
    setLeftText(leftText);
  }

  public void setLeftText(String leftText) {
    this.leftText = leftText;
    if (!TextUtils.isEmpty(leftText)) {
      mTvLeftText.setVisibility(View.VISIBLE);
      mTvLeftText.setText(leftText);
    } else {
      mTvLeftText.setVisibility(View.GONE);
    }
  }

  public void setBackNewVisible(boolean newVisible) {
    backNewVisible = newVisible;
    mIvBackNew.setVisibility(newVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * The size is truncated to whole pixels, e.g. 40.7 becomes 40, and applied as a square.
   */
  public void setIvExtraSize(float size) {
    this.extraSize = size;
    mIvExtra.getLayoutParams().width = (int) extraSize;
    mIvExtra.getLayoutParams().height = (int) extraSize;
    mIvExtra.requestLayout();
  }

  /**
   * Styleable indices: 0 is the title, 1 is the extra text, 2 is the extra colour, 4 is the extra
   * drawable, 5 is the extra size, 6 is back visibility (default true) and 7 is the left text.
   */
  private void initAttributes(AttributeSet attrs) {
    inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    inflater.inflate(R.layout.layout_title_trans, this);

    ButterKnife.bind(this);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
    titleText = typedArray.getString(0);
    extraText = "";
    extraText = typedArray.getString(1);
    // When index 1 yields no plain string, it is read as a string resource id. An id of 0 or an
    // unknown id makes getString throw, and the catch falls back to "".
    if (TextUtils.isEmpty(extraText)) {
      try {
        extraText = getResources().getString(
            typedArray.getResourceId(1, 0));
      } catch (Exception e) {
        extraText = "";
      }
    }
    try {
      extraDrawableRes =
          typedArray.getResourceId(4, 0);
    } catch (Exception e) {
    }
    // The default dimension is truncated to int before being passed as the float default.
    extraSize = typedArray.getDimension(5,
        (int) getResources().getDimension(R.dimen.title_extra_size));
    backNewVisible = typedArray.getBoolean(6, true);
    extraTextColor = typedArray.getColorStateList(2);
    leftText = "";
    leftText = typedArray.getString(7);
    typedArray.recycle();
  }

  @OnClick({R.id.iv_back_new, R.id.tv_title, R.id.tv_extra, R.id.iv_left_btn, R.id.tv_left_text,
      R.id.iv_extra})
  public void onClick(View view) {
    // Back, left text and left button share one path: the left listener runs first, then
    // onBackClick. When both listeners are set, both receive the click.
    switch (view.getId()) {
      case R.id.iv_back_new:
      case R.id.tv_left_text:
      case R.id.iv_left_btn:
        // 如果有左边按钮设置监听
        if (leftTextClickListener != null) {
          leftTextClickListener.onTitleLeftBtnClick(view);
        }
        // 然后总是调用back按钮的监听
        if (actionListener != null) {
          actionListener.onBackClick(view);
        }
        break;
      case R.id.tv_title:
        if (titleClickListener != null) {
          titleClickListener.onTitleClick(view);
        }
        break;
      case R.id.tv_extra:
      case R.id.iv_extra:
        if (actionListener != null) {
          actionListener.onExtraClick(view);
        }
        break;
      default:
        break;
    }
  }

  /**
   * A no-op listener for callers that need only one of the two callbacks and can override just
   * that one.
   */
  public static class EmptyActionClickListener implements OnActionClickListener {

    @Override
    public void onBackClick(View view) {
    }

    @Override
    public void onExtraClick(View view) {
    }
  }

  public interface OnActionClickListener {
    void onBackClick(View view);

    void onExtraClick(View view);
  }

  public void setTitleText(CharSequence text) {
    titleText = text;
    mTvTitle.setText(text);
  }

  public void setTitleText(@StringRes int resId) {
    titleText = getResources().getString(resId);
    mTvTitle.setText(resId);
  }

  /**
   * The extra text is shown even when text is null or empty. The colour is applied only when the
   * list is stateful; a plain colour list leaves the current colour.
   */
  public void setExtraText(String text, ColorStateList color) {
    extraText = text;
    mTvExtra.setText(text);
    mTvExtra.setVisibility(View.VISIBLE);
    if (color != null && color.isStateful()) {
      mTvExtra.setTextColor(color);
    }
  }

  /**
   * A resource id of 0 leaves both the image and the text visibility unchanged.
   */
  public void setExtraDrawable(@DrawableRes int resId) {
    extraDrawableRes = resId;
    if (resId != 0) {
      mIvExtra.setImageResource(resId);
      mTvExtra.setVisibility(View.GONE);
    }
  }

  /**
   * Expects a View visibility constant such as View.VISIBLE or View.GONE.
   */
  public void setExtraDrawableVisibily(int visibily) {
    mIvExtra.setVisibility(visibily);
  }

  public void setOnActionClickListener(OnActionClickListener listener) {
    actionListener = listener;
  }

  public void setOnTitleClickListener(OnTitleClickListener listener) {
    this.titleClickListener = listener;
  }

  public void setOnTitleLeftTextClickListener(OnTitleLeftTextClickListener listener) {
    this.leftTextClickListener = listener;
  }

  public void setExtraTextVisible(boolean visible) {
    mTvExtra.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setExtraImageVisible(boolean visible) {
    mIvExtra.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * 设置标题左侧文本的图片
   */
  public void setLeftTextImage(int resId) {
    mTvLeftText.setImage(resId);
  }

  /**
   * 设置是否可用
   */
  public void setExtraEnabled(boolean enable) {
    mTvExtra.setEnabled(enable);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
  }

  /**
   * Shows the left button and sets its image; its clicks go through the back path in onClick.
   */
  public void setLeftImgaeRes(@DrawableRes int resId) {
    mIvLeftBtn.setVisibility(View.VISIBLE);
    mIvLeftBtn.setImageResource(resId);
  }

  public interface OnTitleClickListener {
    void onTitleClick(View v);

  }

  public interface OnTitleLeftTextClickListener {
    void onTitleLeftBtnClick(View v);
  }
}
